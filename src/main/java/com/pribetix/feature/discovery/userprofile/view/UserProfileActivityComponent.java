package com.pribetix.feature.discovery.userprofile.view;

/** The Hilt entry point that sets a user's profile page's fields. */
public interface UserProfileActivityComponent {
    void injectUserProfileActivity(UserProfileActivity activity);
}
