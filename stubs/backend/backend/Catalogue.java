package backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the read-only catalogue it serves, made here at start: content
 * profiles (films and series) as JSON:API attributes, keyed by id, and their playlists.
 */
final class Catalogue {
    static final Map<String, Map<String, Object>> CONTENT_PROFILES = new LinkedHashMap<>();
    /** The ids of each content profile's playlists (its seasons or parts). */
    static final Map<String, List<String>> PLAYLISTS = new LinkedHashMap<>();

    static {
        profile("101", "Monsoon Harbour", true);
        profile("102", "Night Market", false);
        profile("103", "The Long Rally", false);
        PLAYLISTS.put("101", List.of("1011", "1012"));
        PLAYLISTS.put("102", List.of("1021"));
        PLAYLISTS.put("103", List.of());
    }

    private static void profile(String id, String title, boolean premier) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("title", title);
        attributes.put("is_premier", premier);
        attributes.put("image_portrait_url", "/images/" + id + "/portrait.jpg");
        attributes.put("image_landscape_url", "/images/" + id + "/landscape.jpg");
        CONTENT_PROFILES.put(id, attributes);
    }

    /** A content profile as a JSON:API resource object, or null when there is none of that id. */
    static Map<String, Object> contentProfile(String id) {
        Map<String, Object> attributes = CONTENT_PROFILES.get(id);
        return attributes == null ? null : Map.of("id", id, "type", "content_profile", "attributes", attributes);
    }

    static List<String> contentProfileIds() {
        return List.copyOf(CONTENT_PROFILES.keySet());
    }
}
