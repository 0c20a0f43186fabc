package com.pribetix.android.v4.profile

/** The check of a user name: valid, one of its faults, or the server's message about it. */
sealed class ProfileUsername {
    object ValidUsername : ProfileUsername()
    object EmptyUsername : ProfileUsername()
    object AdminOrVidioUsername : ProfileUsername()
    object SymbolUsername : ProfileUsername()
    object MaxLimitUsername : ProfileUsername()
    class CustomUsernameError(val message: String?) : ProfileUsername()
}
