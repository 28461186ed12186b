/*
 * A BaseModel subclass with no fields or methods of its own.
 */
package com.brarano.app.ui.model;

import com.brarano.app.logic.base.BaseModel;

public class EmptyModel extends BaseModel {
}
