/*
 * Sealed edit-profile states, each carrying one separate piece of data: profile fields, loading
 * flag, save-button enablement, or a field's validation result.
 */
package com.pribetix.android.user.profile.editprofile

import validation.ValidationState

sealed class EditProfileState {
    /**
     * Holds every loaded profile field as a plain string, including birth date and gender.
     */
    data class UserProfile(
        val name: String,
        val userName: String,
        val description: String,
        val birtDate: String,
        val gender: String,
        val avatarUrl: String,
        val coverUrl: String
    ) : EditProfileState()

    data class Loading(val isShown: Boolean) : EditProfileState()

    data class SaveButton(val isEnable: Boolean) : EditProfileState()

    data class FullNameValidation(val state: ValidationState) : EditProfileState()

    data class UserNameValidation(val state: ValidationState) : EditProfileState()
}
