package backend;

import java.util.ArrayList;
import java.util.List;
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
              .add("PATCH", "/api/profile/password", routes::changePassword)
              .add("GET", "/api/profile/username_suggestions", routes::usernameSuggestions);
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
        // [profile-user]: a user name another account holds is refused, as the server tells it per field
        Accounts.Account holder = changes.containsKey("username") ? accounts.findByUsername(String.valueOf(call.field("username"))) : null;
        if (holder != null && holder != account) return new Reply(422, Map.of("username", List.of("has already been taken")));
        // [identity]: a new e-mail, unless another account holds it
        if (changes.containsKey("email") && !accounts.changeEmail(account, String.valueOf(call.field("email")))) {
            return new Reply(422, Map.of("email", List.of("has already been taken")));
        }
        synchronized (accounts) {
            if (changes.containsKey("name")) account.name = call.field("name");
            if (changes.containsKey("full_name")) account.fullName = call.field("full_name");
            if (changes.containsKey("username")) account.username = call.field("username");
            if (changes.containsKey("description")) account.description = call.field("description");
            if (changes.containsKey("gender")) account.gender = call.field("gender");
            if (changes.containsKey("birthdate")) account.birthdate = call.field("birthdate");
        }
        return Reply.ok(Map.of("profile", account.toJson()));
    }

    /** [profile-user] GET /api/profile/username_suggestions?username=x: free user names like x. */
    private Reply usernameSuggestions(Call call) {
        if (accounts.signedIn(call.bearer()) == null) return Reply.error(401, "authentication required");
        String base = String.valueOf(call.query("username")).replaceAll("[^\\w\\-.]", "");
        List<String> free = new ArrayList<>();
        for (int n = 1; free.size() < 3; n++) {
            if (accounts.findByUsername(base + n) == null) free.add(base + n);
        }
        return Reply.ok(Map.of("suggestions", free));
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
