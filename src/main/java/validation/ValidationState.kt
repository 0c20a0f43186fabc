package validation

/** The result of checking one profile form field; Failed carries the server's message. */
sealed class ValidationState {
    object Valid : ValidationState()
    object Empty : ValidationState()
    object Invalid : ValidationState()
    object ContainsSymbol : ValidationState()
    object ReservedWord : ValidationState()
    data class Failed(val message: String) : ValidationState()
}
