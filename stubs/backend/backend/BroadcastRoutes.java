package backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the backend stand-in: live broadcasts. POST /api/broadcasts (multipart broadcaster_id,
 * desc) opens one and hands out where to publish it (a missing broadcaster is refused, 400); GET
 * /api/broadcasts/{id} reads it; PATCH /api/broadcasts/{id}/heartbeat keeps it alive (counted);
 * DELETE /api/broadcasts/{id} ends it. GET /api/broadcasts/{id}/state tells the tests its state.
 */
final class BroadcastRoutes {
    private final Map<Long, Map<String, Object>> broadcasts = new LinkedHashMap<>();
    private long nextId = 1;

    static void register(Router router) {
        BroadcastRoutes routes = new BroadcastRoutes();
        router.add("POST", "/api/broadcasts", routes::create);
        router.add("GET", "/api/broadcasts/{id}", routes::read);
        router.add("PATCH", "/api/broadcasts/{id}/heartbeat", routes::heartbeat);
        router.add("DELETE", "/api/broadcasts/{id}", routes::end);
        router.add("GET", "/api/broadcasts/{id}/state", routes::state);
    }

    private synchronized Reply create(Call call) {
        String broadcaster = call.part("broadcaster_id");
        if (broadcaster == null) return Reply.error(400, "broadcaster_id is required");
        long id = nextId++;
        Map<String, Object> broadcast = new HashMap<>();
        broadcast.put("livestreaming_id", id);
        broadcast.put("publish_url", "rtmp://127.0.0.1/live/" + id);
        broadcast.put("broadcaster_id", broadcaster);
        broadcast.put("desc", call.part("desc"));
        broadcast.put("live", true);
        broadcast.put("heartbeats", 0);
        broadcasts.put(id, broadcast);
        return Reply.ok(Map.of("broadcasts", broadcast));
    }

    private synchronized Map<String, Object> find(Call call) {
        return broadcasts.get(Long.parseLong(call.params.get("id")));
    }

    private synchronized Reply read(Call call) {
        Map<String, Object> broadcast = find(call);
        return broadcast == null ? Reply.error(404, "no broadcast") : Reply.ok(Map.of("broadcasts", broadcast));
    }

    private synchronized Reply heartbeat(Call call) {
        Map<String, Object> broadcast = find(call);
        if (broadcast == null || !(Boolean) broadcast.get("live")) return Reply.error(404, "no live broadcast");
        broadcast.put("heartbeats", (Integer) broadcast.get("heartbeats") + 1);
        return Reply.ok(Map.of("ok", true));
    }

    private synchronized Reply end(Call call) {
        Map<String, Object> broadcast = find(call);
        if (broadcast == null) return Reply.error(404, "no broadcast");
        broadcast.put("live", false);
        return Reply.ok(Map.of("ended", broadcast.get("livestreaming_id")));
    }

    private synchronized Reply state(Call call) {
        Map<String, Object> broadcast = find(call);
        return broadcast == null ? Reply.error(404, "no broadcast") : Reply.ok(broadcast);
    }
}
