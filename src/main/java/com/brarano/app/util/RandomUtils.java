package com.brarano.app.util;

import java.util.Random;

public class RandomUtils {
    private static final Random random = new Random();

    /** A random int from min to max, both included. */
    public static int nextInt(int min, int max) {
        if (max <= min) return min;
        return min + random.nextInt(max - min + 1);
    }
}
