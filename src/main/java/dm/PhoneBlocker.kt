package dm

/** Why no code can be sent to a phone now, as the server tells it (say, too many codes today). */
data class PhoneBlocker(val message: String)
