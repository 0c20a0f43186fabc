package com.pribetix.android.v4.profile

/** The check of a display name: valid, not valid, or the server's message about it. */
sealed class ProfileDisplayName {
    object ValidDisplayName : ProfileDisplayName()
    object InvalidDisplayName : ProfileDisplayName()
    class CustomDisplayNameError(val message: String?) : ProfileDisplayName()
}
