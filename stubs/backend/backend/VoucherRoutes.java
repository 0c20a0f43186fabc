package backend;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in: the voucher catalogue made here at start, with the product
 * catalogues (packages) they are for. GET /api/vouchers and GET /api/product_catalogs/{id}/vouchers
 * list the vouchers the user has not used; GET /api/vouchers/{code}/check tells what a voucher
 * gives; POST /api/vouchers/activate {voucher_code, product_catalog_id, ...} redeems it: the
 * purchase goes to {@link SubscriptionRoutes}, and a voucher used before answers error 10030015;
 * TELCO answers 10030013 until the user's phone is verified, BIRTHDAY 10030014 until their profile
 * holds a birth date and a gender, a voucher for package 6 (FAMILY) 10030016 until the user has sent
 * their personal data. An order made with a voucher spends it (see {@link SubscriptionRoutes}).
 * All need a signed-in user, except GET /api/ecommerce_partners (the shops that sell vouchers) and
 * GET /api/product_catalogs (also for a video or live stream: the packages on sale). Package 5 is a
 * single purchase (a match ticket): it is on sale only among a premium live stream's packages; its voucher gives it too.
 * Package 6 needs the buyer's personal data (personal_data_required, until the user has sent it):
 * GET /api/product_catalogs/{id}/personal_data_form answers its form's URL {url} (a page of its
 * own per request: GET /personal_data_forms/{form}); POST /personal_data_forms/{form} {full_name,
 * id_number} records it and redirects to /personal_data_forms/{form}/done. GET /paywall: the web
 * paywall page, a link per package on sale (to /paywall?product_id={id}, which the app takes to checkout).
 */
final class VoucherRoutes {
    static final int PHONE_VERIFICATION_REQUIRED = 10030013, BIRTHDATE_GENDER_REQUIRED = 10030014, USED_VOUCHER = 10030015,
        PERSONAL_DATA_REQUIRED = 10030016;

    private final Accounts accounts;
    private final SubscriptionRoutes subscriptions;
    private final Map<Long, Map<String, Object>> products = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> vouchers = new LinkedHashMap<>();
    private final Map<Integer, Set<String>> used = new HashMap<>();
    /** A personal data form's id: the user it was made for; and the users who sent theirs. */
    private final Map<String, Integer> forms = new HashMap<>();
    private final Set<Integer> personalData = new HashSet<>();

    private VoucherRoutes(Accounts accounts, SubscriptionRoutes subscriptions) {
        this.accounts = accounts;
        this.subscriptions = subscriptions;
        product(3L, "Premier", "Premier 30 Days", 30L, 49000L);
        product(4L, "Sports", "Sports 7 Days", 7L, 19000L);
        product(5L, "Final Match", "Final Match ticket", 1L, 25000L);
        products.get(5L).put("single_purchase", true);
        product(6L, "Family", "Family 30 Days", 30L, 59000L);
        products.get(6L).put("personal_data_required", true);
        voucher(1L, "HEMAT", 3L, "activation", 49000L);
        voucher(2L, "SPORT10", 4L, "value", 10000L);
        voucher(3L, "FINAL", 5L, "activation", 25000L);
        voucher(4L, "TELCO", 3L, "activation", 49000L);
        voucher(5L, "BIRTHDAY", 3L, "activation", 49000L);
        voucher(6L, "FAMILY", 6L, "activation", 59000L);
        subscriptions.vouchers = this::spend;
        subscriptions.products = products::get;
    }

    static void register(Router router, Accounts accounts, SubscriptionRoutes subscriptions) {
        VoucherRoutes routes = new VoucherRoutes(accounts, subscriptions);
        router.add("GET", "/api/vouchers", routes::list)
              .add("GET", "/api/product_catalogs/{product}/vouchers", routes::list)
              .add("GET", "/api/vouchers/{code}/check", routes::check)
              .add("POST", "/api/vouchers/activate", routes::activate)
              .add("GET", "/api/ecommerce_partners", routes::partners)
              .add("GET", "/api/product_catalogs", routes::catalogue)
              .add("GET", "/api/videos/{id}/product_catalogs", routes::catalogue)
              .add("GET", "/api/livestreamings/{id}/product_catalogs", routes::catalogue)
              .add("GET", "/api/product_catalogs/{product}/personal_data_form", routes::personalDataForm)
              .add("GET", "/personal_data_forms/{form}", routes::formPage)
              .add("POST", "/personal_data_forms/{form}", routes::sendForm)
              .add("GET", "/personal_data_forms/{form}/done", call -> html("<p>Thank you, your data is saved.</p>"))
              .add("GET", "/paywall", routes::paywall);
    }

    private synchronized Reply paywall(Call call) {
        StringBuilder page = new StringBuilder("<h1>Choose your package</h1>");
        for (Map<String, Object> product : products.values()) {
            if (product.containsKey("single_purchase")) continue;
            page.append("<p><a id=\"product_").append(product.get("id")).append("\" href=\"/paywall?product_id=")
                .append(product.get("id")).append("\">").append(product.get("full_name")).append("</a></p>");
        }
        return html(page.toString());
    }

    private void product(long id, String name, String fullName, long days, long price) {
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("id", id);
        product.put("name", name);
        product.put("full_name", fullName);
        product.put("day_duration", days);
        product.put("color_theme", "#ffffff");
        product.put("price", price);
        products.put(id, product);
    }

    private void voucher(long id, String code, long productId, String type, long amount) {
        Map<String, Object> product = products.get(productId);
        Map<String, Object> voucher = new LinkedHashMap<>();
        voucher.put("id", id);
        voucher.put("title", code + " for " + product.get("name"));
        voucher.put("description", "A voucher for " + product.get("full_name"));
        voucher.put("rule_description", null);
        voucher.put("end_date", LocalDate.now(ZoneOffset.UTC).plusDays(90).toString());
        voucher.put("code", code);
        voucher.put("amount", amount);
        voucher.put("image_app", "/images/vouchers/" + code + ".png");
        voucher.put("image_mobile", "/images/vouchers/" + code + "-mobile.png");
        voucher.put("tnc", null);
        voucher.put("product_catalog_id", productId);
        voucher.put("product_catalog_full_name", product.get("full_name"));
        voucher.put("product_catalog_price", product.get("price"));
        voucher.put("reduced_price", Math.max(0, (Long) product.get("price") - amount));
        voucher.put("payment_option_names", List.of("Voucher"));
        voucher.put("voucher_discount_type", type);
        vouchers.put(code, voucher);
    }

    /**
     * The packages on sale, as one featured group (no sign-in needed); every package
     * carries every video and live stream, and a premium live stream is also sold in its ticket.
     */
    private synchronized Reply catalogue(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        boolean premium = call.path.startsWith("/api/livestreamings/") && WatchRoutes.PREMIUM_LIVE.containsKey(call.params.get("id"));
        List<Map<String, Object>> sold = new ArrayList<>();
        for (Map<String, Object> product : products.values()) {
            if (product.containsKey("single_purchase") && !premium) continue;
            Map<String, Object> item = new LinkedHashMap<>(product);
            item.put("undiscounted_price", product.get("price"));
            item.put("description", "Every film and series for " + product.get("day_duration") + " days");
            item.put("checkout_description", product.get("full_name"));
            item.put("google_product_id", null);
            item.put("personal_data_required", product.containsKey("personal_data_required")
                && (account == null || !personalData.contains(account.id)));
            sold.add(item);
        }
        Map<String, Object> featured = new LinkedHashMap<>();
        featured.put("title", "Packages");
        featured.put("description", "Watch without limits");
        featured.put("product_catalogs", sold);
        featured.put("color_theme", "#ffffff");
        featured.put("tnc", null);
        return Reply.ok(Map.of("featured_product_catalogs", List.of(featured)));
    }

    /** A new personal data form of the signed-in user for a package that needs it. */
    private synchronized Reply personalDataForm(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        Map<String, Object> product = products.get(Long.parseLong(call.params.get("product")));
        if (product == null || !product.containsKey("personal_data_required")) return Reply.error(404, "no personal data form");
        String form = java.util.UUID.randomUUID().toString();
        forms.put(form, account.id);
        return Reply.ok(Map.of("url", "http://" + call.header("Host") + "/personal_data_forms/" + form));
    }

    private synchronized Reply formPage(Call call) {
        if (!forms.containsKey(call.params.get("form"))) return Reply.error(404, "no such form");
        return html("<form method=\"post\"><input name=\"full_name\"><input name=\"id_number\">"
            + "<button type=\"submit\">Send</button></form>");
    }

    private synchronized Reply sendForm(Call call) {
        Integer user = forms.get(call.params.get("form"));
        if (user == null) return Reply.error(404, "no such form");
        if (call.field("full_name") == null || call.field("id_number") == null) return Reply.error(422, "full_name and id_number are needed");
        personalData.add(user);
        String done = "/personal_data_forms/" + call.params.get("form") + "/done";
        return new Reply(302, Map.of("location", done)).header("Location", done);
    }

    private static Reply html(String body) {
        return Reply.ok("<html><body>" + body + "</body></html>").header("Content-Type", "text/html; charset=utf-8");
    }

    /** The shops that sell vouchers (no sign-in needed). */
    private Reply partners(Call call) {
        return Reply.ok(Map.of("ecommerces", List.of(
            partner(1L, "Shop A", "https://shop-a.example/vouchers", "10% off Premier vouchers"),
            partner(2L, "Shop B", "https://shop-b.example/vouchers", null))));
    }

    private static Map<String, Object> partner(long id, String title, String url, String promo) {
        Map<String, Object> partner = new LinkedHashMap<>();
        partner.put("id", id);
        partner.put("title", title);
        partner.put("icon_url", "/images/partners/" + id + ".png");
        partner.put("url", url);
        partner.put("promo_text", promo);
        return partner;
    }

    private synchronized Reply list(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        String product = call.params.get("product");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> voucher : vouchers.values()) {
            boolean forProduct = product == null || product.equals(String.valueOf(voucher.get("product_catalog_id")));
            if (forProduct && !used.getOrDefault(account.id, Set.of()).contains(voucher.get("code"))) list.add(voucher);
        }
        return Reply.ok(Map.of("vouchers", list));
    }

    private synchronized Reply check(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        Map<String, Object> voucher = vouchers.get(call.params.get("code"));
        if (voucher == null) return Reply.error(404, "no voucher " + call.params.get("code"));
        Map<String, Object> product = products.get((Long) voucher.get("product_catalog_id"));
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("voucher_id", voucher.get("id"));
        detail.put("voucher_end_date", LocalDate.parse((String) voucher.get("end_date")).atStartOfDay(ZoneOffset.UTC).toEpochSecond());
        detail.put("voucher_discount_type", voucher.get("voucher_discount_type"));
        detail.put("product_catalogs", List.of(Map.of("id", product.get("id"), "name", product.get("name"))));
        return Reply.ok(detail);
    }

    /** Spends the user's voucher on an order: its {id, code}, or null when it is unknown or used before. */
    private synchronized Map<String, Object> spend(Accounts.Account account, String code) {
        Map<String, Object> voucher = vouchers.get(code);
        if (voucher == null || !used.computeIfAbsent(account.id, id -> new HashSet<>()).add(code)) return null;
        return Map.of("id", voucher.get("id"), "code", code);
    }

    private synchronized Reply activate(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        Map<String, Object> voucher = vouchers.get(call.field("voucher_code"));
        if (voucher == null) return Reply.error(404, "no voucher " + call.field("voucher_code"));
        if (voucher.get("code").equals("TELCO") && !account.phoneVerified) {
            return voucherError(PHONE_VERIFICATION_REQUIRED, "Verify your phone number to use this voucher", null);
        }
        if (voucher.get("code").equals("BIRTHDAY") && (account.birthdate == null || account.gender == null)) {
            return voucherError(BIRTHDATE_GENDER_REQUIRED, "Tell us your birth date and gender to use this voucher", null);
        }
        Map<String, Object> product = products.get((Long) voucher.get("product_catalog_id"));
        if (product.containsKey("personal_data_required") && !personalData.contains(account.id)) {
            return voucherError(PERSONAL_DATA_REQUIRED, "Fill in your personal data to use this voucher", null);
        }
        if (!used.computeIfAbsent(account.id, id -> new HashSet<>()).add((String) voucher.get("code"))) {
            return voucherError(USED_VOUCHER, "This voucher has already been used", "/users/subscriptions");
        }
        Map<String, Object> subscription = subscriptions.purchase(account, product,
            Map.of("id", voucher.get("id"), "code", voucher.get("code")));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("subscription", Map.of("end_at", subscription.get("end_at"),
            "product_catalog", Map.of("id", product.get("id"), "name", product.get("name"))));
        reply.put("redirect_url", null);
        return Reply.ok(reply);
    }

    private static Reply voucherError(int code, String message, String redirectUrl) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("error_code", code);
        error.put("error_message", message);
        error.put("redirect_url", redirectUrl);
        return new Reply(422, error);
    }
}
