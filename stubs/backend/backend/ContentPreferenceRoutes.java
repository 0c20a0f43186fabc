package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the content preferences asked for at onboarding, as JSON:API
 * documents. GET /content_preference_options lists the options, each with its category included;
 * POST /content_preferences (a signed-in user) stores the options chosen, [{type, attributes:
 * {content_preference_option_id}}], and GET /content_preferences lists them back.
 */
final class ContentPreferenceRoutes {
    private static final Map<String, String> CATEGORIES = new LinkedHashMap<>();

    static {
        CATEGORIES.put("11", "Drama");
        CATEGORIES.put("12", "Sports");
        CATEGORIES.put("13", "Kids");
    }

    private final Accounts accounts;
    private final Map<Integer, List<String>> chosen = new HashMap<>();

    private ContentPreferenceRoutes(Accounts accounts) {
        this.accounts = accounts;
    }

    static void register(Router router, Accounts accounts) {
        ContentPreferenceRoutes routes = new ContentPreferenceRoutes(accounts);
        router.add("GET", "/content_preference_options", routes::options)
              .add("POST", "/content_preferences", routes::save)
              .add("GET", "/content_preferences", routes::saved);
    }

    /** Option n is category 1n. */
    private Reply options(Call call) {
        List<Object> options = new ArrayList<>();
        List<Object> included = new ArrayList<>();
        CATEGORIES.forEach((id, name) -> {
            Map<String, Object> category = Map.of("type", "category", "id", id);
            options.add(Map.of("type", "content_preference_option", "id", id.substring(1),
                "relationships", Map.of("category", Map.of("data", category))));
            included.add(Map.of("type", "category", "id", id,
                "attributes", Map.of("name", name, "icon", "/images/categories/" + id + ".png")));
        });
        return Reply.ok(Map.of("data", options, "included", included));
    }

    private synchronized Reply save(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        List<String> options = new ArrayList<>();
        for (Object each : call.jsonArray()) {
            Object attributes = ((Map<?, ?>) each).get("attributes");
            Object option = attributes instanceof Map ? ((Map<?, ?>) attributes).get("content_preference_option_id") : null;
            if (option == null) return Reply.error(422, "content_preference_option_id is required");
            options.add(option.toString());
        }
        chosen.put(account.id, options);
        return Reply.ok(Map.of());
    }

    private synchronized Reply saved(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        List<Object> data = new ArrayList<>();
        for (String option : chosen.getOrDefault(account.id, List.of())) {
            data.add(Map.of("type", "content_preference", "id", option, "attributes", Map.of("content_preference_option_id", option)));
        }
        return Reply.ok(Map.of("data", data));
    }
}
