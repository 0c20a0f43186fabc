package backend;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: sign-in. POST /api/register {email, password, name?, username?, phone?}, POST
 * /api/login {login (e-mail or username), password}, POST /api/tokens/refresh (Authorization: Bearer access or refresh
 * token; new tokens in the reply's headers and body), POST /api/password/reset {email}.
 * POST /api/confirmations {email} (signed in) "mails" a verification link for the user's
 * e-mail (kept in {@link #sentLinks}; at most {@link #LINKS_A_DAY} a day, then 429); GET
 * /api/confirmations/{token}, the link the mail holds, marks that e-mail verified.
 */
final class IdentityRoutes {
    static final int LINKS_A_DAY = 3;

    /** The last verification link's token "mailed" to each e-mail: the stand-in's outbox. */
    static final Map<String, String> sentLinks = new ConcurrentHashMap<>();

    private final Accounts accounts;
    private final Map<Integer, Integer> linksToday = new HashMap<>();
    private LocalDate today = LocalDate.now();

    private IdentityRoutes(Accounts accounts) {
        this.accounts = accounts;
    }

    static void register(Router router, Accounts accounts) {
        IdentityRoutes routes = new IdentityRoutes(accounts);
        router.add("POST", "/api/register", routes::signUp)
              .add("POST", "/api/login", routes::login)
              .add("POST", "/api/tokens/refresh", routes::refresh)
              .add("POST", "/api/password/reset", routes::resetPassword)
              .add("POST", "/api/confirmations", routes::sendConfirmation)
              .add("GET", "/api/confirmations/{token}", routes::confirm);
    }

    private Reply signUp(Call call) {
        String email = call.field("email"), password = call.field("password"), name = call.field("name");
        // The name is optional: the app's e-mail registration screen asks for none.
        if (email == null || password == null) return Reply.error(422, "email and password are required");
        Accounts.Account account = accounts.register(email, password, name);
        if (account == null) return Reply.error(422, "email has already been taken");
        if (call.field("username") != null) account.username = call.field("username");
        if (call.field("phone") != null && !call.field("phone").isEmpty()) account.phone = call.field("phone");
        return new Reply(201, signedIn(account, accounts.issue(account)));
    }

    private Reply login(Call call) {
        String email = call.field("login");
        // The login is an e-mail address or (the v2 sign-in) a username.
        Accounts.Account account = email == null ? null : accounts.find(email);
        if (account == null && email != null) account = accounts.findByUsername(email);
        if (account == null) return Reply.error(404, "email has not been registered");
        if (!account.passwordIs(call.field("password"))) return Reply.error(401, "invalid password");
        return Reply.ok(signedIn(account, accounts.issue(account)));
    }

    /** Forgotten password: a reset mail goes to a registered e-mail (the stand-in sends none). */
    private Reply resetPassword(Call call) {
        String email = call.field("email");
        if (email == null || accounts.find(email) == null) return Reply.error(404, "email has not been registered");
        return Reply.ok(Map.of("message", "reset password instructions sent"));
    }

    private synchronized Reply sendConfirmation(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        if (!account.email.equalsIgnoreCase(String.valueOf(call.field("email")))) return Reply.error(422, "not the account's email");
        if (!today.equals(LocalDate.now())) {
            today = LocalDate.now();
            linksToday.clear();
        }
        if (linksToday.merge(account.id, 1, Integer::sum) > LINKS_A_DAY) return Reply.error(429, "too many confirmation mails today");
        sentLinks.put(account.email.toLowerCase(), UUID.randomUUID().toString());
        return Reply.ok(Map.of("message", "confirmation instructions sent"));
    }

    private Reply confirm(Call call) {
        String token = call.params.get("token");
        for (Map.Entry<String, String> link : sentLinks.entrySet()) {
            Accounts.Account account = accounts.find(link.getKey());
            if (link.getValue().equals(token) && account != null) {
                account.emailVerified = true;
                sentLinks.remove(link.getKey());
                return Reply.ok(Map.of("message", "email confirmed"));
            }
        }
        return Reply.error(404, "unknown confirmation link");
    }

    private Reply refresh(Call call) {
        Accounts.Tokens tokens = accounts.refresh(call.bearer());
        if (tokens == null) return Reply.error(401, "unknown token");
        return Reply.ok(Map.of("auth_tokens", tokens.toJson()))
                .header("Access-Token", tokens.accessToken)
                .header("Refresh-Token", tokens.refreshToken)
                .header("Expires-At", tokens.expiresAt.toString());
    }

    /** The login reply: `auth` (the user's token), `auth_tokens` (the pair) and the user. */
    static Map<String, Object> signedIn(Accounts.Account account, Accounts.Tokens tokens) {
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("uid", account.id);
        auth.put("email", account.email);
        auth.put("authentication_token", tokens.accessToken);
        auth.put("active", true);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("auth", auth);
        reply.put("auth_tokens", tokens.toJson());
        reply.put("users", List.of(account.toJson()));
        return reply;
    }
}
