// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi), which no registry serves: a to-one
// relationship, written from the app's callers (get(document)).
package moe.banana.jsonapi2;

public final class HasOne<T extends Resource> {
    private final String type;
    private final String id;

    HasOne(String type, String id) {
        this.type = type;
        this.id = id;
    }

    /** The related resource as found in the document, or null when it is not there. */
    @SuppressWarnings("unchecked")
    public T get(Document document) {
        return (T) document.find(type, id);
    }
}
