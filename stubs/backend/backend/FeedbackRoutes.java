package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: feedback sent from the app. POST /api/feedbacks {category, phone,
 * message, attachment (base64, optional)} keeps it; a missing category or message is refused (400).
 * GET /app_issues lists the issues a user can report (a JSON:API document of "app_issue").
 * GET /feedback/webview is the web feedback form: its submit hands the form to the app as
 * `Android.submitFeedback(json)`, its back link calls `Android.backAction()`.
 */
final class FeedbackRoutes {
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();

    static void register(Router router) {
        FeedbackRoutes routes = new FeedbackRoutes();
        router.add("POST", "/api/feedbacks", routes::send);
        router.add("GET", "/app_issues", call -> Reply.ok(Map.of("data", List.of(
                issue("1", "playback", "Video does not play"),
                issue("2", "login", "Cannot sign in"),
                issue("3", "payment", "Payment problem")))))
              .add("GET", "/feedback/webview", call -> Reply.ok(FORM).header("Content-Type", "text/html; charset=utf-8"));
    }

    private static final String FORM = "<!DOCTYPE html><html><body><a href=\"#\" onclick=\"Android.backAction()\">Back</a>"
            + "<form onsubmit=\"var f = this; Android.submitFeedback(JSON.stringify({issue_category_code: f.category.value,"
            + " issue_category: f.category.options[f.category.selectedIndex].text, issue_detail: f.detail.value,"
            + " issue_detail_code: f.detail.value, phone_or_email: f.contact.value, message: f.message.value})); return false;\">"
            + "<select name=\"category\"><option value=\"playback\">Video does not play</option>"
            + "<option value=\"login\">Cannot sign in</option><option value=\"payment\">Payment problem</option></select>"
            + "<input name=\"detail\"><input name=\"contact\"><textarea name=\"message\"></textarea>"
            + "<button type=\"submit\">Send</button></form></body></html>";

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
