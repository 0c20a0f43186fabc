package event

/** One analytics event: its name and its properties; an immediate one is stored before the caller goes on. */
class TrackerEvent(val name: String, val properties: Map<String, Any>, val immediate: Boolean = false) {

    /** The promoter referral form builds its event with this. */
    class Builder(private val name: String) {
        private val properties = LinkedHashMap<String, Any>()
        private var immediate = false

        fun properties(values: Map<String, Any>) = apply { properties.putAll(values) }

        fun immediate() = apply { immediate = true }

        fun build() = TrackerEvent(name, LinkedHashMap(properties), immediate)
    }
}
