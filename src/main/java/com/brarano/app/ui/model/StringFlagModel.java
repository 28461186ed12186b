/*
 * Pairs a public string value with a boolean flag, which default to null and false.
 */
package com.brarano.app.ui.model;

import com.brarano.app.logic.base.BaseModel;

public class StringFlagModel extends BaseModel {
    public String value;
    public boolean flag;
}
