/*
 * Turns a stored profile into a signed-in flag.
 */
package com.pribetix.android.v2.registration;

import com.pribetix.android.model.Profile;

import rx.functions.Func1;

/** A stored profile means someone is signed in. */
final class ProfileFunction implements Func1<Profile, Boolean> {
    private final RegistrationFragment fragment;

    ProfileFunction(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean call(Profile profile) {
        // A null profile maps to false, and any profile, whatever it contains, maps to true.
        return profile != null;
    }
}
