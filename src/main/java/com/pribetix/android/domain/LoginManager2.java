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
}
