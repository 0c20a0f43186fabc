package backend;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in: the watch pages' engagement. GET /api/shorts/{id}/likes answers
 * {"liked": whether the signed-in user likes that short}; POST likes it, DELETE unlikes it. All
 * need a signed-in user (401 without one).
 */
final class WatchRoutes {
    private final Accounts accounts;
    private final Map<Integer, Set<String>> likes = new HashMap<>();

    private WatchRoutes(Accounts accounts) {
        this.accounts = accounts;
    }

    static WatchRoutes register(Router router, Accounts accounts) {
        WatchRoutes routes = new WatchRoutes(accounts);
        router.add("GET", "/api/shorts/{id}/likes", call -> routes.like(call, null))
              .add("POST", "/api/shorts/{id}/likes", call -> routes.like(call, true))
              .add("DELETE", "/api/shorts/{id}/likes", call -> routes.like(call, false));
        return routes;
    }

    /** Reads the user's like of a short, after setting it when {@code liked} is given. */
    private synchronized Reply like(Call call, Boolean liked) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        Set<String> mine = likes.computeIfAbsent(account.id, id -> new HashSet<>());
        String id = call.params.get("id");
        if (Boolean.TRUE.equals(liked)) mine.add(id);
        if (Boolean.FALSE.equals(liked)) mine.remove(id);
        return Reply.ok(Map.of("liked", mine.contains(id)));
    }
}
