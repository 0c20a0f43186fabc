/*
 * Each account's list lives in memory, keyed by account id and created on first use; item ids come
 * from one counter shared by all accounts, and every handler is synchronized on the single
 * instance that register builds. Adding a profile already listed returns the existing item instead
 * of a duplicate. Paging slices the filtered list: page[size] 2 with page[number] 3 takes indices
 * 4 and 5, and a page past the end gives empty data.
 */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: each user's My List, as JSON:API documents whose items include
 * their content profile. POST /my_list_items/Film/{id} adds a content profile of the catalogue;
 * GET /my_list_items (page[number], page[size], filter[content_profile]) lists what was added, the
 * newest first; DELETE /my_list_items/Film/{id} removes one content profile and DELETE
 * /my_list_items {"data": [{"id": item id}, ...]} removes items by id. All need a signed-in user.
 */
final class MyListRoutes {
    private final Accounts accounts;
    private final Map<Integer, List<Map<String, Object>>> lists = new HashMap<>();
    private int nextId = 1;

    private MyListRoutes(Accounts accounts) {
        this.accounts = accounts;
    }

    static void register(Router router, Accounts accounts) {
        MyListRoutes routes = new MyListRoutes(accounts);
        router.add("GET", "/my_list_items", routes::list)
              .add("DELETE", "/my_list_items", routes::deleteItems)
              .add("POST", "/my_list_items/Film/{profile}", routes::add)
              .add("DELETE", "/my_list_items/Film/{profile}", routes::deleteProfile);
    }

    private synchronized List<Map<String, Object>> listOf(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        return account == null ? null : lists.computeIfAbsent(account.id, id -> new ArrayList<>());
    }

    private synchronized Reply add(Call call) {
        List<Map<String, Object>> list = listOf(call);
        if (list == null) return Reply.error(401, "authentication required");
        String profile = call.params.get("profile");
        if (Catalogue.contentProfile(profile) == null) return Reply.error(404, "no content profile " + profile);
        Map<String, Object> item = list.stream().filter(it -> it.get("listable_id").equals(Long.parseLong(profile)))
            .findFirst().orElse(null);
        if (item == null) {
            item = new LinkedHashMap<>();
            item.put("id", String.valueOf(nextId++));
            item.put("listable_id", Long.parseLong(profile));
            item.put("listable_type", "Film");
            list.add(0, item);
        }
        return Reply.ok(Map.of("data", resource(item), "included", List.of(Catalogue.contentProfile(profile))));
    }

    private synchronized Reply list(Call call) {
        List<Map<String, Object>> list = listOf(call);
        if (list == null) return Reply.error(401, "authentication required");
        String filter = call.query("filter[content_profile]");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> item : list) {
            if (filter == null || filter.equals(String.valueOf(item.get("listable_id")))) items.add(item);
        }
        int size = call.query("page[size]") == null ? 20 : Integer.parseInt(call.query("page[size]"));
        int number = call.query("page[number]") == null ? 1 : Integer.parseInt(call.query("page[number]"));
        List<Object> data = new ArrayList<>();
        List<Object> included = new ArrayList<>();
        for (Map<String, Object> item : items.subList(Math.min(items.size(), (number - 1) * size), Math.min(items.size(), number * size))) {
            data.add(resource(item));
            included.add(Catalogue.contentProfile(String.valueOf(item.get("listable_id"))));
        }
        return Reply.ok(Map.of("data", data, "included", included));
    }

    private synchronized Reply deleteProfile(Call call) {
        List<Map<String, Object>> list = listOf(call);
        if (list == null) return Reply.error(401, "authentication required");
        String profile = call.params.get("profile");
        if (!list.removeIf(item -> String.valueOf(item.get("listable_id")).equals(profile))) {
            return Reply.error(404, "content profile " + profile + " is not in the list");
        }
        return Reply.ok(Map.of("meta", Map.of("deleted", profile)));
    }

    private synchronized Reply deleteItems(Call call) {
        List<Map<String, Object>> list = listOf(call);
        if (list == null) return Reply.error(401, "authentication required");
        Object data = call.json().get("data");
        if (!(data instanceof List)) throw new IllegalArgumentException("a data array is expected");
        List<String> ids = new ArrayList<>();
        for (Object each : (List<?>) data) ids.add(String.valueOf(((Map<?, ?>) each).get("id")));
        list.removeIf(item -> ids.contains(item.get("id")));
        return Reply.ok(Map.of("meta", Map.of("deleted", ids)));
    }

    private static Map<String, Object> resource(Map<String, Object> item) {
        Map<String, Object> attributes = Map.of("listable_id", item.get("listable_id"), "listable_type", item.get("listable_type"));
        Map<String, Object> profile = Map.of("data", Map.of("type", "content_profile", "id", String.valueOf(item.get("listable_id"))));
        return Map.of("id", item.get("id"), "type", "my_list_item", "attributes", attributes,
            "relationships", Map.of("content_profile", profile));
    }
}
