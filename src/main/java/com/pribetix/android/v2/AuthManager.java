package com.pribetix.android.v2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The v2 sign-in session, kept in the "authentication" preferences. Written with the one member
 * the built code calls.
 */
public class AuthManager {
    private final SharedPreferences preferences;

    public AuthManager(Context context) {
        this.preferences = context.getSharedPreferences("authentication", Context.MODE_PRIVATE);
    }

    /** Signs out: forgets the stored session. */
    public void logout() {
        preferences.edit().clear().apply();
    }
}
