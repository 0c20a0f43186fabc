package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the backend stand-in: the marketing pages. GET /marketing/{page}: a campaign's page, with
 * a buy link for its package on sale (a link carrying {@code product_id}) and, where the campaign
 * has one, a free-trial link ({@code free_trial_id}); an unknown page is 404.
 */
final class MarketingRoutes {
    private final Map<String, Object[]> campaigns = new LinkedHashMap<>();

    private MarketingRoutes() {
        campaigns.put("sports", new Object[] {"Every match this week", 4L, 7});
        campaigns.put("premier", new Object[] {"Every film and series", 3L, null});
    }

    static void register(Router router) {
        router.add("GET", "/marketing/{page}", new MarketingRoutes()::page);
    }

    private Reply page(Call call) {
        Object[] campaign = campaigns.get(call.params.get("page"));
        if (campaign == null) return Reply.error(404, "no marketing page " + call.params.get("page"));
        String self = "/marketing/" + call.params.get("page");
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><body><h1>").append(campaign[0]).append("</h1>")
                .append("<a id=\"buy\" href=\"").append(self).append("?product_id=").append(campaign[1]).append("\">Buy now</a>");
        if (campaign[2] != null) {
            page.append("<a id=\"free_trial\" href=\"").append(self).append("?free_trial_id=").append(campaign[2]).append("\">Try it free</a>");
        }
        return Reply.ok(page.append("</body></html>").toString()).header("Content-Type", "text/html; charset=utf-8");
    }
}
