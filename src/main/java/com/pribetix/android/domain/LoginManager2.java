package com.pribetix.android.domain;

import com.pribetix.android.v2.AuthenticationManager;

/** The v2 screens' view of the session: whether someone is signed in (the stored sign-in). */
public class LoginManager2 {
    private final AuthenticationManager authenticationManager;

    public LoginManager2(AuthenticationManager authenticationManager) {
        this.authenticationManager = authenticationManager;
    }

    public boolean isLoggedIn() {
        return authenticationManager.getAuthentication() != null;
    }

    /** The signed-in user, null when signed out. */
    public AuthenticationManager.Authentication getCurrentUser() {
        return authenticationManager.getAuthentication();
    }

    /** The signed-in user, read when subscribed. */
    public rx.Observable<AuthenticationManager.Authentication> observeUser() {
        return rx.Observable.fromCallable(this::getCurrentUser);
    }
}
