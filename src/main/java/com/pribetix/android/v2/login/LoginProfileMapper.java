/*
 * Maps the stored profile to a signed-in flag for the sign-in page: a non-null profile gives true,
 * null gives false, and no profile field is read.
 */
package com.pribetix.android.v2.login;

import com.pribetix.android.model.Profile;

import rx.functions.Func1;

/** A stored profile means someone is signed in. */
final class LoginProfileMapper implements Func1<Profile, Boolean> {
    private final LoginFragment fragment;

    LoginProfileMapper(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean call(Profile profile) {
        return profile != null;
    }
}
