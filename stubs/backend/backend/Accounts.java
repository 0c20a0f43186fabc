package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the in-memory users and their tokens. A login gives an access token
 * (valid for {@link #ACCESS_TOKEN_LIFETIME}) and a refresh token; refreshing replaces both.
 */
final class Accounts {
    static final Duration ACCESS_TOKEN_LIFETIME = Duration.ofHours(1);

    static final class Account {
        final int id;
        String email;
        // Whether the e-mail's verification link was opened
        boolean emailVerified;
        // The phone a code was last sent to, and whether its code was entered
        String phone;
        boolean phoneVerified;
        private final String salt;
        private String passwordHash;
        String name;
        String fullName;
        String username;
        String description;
        // The profile's gender and birth date (yyyy-MM-dd), as the edit profile screen sets them
        String gender;
        String birthdate;
        // The URLs of the pictures the user uploaded (null: none yet)
        String avatar;
        String cover;
        // Whether the user may broadcast live (the server's own setting: ProfileRoutes.allowBroadcasting)
        boolean broadcaster;

        private Account(int id, String email, String password, String name) {
            this.id = id;
            this.email = email;
            this.salt = randomToken();
            this.passwordHash = hash(salt, password);
            this.name = name;
            this.fullName = name;
            this.username = email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@'));
        }

        synchronized void setPassword(String password) {
            passwordHash = hash(salt, password);
        }

        boolean passwordIs(String password) {
            return password != null && passwordHash.equals(hash(salt, password));
        }

        Map<String, Object> toJson() {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", id);
            json.put("email", email);
            json.put("email_verification", emailVerified);
            json.put("phone", phone);
            json.put("phone_verification", phoneVerified);
            json.put("name", name);
            json.put("full_name", fullName);
            json.put("username", username);
            json.put("description", description);
            json.put("gender", gender);
            json.put("birthdate", birthdate);
            json.put("avatar", avatar);
            json.put("cover", cover);
            json.put("broadcaster", broadcaster);
            return json;
        }
    }

    static final class Tokens {
        final Account account;
        final String accessToken = randomToken();
        final String refreshToken = randomToken();
        final Instant expiresAt;

        private Tokens(Account account, Instant expiresAt) {
            this.account = account;
            this.expiresAt = expiresAt;
        }

        Map<String, Object> toJson() {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("access_token", accessToken);
            json.put("refresh_token", refreshToken);
            json.put("expires_at", expiresAt.toString());
            return json;
        }
    }

    private final Map<String, Account> byEmail = new HashMap<>();
    private final Map<String, Tokens> byAccessToken = new HashMap<>();
    private final Map<String, Tokens> byRefreshToken = new HashMap<>();

    /** The new account, or null when the e-mail is taken. */
    synchronized Account register(String email, String password, String name) {
        String key = email.toLowerCase();
        if (byEmail.containsKey(key)) return null;
        Account account = new Account(byEmail.size() + 1, email, password, name);
        byEmail.put(key, account);
        return account;
    }

    /** Gives the account a new, not yet verified e-mail; false when another account holds it. */
    synchronized boolean changeEmail(Account account, String email) {
        Account holder = byEmail.get(email.toLowerCase());
        if (holder != null && holder != account) return false;
        byEmail.remove(account.email.toLowerCase());
        byEmail.put(email.toLowerCase(), account);
        if (!email.equalsIgnoreCase(account.email)) account.emailVerified = false;
        account.email = email;
        return true;
    }

    synchronized Account find(String email) {
        return byEmail.get(email.toLowerCase());
    }

    synchronized Account find(int id) {
        return byEmail.values().stream().filter(account -> account.id == id).findFirst().orElse(null);
    }

    /** The account with this user name (case ignored), or null. */
    synchronized Account findByUsername(String username) {
        return byEmail.values().stream().filter(account -> username.equalsIgnoreCase(account.username)).findFirst().orElse(null);
    }

    /** The account holding this phone number, or null. */
    synchronized Account findByPhone(String phone) {
        return phone == null ? null : byEmail.values().stream().filter(account -> phone.equals(account.phone)).findFirst().orElse(null);
    }

    /** The accounts whose user name holds this part (case ignored), as search finds users. */
    synchronized List<Account> withUsernameHolding(String part) {
        return byEmail.values().stream()
            .filter(account -> account.username != null && account.username.toLowerCase().contains(part.toLowerCase())).toList();
    }

    synchronized Tokens issue(Account account) {
        Tokens tokens = new Tokens(account, Instant.now().plus(ACCESS_TOKEN_LIFETIME));
        byAccessToken.put(tokens.accessToken, tokens);
        byRefreshToken.put(tokens.refreshToken, tokens);
        return tokens;
    }

    /** The account whose unexpired access token this is, or null. */
    synchronized Account signedIn(String accessToken) {
        Tokens tokens = accessToken == null ? null : byAccessToken.get(accessToken);
        return tokens == null || tokens.expiresAt.isBefore(Instant.now()) ? null : tokens.account;
    }

    /**
     * New tokens for the holder of an access token (expired or not) or of a refresh token; the old
     * pair stops working. Null for a token never given out or already replaced.
     */
    synchronized Tokens refresh(String token) {
        Tokens old = token == null ? null : byAccessToken.getOrDefault(token, byRefreshToken.get(token));
        if (old == null) return null;
        byAccessToken.remove(old.accessToken);
        byRefreshToken.remove(old.refreshToken);
        return issue(old.account);
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private static String randomToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String hash(String salt, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
