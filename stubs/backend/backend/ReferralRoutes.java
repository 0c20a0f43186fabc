/*
 * Rewards and claims live in memory, with every handler synchronized on the one instance;
 * claimedBy records the owner that each friend's single claim went to, and reward ids come from
 * one counter across all owners. A code is read back by dropping its INV prefix, so INV42 names
 * account 42. The bind-DANA deadline is the owner's earliest reward time, cut to whole seconds,
 * plus seven days.
 */
package backend;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: referrals. Each signed-in user has a code
 * ("INV" + id); GET (or POST) /api/vouchers/referral gives it with its texts. A friend who posts the
 * code (form field or query `code`) to /api/vouchers/referral/claims earns the code's owner a reward
 * (one claim a friend, not one's own code). GET /referrals/reward lists the owner's rewards as a
 * JSON:API document. No DANA account is bound here, so an owner with rewards is asked to bind one
 * within a week of the first.
 */
final class ReferralRoutes {
    static final int REWARD = 10000;
    private static final Duration DANA_DEADLINE = Duration.ofDays(7);

    private record Reward(int id, Instant transferred) {}

    private final Accounts accounts;
    private final Map<Integer, List<Reward>> rewards = new HashMap<>();
    private final Map<Integer, Integer> claimedBy = new HashMap<>();
    private int nextReward = 1;

    private ReferralRoutes(Accounts accounts) {
        this.accounts = accounts;
    }

    static void register(Router router, Accounts accounts) {
        ReferralRoutes routes = new ReferralRoutes(accounts);
        router.add("GET", "/api/vouchers/referral", routes::referral)
              .add("POST", "/api/vouchers/referral", routes::referral)
              .add("POST", "/api/vouchers/referral/claims", routes::claim)
              .add("GET", "/referrals/reward", routes::rewards);
    }

    private synchronized Reply referral(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        String code = "INV" + account.id;
        List<Reward> earned = rewards.getOrDefault(account.id, List.of());
        Map<String, Object> referral = new LinkedHashMap<>();
        referral.put("code", code);
        referral.put("title", "Your referral code");
        referral.put("description", earned.size() + " friends joined with your code");
        referral.put("link", "https://invite.example/r/" + code);
        referral.put("tnc_url", "https://invite.example/terms");
        referral.put("link_description", "Join me and get a free week with code " + code);
        referral.put("reward", null);
        referral.put("image_url", "");
        referral.put("show_bind_dana", !earned.isEmpty());
        referral.put("hanging_reward", earned.isEmpty() ? null
            : Map.of("expired_at", earned.get(0).transferred().plus(DANA_DEADLINE).toString()));
        return Reply.ok(Map.of("referral", referral));
    }

    private synchronized Reply claim(Call call) {
        Accounts.Account friend = accounts.signedIn(call.bearer());
        if (friend == null) return Reply.error(401, "authentication required");
        String code = call.query("code") != null ? call.query("code") : call.field("code");
        Accounts.Account owner = null;
        if (code != null && code.matches("INV\\d+")) owner = accounts.find(Integer.parseInt(code.substring(3)));
        if (owner == null) return Reply.error(404, "unknown referral code");
        if (owner.id == friend.id) return Reply.error(422, "you cannot use your own code");
        if (claimedBy.containsKey(friend.id)) return Reply.error(422, "you already used a referral code");
        claimedBy.put(friend.id, owner.id);
        rewards.computeIfAbsent(owner.id, id -> new ArrayList<>()).add(new Reward(nextReward++, Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS)));
        return Reply.ok(Map.of("referral_claim", Map.of("title", "Code used",
            "description", owner.name + " gets a reward for inviting you")));
    }

    private synchronized Reply rewards(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        List<Object> data = new ArrayList<>();
        List<Object> included = new ArrayList<>();
        for (Reward reward : rewards.getOrDefault(account.id, List.of())) {
            String id = String.valueOf(reward.id());
            data.add(Map.of("type", "referral", "id", id,
                "attributes", Map.of("transferred_date", reward.transferred().toString()),
                "relationships", Map.of("referral_reward_list",
                    Map.of("data", Map.of("type", "referral_reward_list", "id", id)))));
            included.add(Map.of("type", "referral_reward_list", "id", id, "attributes", Map.of("reward_amount", REWARD)));
        }
        return Reply.ok(Map.of("data", data, "included", included));
    }
}
