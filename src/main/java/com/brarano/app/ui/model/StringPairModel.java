/*
 * Holds a name and an id string, both set by the constructor and left public and mutable.
 */
package com.brarano.app.ui.model;

import com.brarano.app.logic.base.BaseModel;

public class StringPairModel extends BaseModel {
    public String name;
    public String id;

    public StringPairModel(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
