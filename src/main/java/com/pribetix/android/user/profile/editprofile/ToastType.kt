/*
 * Toast kinds: free-text message, generic error, or profile-update success.
 */
package com.pribetix.android.user.profile.editprofile

sealed class ToastType {
    data class Custom(val message: String) : ToastType()
    object GeneralError : ToastType()
    object UpdateProfileSuccess : ToastType()
}
