package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: feedback sent from the app. POST /api/feedbacks {category, phone,
 * message, attachment (base64, optional)} keeps it; a missing category or message is refused (400).
 * GET /app_issues lists the issues a user can report (a JSON:API document of "app_issue").
 */
final class FeedbackRoutes {
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();

    static void register(Router router) {
        FeedbackRoutes routes = new FeedbackRoutes();
        router.add("POST", "/api/feedbacks", routes::send);
        router.add("GET", "/app_issues", call -> Reply.ok(Map.of("data", List.of(
                issue("1", "playback", "Video does not play"),
                issue("2", "login", "Cannot sign in"),
                issue("3", "payment", "Payment problem")))));
    }

    private static Map<String, Object> issue(String id, String code, String name) {
        return Map.of("type", "app_issue", "id", id, "attributes", Map.of("code", code, "name", name));
    }

    private Reply send(Call call) {
        if (call.field("category") == null) return Reply.error(400, "category is required");
        if (call.field("message") == null) return Reply.error(400, "message is required");
        synchronized (feedbacks) {
            feedbacks.add(call.json());
            return Reply.ok(Map.of("id", feedbacks.size()));
        }
    }
}
