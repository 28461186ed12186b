/*
 * Pairs a public index with a count. TYPE_1 to TYPE_5 are non-final statics that start at 1 to 5,
 * each derived from the previous one.
 */
package com.brarano.app.ui.model;

import com.brarano.app.logic.base.BaseModel;

public class CounterModel extends BaseModel {

    public static int TYPE_1 = 1;
    public static int TYPE_2 = TYPE_1 + 1;
    public static int TYPE_3 = TYPE_2 + 1;
    public static int TYPE_4 = TYPE_3 + 1;
    public static int TYPE_5 = TYPE_4 + 1;

    public int index;
    public int count;
}
