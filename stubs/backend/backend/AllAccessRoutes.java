package backend;

import java.util.Map;

/**
 * Part of the backend stand-in: the partner ("All Access") sign-in. GET /api/all_access/login_url
 * (signed in) gives the address of the partner's sign-in page, which this stand-in serves at GET
 * /all_access/form: a form whose submit tells the app `Android.formCompleted()`.
 */
final class AllAccessRoutes {
    private final Accounts accounts;

    private AllAccessRoutes(Accounts accounts) {
        this.accounts = accounts;
    }

    static void register(Router router, Accounts accounts) {
        AllAccessRoutes routes = new AllAccessRoutes(accounts);
        router.add("GET", "/api/all_access/login_url", routes::loginUrl)
              .add("GET", "/all_access/form", routes::form);
    }

    private Reply loginUrl(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        return Reply.ok(Map.of("url", "http://" + call.header("Host") + "/all_access/form?user=" + account.id));
    }

    private Reply form(Call call) {
        String page = "<!DOCTYPE html><html><body><form onsubmit=\"Android.formCompleted(); return false;\">"
                + "<input name=\"member_id\" required><button type=\"submit\">Connect</button></form></body></html>";
        return Reply.ok(page).header("Content-Type", "text/html; charset=utf-8");
    }
}
