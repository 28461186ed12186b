/*
 * Holds one public string set in the constructor. Unlike the other models here, it does not extend
 * BaseModel.
 */
package com.brarano.app.ui.model;

public class SingleStringModel {
    public String value;

    public SingleStringModel(String value) {
        this.value = value;
    }
}
