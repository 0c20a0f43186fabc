package headers

/** A request header the kmm requests set by type: its name and how its value is written. */
open class HeaderType<V>(val name: String, val encode: (V) -> String = { it.toString() })

/** The headers a request was given, by type. */
class HeaderValues {
    internal val values = LinkedHashMap<String, String>()

    fun forEach(action: (String, String) -> Unit) = values.forEach(action)
}

operator fun <V> HeaderValues.set(type: HeaderType<V>, value: V) {
    values[type.name] = type.encode(value)
}
