/*
 * Carries one string value, set at construction and read through getValue, with no setter.
 */
package com.brarano.app.ui.model;

import com.brarano.app.logic.base.BaseModel;

public class CallListModeEvent extends BaseModel {
    private String value;

    public CallListModeEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }


}
