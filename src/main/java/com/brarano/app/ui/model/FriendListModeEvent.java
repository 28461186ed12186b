/*
 * Carries one string value, set at construction and read through getValue, with no setter.
 */
package com.brarano.app.ui.model;

import com.brarano.app.logic.base.BaseModel;

public class FriendListModeEvent extends BaseModel {
    private String value;

    public FriendListModeEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
