package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in: other users' public profiles and following.
 * GET /api/users/{id} {users: [user]}; GET /api/users/{id}/videos?page=n and
 * GET /api/users/{id}/followers?page=n and GET /api/users/{id}/followings?page=n (ten a page, with has_more); POST /api/subscribes (form
 * user_id) and DELETE /api/subscribes?user_id= follow and unfollow as the bearer's account and
 * answer {follower_count, following_count} of the user followed; POST /api/users/{id}/report and
 * /block keep who reported or blocked whom, which GET /api/users/{id}/reports lists ({reports: ["block
 * 7 by 3", ...]}). GET /api/feeds?count=n (signed in): the users the
 * bearer follows and their newest videos, n of them; GET /api/users/recommended?count=n: the most
 * followed users the bearer does not follow yet.
 */
final class UserRoutes {
    private static final int PAGE = 10;
    private final Accounts accounts;
    private final VideoRoutes videos;
    private final Map<Integer, Set<Integer>> followers = new LinkedHashMap<>();
    final List<String> reports = new ArrayList<>();

    private UserRoutes(Accounts accounts, VideoRoutes videos) {
        this.accounts = accounts;
        this.videos = videos;
    }

    static UserRoutes register(Router router, Accounts accounts, VideoRoutes videos) {
        UserRoutes routes = new UserRoutes(accounts, videos);
        router.add("GET", "/api/users/{id}", routes::user)
              .add("GET", "/api/users/{id}/videos", routes::videos)
              .add("GET", "/api/users/{id}/followers", routes::followers)
              .add("GET", "/api/users/{id}/followings", routes::followings)
              .add("POST", "/api/users/{id}/report", call -> routes.report(call, "report"))
              .add("POST", "/api/users/{id}/block", call -> routes.report(call, "block"))
              .add("GET", "/api/users/{id}/reports", routes::reportsOf)
              .add("POST", "/api/subscribes", call -> routes.follow(call, call.field("user_id"), true))
              .add("DELETE", "/api/subscribes", call -> routes.follow(call, call.query("user_id"), false))
              .add("GET", "/api/feeds", routes::feeds)
              .add("GET", "/api/users/recommended", routes::recommended);
        return routes;
    }

    private synchronized Set<Integer> followersOf(int id) {
        return followers.computeIfAbsent(id, key -> new LinkedHashSet<>());
    }

    /** Who follows a user. */
    synchronized List<Integer> followerIds(int id) {
        return new ArrayList<>(followersOf(id));
    }

    /** Whom a user follows. */
    synchronized List<Integer> followingIds(int id) {
        List<Integer> following = new ArrayList<>();
        followers.forEach((user, set) -> { if (set.contains(id)) following.add(user); });
        return following;
    }

    private synchronized int followingCount(int id) {
        return (int) followers.values().stream().filter(set -> set.contains(id)).count();
    }

    Reply user(Call call) { // Also answers a user found by user name
        Accounts.Account user = accounts.find(Integer.parseInt(call.params.get("id")));
        if (user == null) return Reply.error(404, "no user " + call.params.get("id"));
        Accounts.Account viewer = accounts.signedIn(call.bearer());
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", user.id);
        json.put("name", user.name);
        json.put("username", user.username == null ? "" : user.username);
        json.put("description", user.description == null ? "" : user.description);
        json.put("follower_count", followersOf(user.id).size());
        json.put("following_count", followingCount(user.id));
        json.put("is_following", viewer != null && followersOf(user.id).contains(viewer.id));
        json.put("total_videos_published", videos.byUser(user.id).size());
        return Reply.ok(Map.of("users", List.of(json)));
    }

    private Reply videos(Call call) {
        List<Map<String, Object>> all = videos.byUser(Integer.parseInt(call.params.get("id")));
        return page(call, "videos", new ArrayList<>(all));
    }

    private Reply followers(Call call) {
        List<Object> users = new ArrayList<>();
        for (int id : new ArrayList<>(followersOf(Integer.parseInt(call.params.get("id"))))) {
            Accounts.Account follower = accounts.find(id);
            if (follower != null) users.add(Map.of("id", follower.id, "name", follower.name));
        }
        return page(call, "users", users);
    }

    private Reply followings(Call call) {
        List<Object> users = new ArrayList<>();
        for (int id : followingIds(Integer.parseInt(call.params.get("id")))) {
            Accounts.Account user = accounts.find(id);
            if (user != null) users.add(Map.of("id", user.id, "name", user.name));
        }
        return page(call, "users", users);
    }

    private static Reply page(Call call, String key, List<?> all) {
        String asked = call.query("page");
        int page = asked == null ? 1 : Math.max(1, Integer.parseInt(asked));
        int from = Math.min(all.size(), (page - 1) * PAGE);
        int to = Math.min(all.size(), from + PAGE);
        return Reply.ok(Map.of(key, all.subList(from, to), "has_more", to < all.size()));
    }

    private Reply follow(Call call, String userId, boolean follow) {
        Accounts.Account viewer = accounts.signedIn(call.bearer());
        if (viewer == null) return Reply.error(401, "authentication required");
        if (userId == null) return Reply.error(422, "user_id is required");
        Accounts.Account user = accounts.find(Integer.parseInt(userId));
        if (user == null) return Reply.error(404, "no user " + userId);
        if (user.id == viewer.id) return Reply.error(422, "you can't follow yourself");
        synchronized (this) {
            if (follow) followersOf(user.id).add(viewer.id);
            else followersOf(user.id).remove(viewer.id);
        }
        return Reply.ok(Map.of("follower_count", followersOf(user.id).size(), "following_count", followingCount(user.id)));
    }

    private static int count(Call call) {
        String asked = call.query("count");
        return asked == null ? PAGE : Math.max(0, Integer.parseInt(asked));
    }

    private Map<String, Object> userJson(Accounts.Account user) {
        return Map.of("id", user.id, "name", user.name, "username", user.username == null ? "" : user.username,
            "follower_count", followersOf(user.id).size());
    }

    private Reply feeds(Call call) {
        Accounts.Account viewer = accounts.signedIn(call.bearer());
        if (viewer == null) return Reply.error(401, "authentication required");
        List<Object> users = new ArrayList<>();
        List<Map<String, Object>> feed = new ArrayList<>();
        for (int id : followingIds(viewer.id)) {
            Accounts.Account user = accounts.find(id);
            if (user == null) continue;
            users.add(userJson(user));
            feed.addAll(videos.byUser(id));
        }
        feed.sort((a, b) -> (Integer) b.get("id") - (Integer) a.get("id"));
        return Reply.ok(Map.of("users", users, "videos", feed.subList(0, Math.min(count(call), feed.size()))));
    }

    private Reply recommended(Call call) {
        Accounts.Account viewer = accounts.signedIn(call.bearer());
        List<Integer> ids;
        synchronized (this) {
            ids = new ArrayList<>(followers.keySet());
            ids.sort((a, b) -> followersOf(b).size() - followersOf(a).size());
        }
        List<Object> users = new ArrayList<>();
        for (int id : ids) {
            Accounts.Account user = accounts.find(id);
            if (users.size() == count(call) || user == null || followersOf(id).isEmpty()) continue;
            if (viewer != null && (id == viewer.id || followersOf(id).contains(viewer.id))) continue;
            users.add(userJson(user));
        }
        return Reply.ok(Map.of("users", users));
    }

    private synchronized Reply reportsOf(Call call) {
        String about = " " + call.params.get("id") + " by ";
        return Reply.ok(Map.of("reports", reports.stream().filter(report -> report.contains(about)).toList()));
    }

    private Reply report(Call call, String kind) {
        Accounts.Account viewer = accounts.signedIn(call.bearer());
        if (viewer == null) return Reply.error(401, "authentication required");
        synchronized (this) {
            reports.add(kind + " " + call.params.get("id") + " by " + viewer.id);
        }
        return Reply.ok(Map.of());
    }
}
