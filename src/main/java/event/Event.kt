package event

/** A one-time message from a view model: [consume] hands the content over once. */
class Event<T>(private val content: T) {
    private var consumed = false

    fun consume(block: (T) -> Unit) {
        if (!consumed) {
            consumed = true
            block(content)
        }
    }
}
