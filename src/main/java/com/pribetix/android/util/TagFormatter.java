package com.pribetix.android.util;

/** Text for counts and their units. */
public final class TagFormatter {
    private TagFormatter() {
    }

    /** A value with its unit, e.g. "03 days", "12 plays". */
    public static String format(Object value, String unit) {
        return value + " " + unit;
    }
}
