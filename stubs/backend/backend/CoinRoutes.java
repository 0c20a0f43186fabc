package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: coins. GET /api/monetization/coins lists
 * the coin packs on sale (each bought at Google Play by its SKU); the signed-in user's coins are at
 * /api/monetization/balances. POST /api/monetization/transaction/coins (JSON `sku`,
 * `purchase_token`) verifies a Play purchase of a pack and credits its coins once a purchase token;
 * GET /api/monetization/transaction/coins/{id} gives a verified purchase's status.
 */
final class CoinRoutes {
    private record Pack(int id, String sku, int amount, String price) {}

    private record Transaction(int id, int owner) {}

    private static final List<Pack> PACKS = List.of(
        new Pack(1, "coins_100", 100, "Rp15.000"),
        new Pack(2, "coins_500", 500, "Rp70.000"));

    private final Accounts accounts;
    private final Map<Integer, Integer> balances = new HashMap<>();
    private final Map<String, Transaction> byToken = new HashMap<>();
    private final Map<Integer, Transaction> transactions = new HashMap<>();
    private int nextTransaction = 1;

    private CoinRoutes(Accounts accounts) {
        this.accounts = accounts;
    }

    static void register(Router router, Accounts accounts) {
        CoinRoutes routes = new CoinRoutes(accounts);
        router.add("GET", "/api/monetization/coins", routes::coins)
              .add("GET", "/api/monetization/balances", routes::balance)
              .add("POST", "/api/monetization/transaction/coins", routes::verify)
              .add("GET", "/api/monetization/transaction/coins/{id}", routes::status);
    }

    private Reply coins(Call call) {
        List<Object> coins = new ArrayList<>();
        for (Pack pack : PACKS) {
            Map<String, Object> coin = new LinkedHashMap<>();
            coin.put("id", pack.id());
            coin.put("sku", pack.sku());
            coin.put("amount", pack.amount());
            coin.put("price", pack.price());
            coins.add(coin);
        }
        return Reply.ok(Map.of("coins", coins));
    }

    private synchronized Reply balance(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        return Reply.ok(Map.of("coin", balances.getOrDefault(account.id, 0)));
    }

    private synchronized Reply verify(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        String sku = call.field("sku");
        String token = call.field("purchase_token");
        Pack pack = PACKS.stream().filter(p -> p.sku().equals(sku)).findFirst().orElse(null);
        if (pack == null || token == null || token.isBlank()) return Reply.error(422, "unknown purchase");
        if (byToken.containsKey(token)) return Reply.error(422, "purchase already credited");
        Transaction transaction = new Transaction(nextTransaction++, account.id);
        byToken.put(token, transaction);
        transactions.put(transaction.id(), transaction);
        balances.merge(account.id, pack.amount(), Integer::sum);
        return Reply.ok(Map.of("id", transaction.id(), "status", "success"));
    }

    private synchronized Reply status(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        Transaction transaction = transactions.get(Integer.parseInt(call.params.get("id")));
        if (transaction == null || transaction.owner() != account.id) return Reply.error(404, "no such purchase");
        return Reply.ok(Map.of("id", transaction.id(), "status", "success"));
    }
}
