/*
 * Declares the single call that injects dependencies into an EditProfileActivity.
 */
package com.pribetix.android.user.profile.editprofile;

public interface EditProfileActivity_GeneratedInjector {
    void injectEditProfileActivity(EditProfileActivity activity);
}
