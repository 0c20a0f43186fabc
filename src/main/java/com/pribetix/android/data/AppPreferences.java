package com.pribetix.android.data;

import android.content.SharedPreferences;

/** The app's stored settings (its default shared preferences). */
public class AppPreferences {
    private final SharedPreferences preferences;

    public AppPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
