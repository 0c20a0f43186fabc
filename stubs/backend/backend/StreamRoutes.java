package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

/**
 * Stands in for the video CDN under /cdn/{name}: a URL carrying an hdnts token is answered with a
 * redirect to the same path carrying a new hdntl token; a URL with a known hdntl token gets the
 * media (a two-second silent WAV); anything else is refused (403).
 */
final class StreamRoutes implements HttpHandler {
    private final java.util.Set<String> tokens = java.util.concurrent.ConcurrentHashMap.newKeySet();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery();
        String path = exchange.getRequestURI().getRawPath();
        if (query.contains("hdnts=")) {
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            exchange.getResponseHeaders().set("Location", path + "?hdntl=" + token);
            exchange.sendResponseHeaders(302, -1);
        } else if (query.startsWith("hdntl=") && tokens.contains(query.substring(6))) {
            byte[] media = wav();
            exchange.getResponseHeaders().set("Content-Type", "audio/wav");
            exchange.sendResponseHeaders(200, media.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(media);
            }
        } else {
            exchange.sendResponseHeaders(403, -1);
        }
        exchange.close();
    }

    /** Two seconds of silence, 8 kHz 16-bit mono. */
    static byte[] wav() {
        ByteBuffer wav = ByteBuffer.allocate(44 + 32000).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + 32000).put("WAVEfmt ".getBytes()).putInt(16);
        wav.putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes()).putInt(32000);
        return wav.array();
    }
}
