package com.brarano.app.ui.model;

import com.brarano.app.logic.base.BaseModel;

public class StringModel extends BaseModel {
    private String value;

    /**
     * The value is fixed at construction, with no setter.
     */
    public StringModel(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }


}
