package backend;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Part of the backend stand-in: each user's subscriptions and transactions, as purchases (here: a
 * redeemed voucher, see {@link VoucherRoutes}, or an order paid on its payment page) made them.
 * GET /api/users/subscriptions.json, GET /api/users/transactions (filter: a filter option's scope),
 * GET /api/transactions/{id}, PATCH /api/users/subscriptions/{id}/cancel (a recurring one stops
 * renewing), POST /api/users/transactions {product_name, product_catalog_id, total, bank,
 * voucher_code} (a bank-transfer order awaiting payment to its payment code; without a bank, an
 * order paid on its payment page, which starts its package once paid; a voucher it is made with is
 * spent on it).
 * All need a signed-in user.
 */
final class SubscriptionRoutes {
    private final Accounts accounts;
    private final InboxRoutes inbox;
    private final Map<Integer, List<Map<String, Object>>> subscriptions = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> transactions = new HashMap<>();
    private long nextId = 1;
    /** Spends a user's voucher on an order: its {id, code}, or null when it can't be used (set by VoucherRoutes). */
    BiFunction<Accounts.Account, String, Map<String, Object>> vouchers = (account, code) -> null;
    /** The product catalogue of an id, or null (set by VoucherRoutes). */
    Function<Long, Map<String, Object>> products = id -> null;

    private SubscriptionRoutes(Accounts accounts, InboxRoutes inbox) {
        this.accounts = accounts;
        this.inbox = inbox;
    }

    static SubscriptionRoutes register(Router router, Accounts accounts, InboxRoutes inbox) {
        SubscriptionRoutes routes = new SubscriptionRoutes(accounts, inbox);
        router.add("GET", "/api/users/subscriptions.json", routes::subscriptions)
              .add("GET", "/api/users/transactions", routes::transactions)
              .add("GET", "/api/transactions/{id}", routes::transaction)
              .add("PATCH", "/api/users/subscriptions/{id}/cancel", routes::cancel)
              .add("POST", "/api/users/transactions", routes::order);
        return routes;
    }

    /**
     * Records a paid purchase of a product catalogue: its transaction and the subscription it
     * starts, and tells the user in their inbox.
     */
    synchronized Map<String, Object> purchase(Accounts.Account account, Map<String, Object> product, Map<String, Object> voucher) {
        Map<String, Object> subscription = start(account, product);
        long price = (Long) product.get("price");
        Map<String, Object> transaction = new LinkedHashMap<>();
        transaction.put("id", nextId++);
        transaction.put("guid", "ORD-" + transaction.get("id"));
        transaction.put("subtotal", price);
        transaction.put("discount_amount", price);
        transaction.put("total", 0);
        transaction.put("payment_method", "Voucher");
        transaction.put("payment_status", "success");
        transaction.put("payment_date", subscription.get("start_at"));
        transaction.put("payment_via", "voucher");
        transaction.put("product_catalog", Map.of("id", product.get("id"), "name", product.get("name")));
        transaction.put("voucher_detail", voucher);
        transaction.put("upsell_subscription", null);
        transaction.put("redirect_url", "/packages/" + product.get("id"));
        transactions.computeIfAbsent(account.id, id -> new ArrayList<>()).add(0, transaction);
        return subscription;
    }

    /** Starts the subscription to a product catalogue and tells the user in their inbox. */
    private Map<String, Object> start(Accounts.Account account, Map<String, Object> product) {
        Instant start = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        Map<String, Object> subscription = new LinkedHashMap<>();
        subscription.put("id", nextId++);
        subscription.put("start_at", start.toString());
        subscription.put("end_at", start.plus((Long) product.get("day_duration"), ChronoUnit.DAYS).toString());
        subscription.put("recurring", false);
        subscription.put("is_cancelable", false);
        subscription.put("recurring_platform", null);
        subscription.put("product_catalog", product);
        subscription.put("package", Map.of("redirect_url", "/packages/" + product.get("id"),
            "single_purchase", product.containsKey("single_purchase")));
        subscriptions.computeIfAbsent(account.id, id -> new ArrayList<>()).add(subscription);
        inbox.notify(account, "subscription", product.get("full_name") + " is active",
            "Your subscription runs until " + subscription.get("end_at"), "/users/subscriptions");
        return subscription;
    }

    /** Whether the user holds a subscription still running (every package, and the ticket, carries the premium live stream). */
    synchronized boolean holdsRunning(Accounts.Account account) {
        for (Map<String, Object> each : subscriptions.getOrDefault(account.id, List.of())) {
            if (Instant.parse((String) each.get("end_at")).isAfter(Instant.now())) return true;
        }
        return false;
    }

    private synchronized Reply subscriptions(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        return Reply.ok(Map.of("subscriptions", subscriptions.getOrDefault(account.id, List.of())));
    }

    private synchronized Reply transactions(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        Instant since = "last_30_days".equals(call.query("filter")) ? Instant.now().minus(30, ChronoUnit.DAYS) : Instant.EPOCH;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> each : transactions.getOrDefault(account.id, List.of())) {
            if (!Instant.parse((String) each.get("payment_date")).isBefore(since)) list.add(each);
        }
        return Reply.ok(Map.of("transactions", list, "filter_options",
            List.of(Map.of("scope", "all", "text", "All"), Map.of("scope", "last_30_days", "text", "Last 30 days"))));
    }

    /** A bank-transfer order: pending until paid to its payment code (va_number); no subscription yet. */
    private Reply order(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        String code = call.field("voucher_code");
        Map<String, Object> voucher = code == null ? null : vouchers.apply(account, code);
        if (code != null && voucher == null) return Reply.error(422, "voucher " + code + " is unknown or used");
        return order(call, account, voucher);
    }

    private synchronized Reply order(Call call, Accounts.Account account, Map<String, Object> voucher) {
        Map<String, Object> transaction = new LinkedHashMap<>();
        transaction.put("id", nextId++);
        transaction.put("guid", "ORD-" + transaction.get("id"));
        String product = call.field("product_catalog_id");
        Map<String, Object> ordered = product == null ? null : products.apply(Long.parseLong(product));
        long total = Long.parseLong(call.field("total"));
        // the package's price, and what the voucher took off it
        long subtotal = ordered == null ? total : (Long) ordered.get("price");
        transaction.put("subtotal", subtotal);
        transaction.put("discount_amount", subtotal - total);
        transaction.put("total", total);
        // an order without a bank (the older checkout offers no choice of one) is paid on its payment page
        String bank = call.field("bank");
        transaction.put("payment_method", bank == null ? "Payment page" : bank + " Virtual Account");
        transaction.put("payment_status", "pending");
        transaction.put("payment_date", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        transaction.put("payment_via", bank == null ? "web" : "va");
        if (bank != null) transaction.put("va_number", String.format("8808%08d", (Long) transaction.get("id")));
        transaction.put("product_catalog", Map.of("id", product == null ? 0L : Long.parseLong(product), "name", call.field("product_name")));
        if (voucher != null) transaction.put("voucher_detail", voucher);
        transactions.computeIfAbsent(account.id, id -> new ArrayList<>()).add(0, transaction);
        return Reply.ok(transaction);
    }

    private synchronized Reply transaction(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        return transactions.getOrDefault(account.id, List.of()).stream()
            .filter(each -> String.valueOf(each.get("id")).equals(call.params.get("id"))).findFirst()
            .map(Reply::ok).orElse(Reply.error(404, "no transaction " + call.params.get("id")));
    }

    /** Ends a pending order with the status given; once paid, it starts the package ordered. */
    synchronized void end(Map<String, Object> transaction, String status) {
        boolean paid = "pending".equals(transaction.put("payment_status", status)) && "success".equals(status);
        Map<String, Object> product = products.apply((Long) ((Map<?, ?>) transaction.get("product_catalog")).get("id"));
        if (!paid || product == null) return;
        transactions.forEach((user, list) -> { if (list.contains(transaction)) start(accounts.find(user), product); });
    }

    /** A transaction of any user by its id (the payment page's order), or null. */
    synchronized Map<String, Object> transaction(String id) {
        for (List<Map<String, Object>> each : transactions.values()) {
            for (Map<String, Object> transaction : each) if (String.valueOf(transaction.get("id")).equals(id)) return transaction;
        }
        return null;
    }

    private synchronized Reply cancel(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        Map<String, Object> subscription = subscriptions.getOrDefault(account.id, List.of()).stream()
            .filter(each -> String.valueOf(each.get("id")).equals(call.params.get("id"))).findFirst().orElse(null);
        if (subscription == null) return Reply.error(404, "no subscription " + call.params.get("id"));
        if (!Boolean.TRUE.equals(subscription.get("is_cancelable"))) return Reply.error(422, "this subscription can't be cancelled");
        subscription.put("recurring", false);
        subscription.put("is_cancelable", false);
        return Reply.ok(subscription);
    }
}
