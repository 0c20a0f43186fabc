// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi), which no registry serves: a to-many
// relationship, written from the app's callers (get(document)).
package moe.banana.jsonapi2;

import java.util.ArrayList;
import java.util.List;

public final class HasMany<T extends Resource> {
    private final List<String[]> linkage;

    HasMany(List<String[]> linkage) {
        this.linkage = linkage;
    }

    /** The related resources found in the document, in linkage order; missing ones are skipped. */
    @SuppressWarnings("unchecked")
    public List<T> get(Document document) {
        List<T> out = new ArrayList<>();
        for (String[] typeAndId : linkage) {
            Resource found = document.find(typeAndId[0], typeAndId[1]);
            if (found != null) out.add((T) found);
        }
        return out;
    }
}
