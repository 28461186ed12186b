/*
 * Carries one public int value, which is 0 until assigned.
 */
package com.brarano.app.ui.model;

import com.brarano.app.logic.base.BaseModel;

public class VerifyCodeBackEvent extends BaseModel {
    public int value;
}
