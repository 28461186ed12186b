package com.brarano.app.util;

import java.text.NumberFormat;
import java.util.Locale;

/** Formats counts with grouping separators, for example 12345 as "12,345". */
public class NumberFormatUtils {
    public static String format(long number) {
        return NumberFormat.getIntegerInstance(Locale.US).format(number);
    }
}
