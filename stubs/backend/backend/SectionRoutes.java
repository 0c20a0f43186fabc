package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the home screen's sections. GET /api/sections/1 is the featured
 * section (every content profile of the catalogue, the premier ones first); GET
 * /api/sections/2?contents=id,id,... is continue watching: the videos of {@link VideoRoutes} the app
 * names, in its order, each with its watch link /watch/{id}, for a signed-in user only. A token
 * that signs no one in is refused on both.
 */
final class SectionRoutes {
    private final Accounts accounts;
    private final VideoRoutes videos;

    private SectionRoutes(Accounts accounts, VideoRoutes videos) {
        this.accounts = accounts;
        this.videos = videos;
    }

    static void register(Router router, Accounts accounts, VideoRoutes videos) {
        router.add("GET", "/api/sections/{id}", new SectionRoutes(accounts, videos)::section);
    }

    private Reply section(Call call) {
        boolean signedIn = accounts.signedIn(call.bearer()) != null;
        if (!signedIn && (call.bearer() != null || !"1".equals(call.params.get("id")))) return Reply.error(401, "authentication required");
        List<String> ids = new ArrayList<>();
        List<Object> items = new ArrayList<>();
        String title;
        switch (call.params.get("id")) {
            case "1":
                title = "Featured";
                Catalogue.CONTENT_PROFILES.forEach((id, profile) -> { if (Boolean.TRUE.equals(profile.get("is_premier"))) ids.add(id); });
                Catalogue.CONTENT_PROFILES.forEach((id, profile) -> { if (!ids.contains(id)) ids.add(id); });
                break;
            case "2":
                title = "Continue watching";
                String contents = call.query("contents");
                for (String id : contents == null ? new String[0] : contents.split(",")) {
                    Map<String, Object> video = videos.byId(Integer.parseInt(id.trim()));
                    if (video == null) continue;
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", video.get("id"));
                    item.put("title", video.get("title"));
                    item.put("cover_url", "/images/videos/" + video.get("id") + "/landscape.jpg");
                    item.put("url", "/watch/" + video.get("id"));
                    item.put("type", "video");
                    item.put("video_id", video.get("id"));
                    items.add(item);
                }
                break;
            default:
                return Reply.error(404, "no section " + call.params.get("id"));
        }
        for (String id : ids) {
            Map<String, Object> profile = Catalogue.CONTENT_PROFILES.get(id);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", Long.parseLong(id));
            item.put("title", profile.get("title"));
            item.put("cover_url", profile.get("image_landscape_url"));
            item.put("is_premium", profile.get("is_premier"));
            item.put("url", "/content_profiles/" + id);
            item.put("type", "content_profile");
            item.put("content_profile_id", Long.parseLong(id));
            items.add(item);
        }
        Map<String, Object> section = new LinkedHashMap<>();
        section.put("id", Integer.parseInt(call.params.get("id")));
        section.put("title", title);
        section.put("variation", "landscape");
        section.put("data_source", "catalogue");
        section.put("defer", false);
        section.put("contents", items);
        return Reply.ok(section);
    }
}
