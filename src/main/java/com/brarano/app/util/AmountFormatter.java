package com.brarano.app.util;

import java.util.Locale;

/** Shows a diamond amount as its cash value (100 diamonds are worth one dollar). */
public class AmountFormatter {
    private static final int DIAMONDS_PER_DOLLAR = 100;

    public static String format(int diamonds) {
        return String.format(Locale.US, "$%.2f", diamonds / (float) DIAMONDS_PER_DOLLAR);
    }
}
