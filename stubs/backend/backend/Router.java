package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the backend stand-in: sends each request to the route registered for its method and
 * path. Each area of the API (identity, profile, ...) registers its routes in its own class.
 */
final class Router implements HttpHandler {

    interface Route {
        Reply handle(Call call) throws IOException;
    }

    private final Map<String, Route> routes = new HashMap<>();
    /** Routes whose path has `{name}` parts, tried in the order added when no exact path matches. */
    private final Map<Pattern, Route> patterns = new LinkedHashMap<>();

    Router add(String method, String path, Route route) {
        if (path.contains("{")) patterns.put(Pattern.compile(Pattern.quote(method + " " + path)
            .replaceAll("\\{(\\w+)}", "\\\\E(?<$1>[^/]+)\\\\Q")), route);
        else routes.put(method + " " + path, route);
        return this;
    }

    private Route match(Call call) {
        Route route = routes.get(call.method + " " + call.path);
        for (Map.Entry<Pattern, Route> entry : patterns.entrySet()) {
            if (route != null) break;
            Matcher matcher = entry.getKey().matcher(call.method + " " + call.path);
            if (!matcher.matches()) continue;
            Matcher names = Pattern.compile("\\(\\?<(\\w+)>").matcher(entry.getKey().pattern());
            while (names.find()) call.params.put(names.group(1), matcher.group(names.group(1)));
            route = entry.getValue();
        }
        return route;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange);
            Route route = match(call);
            reply = route == null ? Reply.error(404, "no route " + call.method + " " + call.path) : route.handle(call);
        } catch (IllegalArgumentException e) {
            reply = Reply.error(400, e.getMessage());
        } catch (RuntimeException e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        // A page (a String body with its own Content-Type) goes as it is; the rest as JSON.
        boolean page = reply.body instanceof String && reply.headers.containsKey("Content-Type");
        byte[] bytes = (page ? (String) reply.body : Json.write(reply.body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        reply.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
