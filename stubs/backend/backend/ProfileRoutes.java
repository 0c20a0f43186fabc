package backend;

import java.util.Map;

/**
 * Part of the backend stand-in: the signed-in user's profile. GET /api/profile and PATCH
 * /api/profile {name, full_name, username, description} (fields left out keep their value); both
 * need `Authorization: Bearer <access token>`.
 */
final class ProfileRoutes {
    private final Accounts accounts;

    private ProfileRoutes(Accounts accounts) {
        this.accounts = accounts;
    }

    static void register(Router router, Accounts accounts) {
        ProfileRoutes routes = new ProfileRoutes(accounts);
        router.add("GET", "/api/profile", routes::get)
              .add("PATCH", "/api/profile", routes::update)
              .add("PATCH", "/api/profile/password", routes::changePassword);
    }

    private Reply get(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        return Reply.ok(Map.of("profile", account.toJson()));
    }

    private Reply update(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        Map<String, Object> changes = call.json();
        synchronized (accounts) {
            if (changes.containsKey("name")) account.name = call.field("name");
            if (changes.containsKey("full_name")) account.fullName = call.field("full_name");
            if (changes.containsKey("username")) account.username = call.field("username");
            if (changes.containsKey("description")) account.description = call.field("description");
        }
        return Reply.ok(Map.of("profile", account.toJson()));
    }

    /** PATCH /api/profile/password {current_password, password, password_confirmation}. */
    private Reply changePassword(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        String password = call.field("password");
        if (!account.passwordIs(call.field("current_password"))) return Reply.error(422, "current password is invalid");
        if (password == null || !password.equals(call.field("password_confirmation"))) return Reply.error(422, "password confirmation does not match");
        account.setPassword(password);
        return Reply.ok(Map.of("profile", account.toJson()));
    }
}
