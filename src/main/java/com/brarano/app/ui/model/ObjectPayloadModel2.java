/*
 * Has the same public key and payload fields as ObjectPayloadModel, but as a separate type.
 */
package com.brarano.app.ui.model;

import com.brarano.app.logic.base.BaseModel;

public class ObjectPayloadModel2 extends BaseModel {
    public String key;
    public Object payload;
}
