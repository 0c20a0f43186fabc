package backend;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: sign-in with Google or Facebook. {@link #issue} stands in for the
 * provider's own sign-in service: it gives a token for an e-mail address, as the provider's SDK
 * gives the app. POST /api/login/{provider} {token} signs in (registering on first use) the
 * account of that e-mail; an unknown token is refused with 401.
 */
public final class SocialRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> emailsByToken = new ConcurrentHashMap<>();

    private final Accounts accounts;

    private SocialRoutes(Accounts accounts) {
        this.accounts = accounts;
    }

    /** The provider's sign-in: a token for this e-mail, valid for that provider only. */
    public static String issue(String provider, String email) {
        byte[] bytes = new byte[18];
        RANDOM.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        emailsByToken.put(provider + ":" + token, email);
        return token;
    }

    static void register(Router router, Accounts accounts) {
        router.add("POST", "/api/login/{provider}", new SocialRoutes(accounts)::login);
    }

    private Reply login(Call call) {
        String token = call.field("token");
        String email = token == null ? null : emailsByToken.get(call.params.get("provider") + ":" + token);
        if (email == null) return Reply.error(401, "invalid " + call.params.get("provider") + " token");
        Accounts.Account account;
        synchronized (accounts) {
            account = accounts.find(email);
            if (account == null) account = accounts.register(email, Long.toHexString(RANDOM.nextLong()), null);
        }
        return Reply.ok(IdentityRoutes.signedIn(account, accounts.issue(account)));
    }
}
