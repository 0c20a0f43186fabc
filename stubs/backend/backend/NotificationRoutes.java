/*
 * Notifications are rebuilt on each request from the follows and videos that the user and video
 * routes hold; only their ids and times persist, in given, keyed by notification key plus
 * recipient and numbered in order of first issue. The signed-in user is always among the users
 * returned, and a user named twice appears once.
 */
package backend;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the v2 notifications of the bearer's account, made from what the
 * other routes hold. GET /api/notifications: each follower "started following you" (about the
 * follower); GET /api/notifications/following: each video of a user followed "uploaded a video"
 * (about the video). Both answer {notifications, users, videos}, the users and videos they name;
 * a notification keeps its id and time from when it was first given. Signed out: 401.
 */
final class NotificationRoutes {
    private final Accounts accounts;
    private final UserRoutes users;
    private final VideoRoutes videos;
    private final Map<String, Object[]> given = new LinkedHashMap<>();

    private NotificationRoutes(Accounts accounts, UserRoutes users, VideoRoutes videos) {
        this.accounts = accounts;
        this.users = users;
        this.videos = videos;
    }

    static void register(Router router, Accounts accounts, UserRoutes users, VideoRoutes videos) {
        NotificationRoutes routes = new NotificationRoutes(accounts, users, videos);
        router.add("GET", "/api/notifications", call -> routes.list(call, false))
              .add("GET", "/api/notifications/following", call -> routes.list(call, true));
    }

    private Reply list(Call call, boolean following) {
        Accounts.Account me = accounts.signedIn(call.bearer());
        if (me == null) return Reply.error(401, "authentication required");
        List<Object> notifications = new ArrayList<>();
        Map<Integer, Object> named = new LinkedHashMap<>();
        List<Object> tracked = new ArrayList<>();
        named.put(me.id, user(me));
        if (following) {
            for (int userId : users.followingIds(me.id)) {
                named.put(userId, user(accounts.find(userId)));
                for (Map<String, Object> video : videos.byUser(userId)) {
                    tracked.add(video);
                    notifications.add(notification("video:" + video.get("id"), userId, me.id, "uploaded a video", "Video", (Integer) video.get("id")));
                }
            }
        } else {
            for (int followerId : users.followerIds(me.id)) {
                named.put(followerId, user(accounts.find(followerId)));
                notifications.add(notification("follow:" + followerId, followerId, me.id, "started following you", "User", followerId));
            }
        }
        return Reply.ok(Map.of("notifications", notifications, "users", new ArrayList<>(named.values()), "videos", tracked));
    }

    private synchronized Map<String, Object> notification(String key, int owner, int recipient, String message, String type, int trackable) {
        Object[] first = given.computeIfAbsent(key + ":" + recipient, k -> new Object[] {given.size() + 1, Instant.now().toString()});
        Map<String, Object> notification = new LinkedHashMap<>();
        notification.put("id", first[0]);
        notification.put("owner_id", owner);
        notification.put("recipient_id", recipient);
        notification.put("key", key);
        notification.put("read", false);
        notification.put("message", message);
        notification.put("trackable_id", trackable);
        notification.put("trackable_type", type);
        notification.put("created_at", first[1]);
        return notification;
    }

    private static Map<String, Object> user(Accounts.Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", account.id);
        user.put("name", account.name);
        user.put("username", account.username == null ? "" : account.username);
        user.put("woi_avatar_url", "/assets/default/avatar.png");
        return user;
    }
}
