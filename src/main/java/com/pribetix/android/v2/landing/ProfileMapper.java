/*
 * Maps the stored profile to a signed-in flag: any non-null profile gives true and null gives
 * false, with no field of the profile read.
 */
package com.pribetix.android.v2.landing;

import com.pribetix.android.model.Profile;

import rx.functions.Func1;

/** A stored profile means someone is signed in. */
final class ProfileMapper implements Func1<Profile, Boolean> {
    private final LandingScreenFragment fragment;

    ProfileMapper(LandingScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean call(Profile profile) {
        return profile != null;
    }
}
