package qn

/** Holds the live page's presenters by key (on.PresenterKeys), for its views to take. */
class ComponentHolder(private val components: Map<String, Any>) {
    fun get(key: String): Any = components.getValue(key)

    fun getComponent(key: String): Any = get(key)
}
