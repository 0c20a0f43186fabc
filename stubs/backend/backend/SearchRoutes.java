package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the backend stand-in: search over the catalogue's content profiles (films). GET
 * /api/search?q= answers the films, the scheduled live streams and the published videos whose title
 * holds the keyword and the users whose user name holds it, and counts the keyword; GET
 * /api/search/suggestions?q= suggests the film titles that hold it; GET /api/search/trending lists
 * the keywords searched, the most searched first.
 */
final class SearchRoutes {
    private final Map<String, Integer> searched = new LinkedHashMap<>();
    private final Accounts accounts;
    private final VideoRoutes videos;

    private SearchRoutes(Accounts accounts, VideoRoutes videos) {
        this.accounts = accounts;
        this.videos = videos;
    }

    static void register(Router router, Accounts accounts, VideoRoutes videos) {
        SearchRoutes routes = new SearchRoutes(accounts, videos);
        router.add("GET", "/api/search", routes::search)
              .add("GET", "/api/search/suggestions", routes::suggestions)
              .add("GET", "/api/search/trending", routes::trending);
    }

    /** The content profiles whose title holds the keyword, each with its id. */
    private static List<Map.Entry<String, Map<String, Object>>> matching(String keyword) {
        String wanted = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        List<Map.Entry<String, Map<String, Object>>> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : Catalogue.CONTENT_PROFILES.entrySet()) {
            if (!wanted.isEmpty() && entry.getValue().get("title").toString().toLowerCase(Locale.ROOT).contains(wanted)) found.add(entry);
        }
        return found;
    }

    private synchronized Reply search(Call call) {
        String keyword = call.query("q");
        if (keyword == null || keyword.isBlank()) throw new IllegalArgumentException("q is required");
        searched.merge(keyword.trim().toLowerCase(Locale.ROOT), 1, Integer::sum);
        List<Object> films = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : matching(keyword)) {
            Map<String, Object> film = new LinkedHashMap<>();
            film.put("id", Long.parseLong(entry.getKey()));
            film.put("image_portrait_url", "http://" + call.header("Host") + entry.getValue().get("image_portrait_url"));
            film.put("is_premium", entry.getValue().get("is_premier"));
            film.put("title", entry.getValue().get("title"));
            films.add(film);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("keywords", Map.of("original", keyword));
        reply.put("films", films);
        String wanted = keyword.trim().toLowerCase(Locale.ROOT);
        List<Object> lives = new ArrayList<>();
        new java.util.TreeMap<>(WatchRoutes.LIVE).forEach((id, live) -> {
            if (live[0].toLowerCase(Locale.ROOT).contains(wanted)) lives.add(Map.of("id", Long.parseLong(id), "title", live[0],
                "start_time", "2026-01-01T08:00:00Z", "end_time", "2026-01-01T10:00:00Z",
                "app_image_url", "http://" + call.header("Host") + "/images/live/" + id + ".jpg", "stream_type", live[1],
                "total_plays", 0, "user", Map.of("id", 7, "username", "newsroom"), "is_premium", false));
        });
        reply.put("lives", lives);
        List<Object> users = new ArrayList<>();
        for (Accounts.Account user : accounts.withUsernameHolding(keyword.trim())) {
            users.add(Map.of("id", user.id, "name", user.name, "username", user.username,
                "woi_avatar_url", "http://" + call.header("Host") + "/images/profiles/" + user.id));
        }
        reply.put("users", users);
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> video : videos.published()) {
            String title = video.get("title").toString();
            if (!title.toLowerCase(Locale.ROOT).contains(wanted)) continue;
            found.add(Map.of("id", ((Integer) video.get("id")).longValue(), "title", title, "original_title", title, "subtitle", "",
                "duration", 1, "image_url_medium", "http://" + call.header("Host") + "/images/videos/" + video.get("id") + "/landscape.jpg",
                "is_premium", false, "publish_date", "2026-01-01T08:00:00Z", "total_view_count", 0, "user_id", video.get("user_id")));
        }
        reply.put("videos", found);
        reply.put("adv_filter", Map.of("duration", "", "order", ""));
        return Reply.ok(reply);
    }

    private Reply suggestions(Call call) {
        List<Object> suggestions = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : matching(call.query("q"))) {
            Map<String, Object> suggestion = new LinkedHashMap<>();
            suggestion.put("content_id", Long.parseLong(entry.getKey()));
            suggestion.put("text", entry.getValue().get("title"));
            suggestion.put("url_path", "/content_profiles/" + entry.getKey());
            suggestion.put("image_url", "http://" + call.header("Host") + entry.getValue().get("image_portrait_url"));
            suggestion.put("image_variation", "portrait");
            suggestions.add(suggestion);
        }
        return Reply.ok(Map.of("adv_suggestions", suggestions));
    }

    private synchronized Reply trending(Call call) {
        List<Map.Entry<String, Integer>> counts = new ArrayList<>(searched.entrySet());
        counts.sort((a, b) -> b.getValue() - a.getValue());
        List<String> trending = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : counts.subList(0, Math.min(10, counts.size()))) trending.add(entry.getKey());
        return Reply.ok(Map.of("trending", trending));
    }
}
