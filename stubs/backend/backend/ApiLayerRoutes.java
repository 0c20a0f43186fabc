package backend;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the backend stand-in: stickers, the chat server, the push-notification
 * service's token, the live streams' schedule subscriptions and users found by user name.
 * <ul>
 * <li>GET /api/stickers: {sticker_packs: [{id, name, image, sticker_items: [{id, keyword, image}]}]},
 * the packs for every content; GET /stickers?content_id=&content_type= (both needed) adds the packs
 * given to that one content.</li>
 * <li>GET /tokens/chat (signed in): {token}, the user's chat token. GET
 * /conversations/{id}/messages/{n}: a conversation's last n messages, the oldest first (anyone may
 * read; a message is deleteable by the chat token's holder who sent it). POST /v1/chat/send/message
 * (form conversation_id, content; header authorization: a chat token) adds one:
 * {chatMessage: message}.</li>
 * <li>GET /api/tokens/pns (signed in): {token}, the user's push-notification service token, the
 * same on each call.</li>
 * <li>POST, GET and DELETE /api/livestreamings/{id}/schedules/{schedule}/subscribe (signed in):
 * subscribe to a live stream's scheduled programme, ask {is_subscribed}, unsubscribe (404 when not
 * subscribed).</li>
 * <li>GET /api/users/by_username/{name}: the user of that user name, as GET /api/users/{id} of
 * {@link UserRoutes} answers it.</li>
 * </ul>
 */
final class ApiLayerRoutes {
    /** The sticker packs: each for every content (content null) or for one content ("type/id"). */
    private static final List<Object[]> PACKS = List.of(
        new Object[] {1L, "Classic", null, new String[] {"hello", "laugh", "clap"}},
        new Object[] {2L, "Match Day", "livestreamings/7", new String[] {"goal", "offside"}},
        new Object[] {3L, "Premiere", "content_profiles/101", new String[] {"popcorn"}});

    private final Accounts accounts;
    private final UserRoutes users;
    private final Map<String, Accounts.Account> chatTokens = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> conversations = new HashMap<>();
    private final Map<Integer, String> pnsTokens = new HashMap<>();
    private final Map<Integer, Set<String>> scheduleSubscriptions = new HashMap<>();
    private long nextMessageId = 1;

    private ApiLayerRoutes(Accounts accounts, UserRoutes users) {
        this.accounts = accounts;
        this.users = users;
    }

    static void register(Router router, Accounts accounts, UserRoutes users) {
        ApiLayerRoutes routes = new ApiLayerRoutes(accounts, users);
        router.add("GET", "/api/stickers", call -> stickers(null))
              .add("GET", "/stickers", ApiLayerRoutes::contentStickers)
              .add("GET", "/tokens/chat", routes::chatToken)
              .add("GET", "/conversations/{id}/messages/{count}", routes::messages)
              .add("POST", "/v1/chat/send/message", routes::sendMessage)
              .add("GET", "/api/tokens/pns", routes::pnsToken)
              .add("POST", "/api/livestreamings/{id}/schedules/{schedule}/subscribe", call -> routes.subscription(call, true))
              .add("GET", "/api/livestreamings/{id}/schedules/{schedule}/subscribe", call -> routes.subscription(call, null))
              .add("DELETE", "/api/livestreamings/{id}/schedules/{schedule}/subscribe", call -> routes.subscription(call, false))
              .add("GET", "/api/users/by_username/{name}", routes::userByName);
    }

    private Reply userByName(Call call) {
        Accounts.Account account = accounts.findByUsername(call.params.get("name"));
        if (account == null) return Reply.error(404, "no user " + call.params.get("name"));
        call.params.put("id", String.valueOf(account.id));
        return users.user(call);
    }

    private static Reply contentStickers(Call call) {
        String id = call.query("content_id");
        String type = call.query("content_type");
        if (id == null || type == null) return Reply.error(400, "content_id and content_type are required");
        return stickers(type + "/" + id);
    }

    private static Reply stickers(String content) {
        List<Object> packs = new ArrayList<>();
        for (Object[] pack : PACKS) {
            if (pack[2] != null && !pack[2].equals(content)) continue;
            List<Object> items = new ArrayList<>();
            String[] keywords = (String[]) pack[3];
            for (int i = 0; i < keywords.length; i++) {
                items.add(Map.of("id", (Long) pack[0] * 100 + i + 1, "keyword", keywords[i], "image", "/images/stickers/" + keywords[i] + ".png"));
            }
            packs.add(Map.of("id", pack[0], "name", pack[1], "image", "/images/stickers/pack-" + pack[0] + ".png", "sticker_items", items));
        }
        return Reply.ok(Map.of("sticker_packs", packs));
    }

    private synchronized Reply chatToken(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        String token = "chat-" + UUID.randomUUID();
        chatTokens.put(token, account);
        return Reply.ok(Map.of("token", token));
    }

    /** The holder of the chat token in the authorization header (with or without "Bearer "), or null. */
    private Accounts.Account chatter(Call call) {
        String value = call.header("authorization");
        return value == null ? null : chatTokens.get(value.startsWith("Bearer ") ? value.substring(7).trim() : value);
    }

    private synchronized Reply messages(Call call) {
        int count = Integer.parseInt(call.params.get("count"));
        List<Map<String, Object>> all = conversations.getOrDefault(call.params.get("id"), List.of());
        Accounts.Account reader = chatter(call);
        List<Object> last = new ArrayList<>();
        for (Map<String, Object> message : all.subList(Math.max(0, all.size() - count), all.size())) {
            last.add(message(message, reader));
        }
        return Reply.ok(last);
    }

    private synchronized Reply sendMessage(Call call) {
        Accounts.Account sender = chatter(call);
        if (sender == null) return Reply.error(401, "a chat token is required");
        String conversation = call.field("conversation_id");
        String content = call.field("content");
        if (conversation == null || content == null) return Reply.error(422, "conversation_id and content are required");
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", String.valueOf(nextMessageId++));
        message.put("conversation", conversation);
        message.put("content", content);
        message.put("created_at", Instant.now().toString());
        message.put("sender", sender);
        conversations.computeIfAbsent(conversation, id -> new ArrayList<>()).add(message);
        return Reply.ok(Map.of("chatMessage", message(message, sender)));
    }

    private static Map<String, Object> message(Map<String, Object> stored, Accounts.Account reader) {
        Accounts.Account sender = (Accounts.Account) stored.get("sender");
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", String.valueOf(sender.id));
        user.put("name", sender.name);
        user.put("username", sender.username);
        user.put("avatar_url_small", "/images/avatars/" + sender.id + "-small.png");
        user.put("avatar_url_big", "/images/avatars/" + sender.id + ".png");
        user.put("verified_ugc", false);
        user.put("default_avatar", true);
        user.put("initial", sender.name.isEmpty() ? "" : sender.name.substring(0, 1).toUpperCase());
        user.put("bbm_user", false);
        user.put("links", Map.of("self", "/api/users/" + sender.id));
        user.put("show_admin_badge", false);
        user.put("badges", List.of());
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", stored.get("id"));
        json.put("content", stored.get("content"));
        json.put("created_at", stored.get("created_at"));
        json.put("created_at_utc_time", stored.get("created_at"));
        json.put("deleteable", reader != null && reader.id == sender.id);
        json.put("links", Map.of("self", "/conversations/" + stored.get("conversation") + "/messages/" + stored.get("id")));
        json.put("user", user);
        json.put("type", "chat");
        json.put("metadata", Map.of());
        return json;
    }

    private synchronized Reply pnsToken(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        return Reply.ok(Map.of("token", pnsTokens.computeIfAbsent(account.id, id -> "pns-" + UUID.randomUUID())));
    }

    /** subscribe true adds, false removes, null asks. */
    private synchronized Reply subscription(Call call, Boolean subscribe) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        Set<String> subscribed = scheduleSubscriptions.computeIfAbsent(account.id, id -> new HashSet<>());
        String schedule = call.params.get("id") + "/" + call.params.get("schedule");
        if (subscribe == null) return Reply.ok(Map.of("is_subscribed", subscribed.contains(schedule)));
        if (subscribe) {
            subscribed.add(schedule);
        } else if (!subscribed.remove(schedule)) {
            return Reply.error(404, "not subscribed to " + schedule);
        }
        return Reply.ok(Map.of("is_subscribed", subscribe));
    }
}
