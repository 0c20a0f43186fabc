package com.pribetix.feature.identity.userpin

/** What the PIN screen shows: the PIN (null: none set), whether it is shown, and loading. */
data class UserPinUiState(
    val pin: String? = null,
    val isPinVisible: Boolean = false,
    val isLoading: Boolean = false
)
