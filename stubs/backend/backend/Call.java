package backend;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Part of the backend stand-in: one request, as the route handlers read it. */
final class Call {
    final String method;
    final String path;
    private final HttpExchange exchange;
    private final String body;

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getPath();
        this.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A query parameter (not decoded), or null when absent. */
    String query(String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) return null;
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
        }
        return null;
    }

    /** The token of an `Authorization: Bearer <token>` header, or null. */
    String bearer() {
        String value = header("Authorization");
        return value != null && value.startsWith("Bearer ") ? value.substring(7).trim() : null;
    }

    /** The JSON object posted; an empty body reads as an empty object. */
    @SuppressWarnings("unchecked")
    Map<String, Object> json() {
        Object value = Json.parse(body.isBlank() ? "{}" : body);
        if (!(value instanceof Map)) throw new IllegalArgumentException("a JSON object is expected");
        return (Map<String, Object>) value;
    }

    /** A string field of the posted JSON object, or null when absent or blank. */
    String field(String name) {
        Object value = json().get(name);
        return value == null || value.toString().isBlank() ? null : value.toString();
    }
}
