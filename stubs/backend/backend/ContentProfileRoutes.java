package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the catalogue's content profiles as JSON:API documents. GET
 * /content_profiles/{id} answers one profile; GET /content_profiles/{id}/playlists its playlists.
 */
final class ContentProfileRoutes {

    static void register(Router router) {
        router.add("GET", "/content_profiles/{id}", ContentProfileRoutes::profile)
              .add("GET", "/content_profiles/{id}/playlists", ContentProfileRoutes::playlists);
    }

    private static Reply profile(Call call) {
        Map<String, Object> profile = Catalogue.contentProfile(call.params.get("id"));
        return profile == null ? Reply.error(404, "no content profile " + call.params.get("id")) : Reply.ok(Map.of("data", profile));
    }

    private static Reply playlists(Call call) {
        List<String> ids = Catalogue.PLAYLISTS.get(call.params.get("id"));
        if (ids == null) return Reply.error(404, "no content profile " + call.params.get("id"));
        List<Object> data = new ArrayList<>();
        for (String id : ids) data.add(Map.of("id", id, "type", "playlist"));
        return Reply.ok(Map.of("data", data));
    }
}
