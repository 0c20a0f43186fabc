package com.pribetix.android.util;

import java.util.List;

/** List helpers. */
public final class ListUtils {
    private ListUtils() {
    }

    /** The items joined by commas, as the tag fields are written. */
    public static String join(List<String> items) {
        return String.join(",", items);
    }
}
