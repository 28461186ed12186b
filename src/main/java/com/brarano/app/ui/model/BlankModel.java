/*
 * A BaseModel with no fields or methods of its own, usable as a bare marker value.
 */
package com.brarano.app.ui.model;

import com.brarano.app.logic.base.BaseModel;

public class BlankModel extends BaseModel {
}
