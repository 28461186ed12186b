package com.brarano.app.util;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    public static String format(String format, Object... args) {
        if (format == null) return "";
        try {
            return String.format(format, args);
        } catch (Exception e) {
            return format;
        }
    }

    /** True for a non-empty string of decimal digits. */
    public static boolean isNumber(String s) {
        if (isEmpty(s)) return false;
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) return false;
        }
        return true;
    }

    /** A user id is valid when it is a number other than 0. */
    public static boolean isValidId(String id) {
        return isNumber(id) && !id.matches("0+");
    }

    /** Modes other than "normal" in which a row tap still starts a call. */
    public static boolean isSpecialMode(String mode) {
        return "call".equals(mode);
    }

    /** Trims the text and folds runs of whitespace (line breaks included) into one space. */
    public static String trimText(String s) {
        return s == null ? null : s.trim().replaceAll("\\s+", " ");
    }

    /** Drops control and unpaired surrogate characters (broken emoji) from a user-typed name, then trims it. */
    public static String filter(String s) {
        if (s == null) return null;
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isISOControl(c)) continue;
            if (Character.isHighSurrogate(c)) {
                if (i + 1 < s.length() && Character.isLowSurrogate(s.charAt(i + 1))) {
                    sb.append(c).append(s.charAt(++i));
                }
                continue;
            }
            if (Character.isLowSurrogate(c)) continue;
            sb.append(c);
        }
        return trimText(sb.toString());
    }
}
