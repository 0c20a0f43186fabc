/*
 * One-off edit-profile events: showing a toast, or toggling username suggestions.
 */
package com.pribetix.android.user.profile.editprofile

sealed class EditProfileEvent {
    data class ShowToast(val type: ToastType) : EditProfileEvent()

    data class UserNameSuggestion(val isVisible: Boolean, val suggestions : List<String>) : EditProfileEvent()
}
