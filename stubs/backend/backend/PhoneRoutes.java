package backend;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: verifying the signed-in user's phone. POST
 * /api/profile/phone/send_verification_code {phone?} "sends" a new code by SMS (kept in
 * {@link #sentCodes}; no SMS leaves the machine); at most {@link #SENDS_A_DAY} a day, then 400.
 * POST /api/profile/phone/verify {verification_code}: 200 with verified true or false. Both need
 * `Authorization: Bearer <access token>`. Signed out, sign-in by phone: POST
 * /api/login/phone/send_verification_code {phone} "sends" a code to the phone an account holds
 * (kept in {@link #signInCodes}; 404 when no account holds it); POST /api/login/phone {phone,
 * verification_code} signs that account in (its phone is then verified), a wrong code is refused
 * with 401.
 */
public final class PhoneRoutes {
    static final int SENDS_A_DAY = 3;
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The last code "sent" to each account, by its e-mail: the stand-in's SMS outbox. */
    public static final Map<String, String> sentCodes = new ConcurrentHashMap<>();

    /** The last sign-in code "sent" to each phone. */
    public static final Map<String, String> signInCodes = new ConcurrentHashMap<>();

    private final Accounts accounts;
    private final Map<Integer, Integer> sendsToday = new HashMap<>();
    private LocalDate today = LocalDate.now();

    private PhoneRoutes(Accounts accounts) {
        this.accounts = accounts;
    }

    static void register(Router router, Accounts accounts) {
        PhoneRoutes routes = new PhoneRoutes(accounts);
        router.add("POST", "/api/profile/phone/send_verification_code", routes::send)
              .add("POST", "/api/profile/phone/verify", routes::verify)
              .add("POST", "/api/login/phone/send_verification_code", routes::sendSignInCode)
              .add("POST", "/api/login/phone", routes::signIn);
    }

    private Reply sendSignInCode(Call call) {
        Accounts.Account account = accounts.findByPhone(call.field("phone"));
        if (account == null) return Reply.error(404, "phone has not been registered");
        signInCodes.put(account.phone, String.format("%04d", RANDOM.nextInt(10_000)));
        return Reply.ok(Map.of("message", "verification code sent", "status", 200));
    }

    private Reply signIn(Call call) {
        String phone = call.field("phone"), code = call.field("verification_code");
        Accounts.Account account = accounts.findByPhone(phone);
        if (account == null || code == null || !signInCodes.remove(phone, code)) return Reply.error(401, "wrong verification code");
        account.phoneVerified = true;
        return Reply.ok(IdentityRoutes.signedIn(account, accounts.issue(account)));
    }

    private synchronized Reply send(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        if (!today.equals(LocalDate.now())) {
            today = LocalDate.now();
            sendsToday.clear();
        }
        int sends = sendsToday.merge(account.id, 1, Integer::sum);
        if (sends > SENDS_A_DAY) return new Reply(400, Map.of("message", "too many codes requested today"));
        String code = String.format("%04d", RANDOM.nextInt(10_000));
        sentCodes.put(account.email, code);
        // The number the code went to becomes the account's, verified once its code is entered
        if (call.field("phone") != null) {
            account.phone = call.field("phone");
            account.phoneVerified = false;
        }
        return Reply.ok(Map.of("message", "verification code sent", "status", 200));
    }

    private Reply verify(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        String code = call.field("verification_code");
        boolean verified = code != null && code.equals(sentCodes.get(account.email));
        if (verified) sentCodes.remove(account.email);
        if (verified) account.phoneVerified = true;
        return Reply.ok(Map.of("verified", verified, "status", 200,
                "message", verified ? "phone verified" : "wrong verification code"));
    }
}
