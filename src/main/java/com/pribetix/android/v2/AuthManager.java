package com.pribetix.android.v2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The v2 sign-in session, kept in the "authentication" preferences. Written with the one member
 * the built code calls. The signed-in user itself is kept by AuthenticationManager (the
 * database), which logout clears too.
 */
public class AuthManager {
    private final SharedPreferences preferences;
    private final AuthenticationManager session;

    public AuthManager(Context context, AuthenticationManager session) {
        this.preferences = context.getSharedPreferences("authentication", Context.MODE_PRIVATE);
        this.session = session;
    }

    /** Signs out: forgets the stored session. */
    public void logout() {
        preferences.edit().clear().apply();
        session.clearAuthentication();
    }
}
