package network

/** One query parameter of a request: its name and value. */
data class QueryParameter(val key: String, val value: String) {
    fun key(): String = key

    fun value(): String = value
}
