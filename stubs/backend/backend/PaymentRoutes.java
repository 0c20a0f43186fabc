package backend;

import java.util.Map;

/**
 * Part of the backend stand-in: the payment page of a transaction (see {@link SubscriptionRoutes}).
 * GET /api/transactions/{id}/payment_url (the signed-in user's transaction: its page's URL);
 * GET /payments/{id} (the page: the order to pay); POST /payments/{id} (pays it: the transaction
 * becomes a success, its package starts, and the page redirects to its finish URL
 * /payments/finish?transaction_id={id});
 * POST /payments/{id}/cancel (the page's cancel: the transaction is canceled, then the same redirect);
 * GET /payments/finish (the order's status).
 */
final class PaymentRoutes {
    private final Accounts accounts;
    private final SubscriptionRoutes subscriptions;

    private PaymentRoutes(Accounts accounts, SubscriptionRoutes subscriptions) {
        this.accounts = accounts;
        this.subscriptions = subscriptions;
    }

    static void register(Router router, Accounts accounts, SubscriptionRoutes subscriptions) {
        PaymentRoutes routes = new PaymentRoutes(accounts, subscriptions);
        router.add("GET", "/api/transactions/{id}/payment_url", routes::paymentUrl)
              .add("GET", "/payments/finish", routes::finish)
              .add("GET", "/payments/{id}", routes::page)
              .add("POST", "/payments/{id}", routes::pay)
              .add("POST", "/payments/{id}/cancel", routes::cancel);
    }

    private Reply paymentUrl(Call call) {
        if (accounts.signedIn(call.bearer()) == null) return Reply.error(401, "authentication required");
        Map<String, Object> transaction = subscriptions.transaction(call.params.get("id"));
        if (transaction == null) return Reply.error(404, "no transaction " + call.params.get("id"));
        if (!"pending".equals(transaction.get("payment_status"))) return Reply.error(422, "this transaction is paid");
        return Reply.ok(Map.of("payment_url", "http://" + call.header("Host") + "/payments/" + transaction.get("id")));
    }

    private Reply page(Call call) {
        Map<String, Object> transaction = subscriptions.transaction(call.params.get("id"));
        if (transaction == null) return Reply.error(404, "no transaction " + call.params.get("id"));
        return Reply.ok(Map.of("order", transaction.get("guid"), "total", transaction.get("total"),
            "payment_method", transaction.get("payment_method"), "status", transaction.get("payment_status")));
    }

    private Reply pay(Call call) {
        return end(call, "success");
    }

    private Reply cancel(Call call) {
        return end(call, "canceled");
    }

    /** A pending order ends with the status given and the page goes to its finish URL. */
    private Reply end(Call call, String status) {
        Map<String, Object> transaction = subscriptions.transaction(call.params.get("id"));
        if (transaction == null) return Reply.error(404, "no transaction " + call.params.get("id"));
        subscriptions.end(transaction, status);
        String finish = "/payments/finish?transaction_id=" + transaction.get("id");
        return new Reply(302, Map.of("location", finish)).header("Location", finish);
    }

    private Reply finish(Call call) {
        Map<String, Object> transaction = subscriptions.transaction(call.query("transaction_id"));
        if (transaction == null) return Reply.error(404, "no transaction " + call.query("transaction_id"));
        return Reply.ok(Map.of("order", transaction.get("guid"), "status", transaction.get("payment_status")));
    }
}
