/*
 * Null-safe emptiness check for arrays: null and zero-length both count as empty.
 */
package com.brarano.app.util;

public class ArrayUtil {
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
