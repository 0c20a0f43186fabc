package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: feedback sent from the app. POST /api/feedbacks {category, phone,
 * message, attachment (base64, optional)} keeps it; a missing category or message is refused (400).
 */
final class FeedbackRoutes {
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();

    static void register(Router router) {
        FeedbackRoutes routes = new FeedbackRoutes();
        router.add("POST", "/api/feedbacks", routes::send);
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
