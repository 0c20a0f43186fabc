// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi), which no registry serves: the documents,
// written from the app's callers (ObjectDocument.get(), ArrayDocument as a list).
package moe.banana.jsonapi2

/** A JSON:API document: its primary data and the included resources relationships point to. */
abstract class Document {
    internal val included: MutableList<Resource> = ArrayList()

    internal abstract fun primary(): List<Resource>

    /** The resource of this type and id among the primary data and the included ones, or null. */
    fun find(type: String, id: String): Resource? =
        (primary() + included).firstOrNull { it.type == type && it.id == id }
}

/** A document whose data is one resource (or null). */
class ObjectDocument<T : Resource> : Document() {
    internal var data: T? = null

    fun get(): T? = data

    override fun primary(): List<Resource> = listOfNotNull(data)
}

/** A document whose data is a list of resources; it is that list. */
class ArrayDocument<T : Resource> private constructor(
    private val items: ArrayList<T>
) : Document(), List<T> by items {
    constructor() : this(ArrayList())

    internal fun add(item: T) {
        items.add(item)
    }

    override fun primary(): List<Resource> = items
}
