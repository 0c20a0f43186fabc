package backend;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: each user's inbox of notifications (what other areas sent them, see
 * {@link #notify}) and the devices' push tokens. GET /inbox (newest first), PATCH /inbox/seen, GET
 * /category_subscriptions; POST and DELETE /fcm_token {instance_id, token} register and drop a
 * device's push token. All but the push token's removal need a signed-in user.
 */
final class InboxRoutes {
    private static final Map<String, String> CATEGORIES = Map.of("subscription", "Subscriptions", "promo", "Promotions");

    private final Accounts accounts;
    private final Map<Integer, List<Map<String, Object>>> inboxes = new HashMap<>();
    /** Each device's (instance id's) push token. */
    private final Map<String, String> pushTokens = new HashMap<>();
    private long nextId = 1;

    private InboxRoutes(Accounts accounts) {
        this.accounts = accounts;
    }

    static InboxRoutes register(Router router, Accounts accounts) {
        InboxRoutes routes = new InboxRoutes(accounts);
        router.add("GET", "/inbox", routes::inbox)
              .add("PATCH", "/inbox/seen", routes::seen)
              .add("GET", "/category_subscriptions", routes::categories)
              .add("POST", "/fcm_token", routes::addPushToken)
              .add("DELETE", "/fcm_token", routes::deletePushToken);
        return routes;
    }

    /** Puts a notification of a category into the user's inbox, unseen. */
    synchronized void notify(Accounts.Account account, String category, String title, String body, String url) {
        Map<String, Object> notification = new LinkedHashMap<>();
        notification.put("id", nextId++);
        notification.put("title", title);
        notification.put("body", body);
        notification.put("url", url);
        notification.put("timestamp", Instant.now().getEpochSecond());
        notification.put("category_id", category);
        notification.put("image_url", null);
        notification.put("thumbnail_url", null);
        notification.put("type", "inbox");
        notification.put("seen", false);
        inboxes.computeIfAbsent(account.id, id -> new ArrayList<>()).add(0, notification);
    }

    private static Map<String, Object> category(String id) {
        return Map.of("id", id, "name", CATEGORIES.get(id), "icon_url", "/images/categories/" + id + ".png");
    }

    private synchronized Reply inbox(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        List<Map<String, Object>> notifications = inboxes.getOrDefault(account.id, List.of());
        List<Object> categories = new ArrayList<>();
        notifications.stream().map(each -> each.get("category_id")).distinct()
            .forEach(id -> categories.add(Map.of("category", category((String) id))));
        boolean unseen = notifications.stream().anyMatch(each -> Boolean.FALSE.equals(each.get("seen")));
        return Reply.ok(Map.of("notifications", notifications, "categories", categories, "has_unseen_notifications", unseen));
    }

    private synchronized Reply seen(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        inboxes.getOrDefault(account.id, List.of()).forEach(each -> each.put("seen", true));
        return Reply.ok(Map.of());
    }

    private Reply categories(Call call) {
        if (accounts.signedIn(call.bearer()) == null) return Reply.error(401, "authentication required");
        List<Object> list = new ArrayList<>();
        for (String id : CATEGORIES.keySet()) {
            Map<String, Object> category = new LinkedHashMap<>(category(id));
            category.put("description", "News about " + CATEGORIES.get(id).toLowerCase());
            list.add(Map.of("category", category, "subscribed", true));
        }
        return Reply.ok(Map.of("category_subscriptions", list));
    }

    private synchronized Reply addPushToken(Call call) {
        if (accounts.signedIn(call.bearer()) == null) return Reply.error(401, "authentication required");
        if (call.field("instance_id") == null || call.field("token") == null) return Reply.error(422, "instance_id and token are required");
        pushTokens.put(call.field("instance_id"), call.field("token"));
        return Reply.ok(Map.of("instance_id", call.field("instance_id")));
    }

    /** Sent signed out too (at sign-out): the instance id with its token is the proof. */
    private synchronized Reply deletePushToken(Call call) {
        if (call.field("token") == null || !call.field("token").equals(pushTokens.get(call.field("instance_id")))) {
            return Reply.error(404, "no such push token");
        }
        pushTokens.remove(call.field("instance_id"));
        return Reply.ok(Map.of());
    }
}
