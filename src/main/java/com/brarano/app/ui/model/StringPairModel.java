package com.brarano.app.ui.model;

import com.brarano.app.logic.base.BaseModel;

public class StringPairModel extends BaseModel {
    public String first;
    public String second;

    /**
     * Either string may be null. Nothing here checks them.
     */
    public StringPairModel(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
