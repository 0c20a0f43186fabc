package com.pribetix.feature.identity.userpin

/** What happens on the PIN screen; the view model handles the actions. */
sealed interface UserPinEvent {
    sealed interface Action : UserPinEvent {
        data object Load : Action
        data object Save : Action
        data object Delete : Action
        data object ToggleVisibility : Action
        data class PinChanged(val pin: String) : Action
    }
}
