package eventbuilder

import event.TrackerEvent

/** Builds a [TrackerEvent] property by property. */
class ToStringAppender private constructor(private val name: String) {
    private val properties = LinkedHashMap<String, Any>()

    fun putString(key: String, value: String) = apply { properties[key] = value }

    fun putLong(key: String, value: Long) = apply { properties[key] = value }

    fun build() = TrackerEvent(name, LinkedHashMap(properties))

    companion object {
        /** An event named [name] with the string properties given as key, value, key, value... */
        @JvmStatic
        fun createEvent(name: String, vararg keysAndValues: String) = ToStringAppender(name).apply {
            for (i in keysAndValues.indices step 2) putString(keysAndValues[i], keysAndValues[i + 1])
        }
    }
}
