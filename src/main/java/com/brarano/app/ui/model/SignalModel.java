/*
 * A BaseModel subclass with no state of its own.
 */
package com.brarano.app.ui.model;

import com.brarano.app.logic.base.BaseModel;

public class SignalModel extends BaseModel {
}
