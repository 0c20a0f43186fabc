/*
 * Builds a Profile by copying each argument into the matching public field. Callers must pass
 * values in this signature's order, which differs from the field order in Profile; for example,
 * broadcaster comes last here.
 */
package com.pribetix.android.model;

import com.pribetix.android.persistence.model.ProfileModel;

@SuppressWarnings("ALL")
final class ProfileCreator implements ProfileModel.Creator<Profile> {
    @Override
    public final Profile create(long id, String avatar, String birthdate, long channelsCount, String coverUrl, String currentSignInAt, String description, String displayName, String email, long followerCount, long followingCount, String fullName, String gender, boolean isEmailVerified, boolean isPhoneVerified, String lastSignInAt, String phone, long totalVideosPublished, String username, boolean verifiedUgc, boolean broadcaster) {
        // Creates a new Profile on each call, so returned objects share no state.
        Profile profile = new Profile();
        // The (int) casts on long values keep only the low 32 bits, so 4294967297L would be stored
        // as 1. The counter casts below behave the same way.
        profile.id = (int)id;
        profile.avatar = avatar;
        profile.birthdate = birthdate;
        profile.channelsCount = (int)channelsCount;
        profile.coverUrl = coverUrl;
        profile.currentSignInAt = currentSignInAt;
        profile.description = description;
        profile.displayName = displayName;
        profile.email = email;
        profile.followerCount = (int)followerCount;
        profile.followingCount = (int)followingCount;
        profile.fullName = fullName;
        profile.gender = gender;
        profile.isEmailVerified = isEmailVerified;
        profile.isPhoneVerified = isPhoneVerified;
        profile.lastSignInAt = lastSignInAt;
        profile.phone = phone;
        profile.totalVideosPublished = (int)totalVideosPublished;
        profile.username = username;
        profile.verifiedUgc = verifiedUgc;
        profile.broadcaster = broadcaster;
        return profile;
    }
}
