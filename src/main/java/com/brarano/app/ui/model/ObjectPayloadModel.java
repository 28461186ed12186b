/*
 * Pairs a string key with an untyped payload in public, mutable fields.
 */
package com.brarano.app.ui.model;

import com.brarano.app.logic.base.BaseModel;

public class ObjectPayloadModel extends BaseModel {
    public String key;
    public Object payload;
}
