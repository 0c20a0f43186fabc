package backend;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: the signed-in user's profile. GET /api/profile and PATCH
 * /api/profile {name, full_name, username, description} (fields left out keep their value); both
 * need `Authorization: Bearer <access token>`. A multipart PATCH /api/profile uploads
 * new pictures (file parts `cover`, `avatar`), kept in memory and served at /images/profiles/{name};
 * the profile's `cover` and `avatar` are their URLs. The profile's `broadcaster` tells whether the
 * user may broadcast live, as {@link #allowBroadcasting} set it.
 */
public final class ProfileRoutes {
    /** The accounts of the stand-ins started in this process, for the server's own setting below. */
    private static final Set<Accounts> running = ConcurrentHashMap.newKeySet();

    private final Accounts accounts;
    /** The uploaded pictures by file name: {content type, bytes}. */
    private final Map<String, Object[]> images = new HashMap<>();

    private ProfileRoutes(Accounts accounts) {
        this.accounts = accounts;
    }

    /** Stands in for the server's own setting of who may broadcast live: the account of this e-mail may. */
    public static void allowBroadcasting(String email) {
        for (Accounts accounts : running) {
            synchronized (accounts) {
                Accounts.Account account = accounts.find(email);
                if (account != null) account.broadcaster = true;
            }
        }
    }

    static ProfileRoutes register(Router router, Accounts accounts) {
        ProfileRoutes routes = new ProfileRoutes(accounts);
        running.add(accounts);
        router.add("GET", "/api/profile", routes::get)
              .add("PATCH", "/api/profile", routes::update)
              .add("PATCH", "/api/profile/password", routes::changePassword)
              .add("GET", "/api/profile/username_suggestions", routes::usernameSuggestions);
        return routes;
    }

    private Reply get(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        return Reply.ok(Map.of("profile", account.toJson()));
    }

    private Reply update(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        if (String.valueOf(call.header("Content-Type")).startsWith("multipart/form-data")) return updateImages(call, account);
        Map<String, Object> changes = call.json();
        // A user name another account holds is refused, as the server tells it per field
        Accounts.Account holder = changes.containsKey("username") ? accounts.findByUsername(String.valueOf(call.field("username"))) : null;
        if (holder != null && holder != account) return new Reply(422, Map.of("username", List.of("has already been taken")));
        // A new e-mail, unless another account holds it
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

    /** GET /api/profile/username_suggestions?username=x: free user names like x. */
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

    /** Each picture sent replaces the profile's, under a new name. */
    private Reply updateImages(Call call, Accounts.Account account) {
        Object[] cover = call.filePart("cover");
        Object[] avatar = call.filePart("avatar");
        if (cover == null && avatar == null) return Reply.error(422, "no picture sent");
        synchronized (accounts) {
            if (cover != null) account.cover = keep(call, account, "cover", cover);
            if (avatar != null) account.avatar = keep(call, account, "avatar", avatar);
        }
        return Reply.ok(Map.of("profile", account.toJson()));
    }

    private synchronized String keep(Call call, Accounts.Account account, String kind, Object[] file) {
        String name = account.id + "-" + kind + "-" + (images.size() + 1);
        images.put(name, file);
        return "http://" + call.header("Host") + "/images/profiles/" + name;
    }

    /** GET /images/profiles/{name}: an uploaded picture. */
    void image(HttpExchange exchange) throws IOException {
        Object[] file;
        synchronized (this) {
            file = images.get(exchange.getRequestURI().getPath().substring("/images/profiles/".length()));
        }
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = (byte[]) file[1];
        exchange.getResponseHeaders().set("Content-Type", (String) file[0]);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
