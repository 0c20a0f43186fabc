package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the backend stand-in: the category pages. GET /api/categories/{id} gives the category and
 * its sections: category 1 ("Film") has the premier films and then all films of the catalogue;
 * "live" is the live category, one section of the live streams on the schedule (live stream 2 is a
 * premium one). Another id: 404.
 */
final class CategoryRoutes {
    private CategoryRoutes() {
    }

    static void register(Router router) {
        router.add("GET", "/api/categories/{id}", CategoryRoutes::category);
    }

    private static Reply category(Call call) {
        String id = call.params.get("id");
        List<Object> sections = new ArrayList<>();
        Map<String, Object> category = new LinkedHashMap<>();
        if (id.equals("live")) {
            category.putAll(Map.of("id", 0, "name", "Live", "slug", "live", "description", "Live streams"));
            List<Object> contents = new ArrayList<>();
            new TreeMap<>(WatchRoutes.LIVE).forEach((liveId, live) -> contents.add(content(Long.parseLong(liveId), live[0],
                "livestreaming", "/live/" + liveId, liveId.equals("2"))));
            sections.add(section(31, "Live now", "live", contents));
        } else if (id.equals("1")) {
            category.putAll(Map.of("id", 1, "name", "Film", "slug", "film", "description", "Films and series"));
            List<Object> premier = new ArrayList<>();
            List<Object> all = new ArrayList<>();
            Catalogue.CONTENT_PROFILES.forEach((profileId, profile) -> {
                boolean isPremier = Boolean.TRUE.equals(profile.get("is_premier"));
                Object content = content(Long.parseLong(profileId), (String) profile.get("title"), "content_profile",
                    "/content_profiles/" + profileId, isPremier);
                if (isPremier) premier.add(content);
                all.add(content);
            });
            sections.add(section(11, "Premier", "catalogue", premier));
            sections.add(section(12, "All films", "catalogue", all));
        } else {
            return Reply.error(404, "no category " + id);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("category", category);
        page.put("sections", sections);
        return Reply.ok(page);
    }

    private static Map<String, Object> content(long id, String title, String type, String url, boolean premium) {
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("id", id);
        content.put("title", title);
        content.put("type", type);
        content.put("url", url);
        content.put("is_premium", premium);
        return content;
    }

    private static Map<String, Object> section(int id, String title, String source, List<Object> contents) {
        Map<String, Object> section = new LinkedHashMap<>();
        section.put("id", id);
        section.put("title", title);
        section.put("position", id % 10);
        section.put("variation", "landscape");
        section.put("data_source", source);
        section.put("defer", false);
        section.put("contents", contents);
        return section;
    }
}
