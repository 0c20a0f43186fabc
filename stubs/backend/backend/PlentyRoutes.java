package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the Plenty analytics API under /plenty. POST /plenty/visits {app,
 * created_at, session_id, request_time} keeps a visit; POST /plenty/events [{name, category,
 * payload}, ...] keeps a batch of events (an empty or non-array batch is refused, 400). GET
 * /plenty/visits and /plenty/events list what was kept (the events batch by batch).
 */
final class PlentyRoutes implements HttpHandler {
    private final List<Object> visits = new ArrayList<>();
    private final List<Object> batches = new ArrayList<>();

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        Object body = null;
        if (exchange.getRequestMethod().equals("POST")) {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                body = Json.parse(text);
            } catch (RuntimeException e) {
                body = null;
            }
        }
        int status = 200;
        Object reply = Map.of();
        switch (route) {
            case "POST /plenty/visits":
                if (body instanceof Map) visits.add(body); else status = 400;
                break;
            case "POST /plenty/events":
                if (body instanceof List && !((List<?>) body).isEmpty()) batches.add(body); else status = 400;
                break;
            case "GET /plenty/visits":
                reply = new ArrayList<>(visits);
                break;
            case "GET /plenty/events":
                reply = new ArrayList<>(batches);
                break;
            default:
                status = 404;
        }
        byte[] bytes = Json.write(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
