package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in: the watch pages' engagement. GET /api/shorts/{id}/likes answers
 * {"liked": whether the signed-in user likes that short}; POST likes it, DELETE unlikes it. All
 * need a signed-in user (401 without one). POST /api/comments {"video_id", "content"} posts the
 * signed-in user's comment on a video (401 without one); GET /api/comments?video_id= lists a
 * video's comments, the oldest first.
 */
final class WatchRoutes {
    private final Accounts accounts;
    private final Map<Integer, Set<String>> likes = new HashMap<>();
    private final List<Map<String, Object>> comments = new ArrayList<>();

    private WatchRoutes(Accounts accounts) {
        this.accounts = accounts;
    }

    static WatchRoutes register(Router router, Accounts accounts) {
        WatchRoutes routes = new WatchRoutes(accounts);
        router.add("GET", "/api/shorts/{id}/likes", call -> routes.like(call, null))
              .add("POST", "/api/shorts/{id}/likes", call -> routes.like(call, true))
              .add("DELETE", "/api/shorts/{id}/likes", call -> routes.like(call, false))
              .add("POST", "/api/comments", routes::postComment)
              .add("GET", "/api/comments", routes::comments);
        return routes;
    }

    /** Reads the user's like of a short, after setting it when {@code liked} is given. */
    private synchronized Reply like(Call call, Boolean liked) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        Set<String> mine = likes.computeIfAbsent(account.id, id -> new HashSet<>());
        String id = call.params.get("id");
        if (Boolean.TRUE.equals(liked)) mine.add(id);
        if (Boolean.FALSE.equals(liked)) mine.remove(id);
        return Reply.ok(Map.of("liked", mine.contains(id)));
    }

    private synchronized Reply postComment(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        String content = call.field("content");
        if (content == null || content.trim().isEmpty()) return Reply.error(422, "content is required");
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("id", comments.size() + 1);
        comment.put("video_id", Integer.parseInt(call.field("video_id")));
        comment.put("user_id", account.id);
        comment.put("content", content);
        comment.put("created_at", java.time.Instant.now().toString());
        comments.add(comment);
        return Reply.ok(comment);
    }

    private synchronized Reply comments(Call call) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> comment : comments) {
            if (String.valueOf(comment.get("video_id")).equals(call.query("video_id"))) found.add(comment);
        }
        return Reply.ok(Map.of("comments", found));
    }
}
