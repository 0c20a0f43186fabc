package auth

/** A change of who is signed in, as AuthManager reports it. */
sealed interface AuthEvent {
    data object Login : AuthEvent
    data object Logout : AuthEvent
}
