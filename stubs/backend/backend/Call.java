package backend;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Part of the backend stand-in: one request, as the route handlers read it. */
final class Call {
    final String method;
    final String path;
    private final HttpExchange exchange;
    private final String body;
    /** The body's bytes as they came (a multipart form's files). */
    private final byte[] raw;
    /** The values of the route's `{name}` path parts. */
    final Map<String, String> params = new HashMap<>();

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getPath();
        this.raw = exchange.getRequestBody().readAllBytes();
        this.body = new String(raw, StandardCharsets.UTF_8);
    }

    /** A query parameter's first value, decoded, or null. */
    String query(String name) {
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            if (URLDecoder.decode(parts[0], StandardCharsets.UTF_8).equals(name))
                return parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "";
        }
        return null;
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The token of an `Authorization: Bearer <token>` header, or null. */
    String bearer() {
        String value = header("Authorization");
        return value != null && value.startsWith("Bearer ") ? value.substring(7).trim() : null;
    }

    /** The JSON object posted; an empty body reads as an empty object. */
    @SuppressWarnings("unchecked")
    Map<String, Object> json() {
        if (String.valueOf(header("Content-Type")).startsWith("application/x-www-form-urlencoded")) return form();
        Object value = Json.parse(body.isBlank() ? "{}" : body);
        if (!(value instanceof Map)) throw new IllegalArgumentException("a JSON object is expected");
        return (Map<String, Object>) value;
    }

    /** The JSON array posted (content preferences). */
    List<?> jsonArray() {
        Object value = Json.parse(body);
        if (!(value instanceof List)) throw new IllegalArgumentException("a JSON array is expected");
        return (List<?>) value;
    }

    /** The fields of a form-encoded body. */
    private Map<String, Object> form() {
        Map<String, Object> fields = new HashMap<>();
        for (String pair : body.isBlank() ? new String[0] : body.split("&")) {
            String[] parts = pair.split("=", 2);
            fields.put(java.net.URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? java.net.URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    /** A string field of the posted JSON object (or form), or null when absent or blank. */
    String field(String name) {
        Object value = json().get(name);
        return value == null || value.toString().isBlank() ? null : value.toString();
    }

    /** A text part of a posted multipart form, or null when absent or blank. */
    String part(String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(
                "name=\"" + java.util.regex.Pattern.quote(name) + "\"[^\r\n]*\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--", java.util.regex.Pattern.DOTALL).matcher(body);
        return m.find() && !m.group(1).isBlank() ? m.group(1) : null;
    }

    /**
     * A file part of a posted multipart form, as {content type, bytes}, or null when
     * absent.
     */
    Object[] filePart(String name) {
        String latin = new String(raw, StandardCharsets.ISO_8859_1);
        String boundary = String.valueOf(header("Content-Type")).replaceFirst(".*boundary=\"?([^\";]+).*", "$1");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"" + java.util.regex.Pattern.quote(name)
                + "\"; filename=[^\r\n]*\r\n((?:[^\r\n]+\r\n)*)\r\n(.*?)\r\n--" + java.util.regex.Pattern.quote(boundary), java.util.regex.Pattern.DOTALL).matcher(latin);
        if (!m.find()) return null;
        java.util.regex.Matcher type = java.util.regex.Pattern.compile("(?i)Content-Type: *([^\r\n]+)").matcher(m.group(1));
        return new Object[] {type.find() ? type.group(1).trim() : "application/octet-stream", m.group(2).getBytes(StandardCharsets.ISO_8859_1)};
    }
}
