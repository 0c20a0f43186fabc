package com.pribetix.android.v2.account.model;

import com.pribetix.android.model.Profile;

/** A saved profile edit: the profile the server now holds and the phone number typed, if any. */
public final class ProfileUpdate {
    private final Profile profile;
    private final String phoneNumber;

    public ProfileUpdate(Profile profile, String phoneNumber) {
        this.profile = profile;
        this.phoneNumber = phoneNumber;
    }

    public Profile profile() {
        return profile;
    }

    /** The number typed in the form, null when it was not touched. */
    public String phoneNumber() {
        return phoneNumber;
    }

    /** The number typed, or "" when none was. */
    public String phone() {
        return phoneNumber == null ? "" : phoneNumber;
    }
}
