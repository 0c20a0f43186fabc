// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi), which no registry serves: the resource
// base class, written from the app's callers (id, type, document).
package moe.banana.jsonapi2

/** A JSON:API resource object: its identity and the document it was read from. */
abstract class Resource {
    @Transient
    var id: String = ""

    @Transient
    var type: String = ""

    @Transient
    lateinit var document: Document
}
