package com.ur.lang;

/**
 * Stand-in for PolyScope's StringUtils, with only the members that this bundle calls.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * @return "" for null, else the text
     */
    public static String ensureEmptyString(String text) {
        return text == null ? "" : text;
    }
}
