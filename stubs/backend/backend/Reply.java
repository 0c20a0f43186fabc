package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/** Part of the backend stand-in: a JSON reply with its status and extra headers. */
final class Reply {
    final int status;
    final Object body;
    final Map<String, String> headers = new LinkedHashMap<>();

    Reply(int status, Object body) {
        this.status = status;
        this.body = body;
    }

    static Reply ok(Object body) {
        return new Reply(200, body);
    }

    static Reply error(int status, String message) {
        return new Reply(status, Map.of("error", message));
    }

    Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
