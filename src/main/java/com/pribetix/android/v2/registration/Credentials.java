package com.pribetix.android.v2.registration;

/** The username and password a registration was made with, to sign in with afterwards. */
public final class Credentials {
    private final String username;
    private final String password;

    Credentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
