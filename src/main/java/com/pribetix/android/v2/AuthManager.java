package com.pribetix.android.v2;

import android.content.Context;
import android.content.SharedPreferences;

import auth.AuthEvent;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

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
        events().setValue(AuthEvent.Logout.INSTANCE);
    }

    /** The signed-in user with the profile, null when signed out. */
    public AuthenticationManager.Authentication currentAuthentication() {
        return session.getAuthentication();
    }

    // Who is signed in: a new collector gets the current state first, then each change
    private MutableStateFlow<AuthEvent> events;

    public Flow<AuthEvent> authEvents() {
        return events();
    }

    private synchronized MutableStateFlow<AuthEvent> events() {
        if (events == null) {
            events = StateFlowKt.MutableStateFlow(session.getAuthentication() != null ? AuthEvent.Login.INSTANCE : AuthEvent.Logout.INSTANCE);
        }
        return events;
    }
}
