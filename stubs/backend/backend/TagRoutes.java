package backend;

import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: a tag's videos. A tag's id is its text. GET /api/tags/{id}?count=n
 * gives {videos: [...]}, the newest n videos carrying the tag (all of them without count).
 */
final class TagRoutes {
    private TagRoutes() {
    }

    static void register(Router router, VideoRoutes videos) {
        router.add("GET", "/api/tags/{id}", call -> {
            List<Map<String, Object>> tagged = videos.byTag(call.params.get("id"));
            String count = call.query("count");
            int limit = count == null ? tagged.size() : Math.min(tagged.size(), Integer.parseInt(count));
            return Reply.ok(Map.of("videos", tagged.subList(0, limit)));
        });
    }
}
