package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the songs a recorded video can be set to. GET /api/audios lists
 * them (id, title, artist, uploader, length in seconds, the URL of the file); GET /audios/{id}.wav
 * is a song's file: as many seconds of silence as the song lasts (WAV, 8 kHz, 16-bit mono).
 */
final class AudioRoutes {
    private static final Object[][] SONGS = {
        {1L, "Morning Walk", "The Strollers", 15L},
        {2L, "City Lights", "Neon Avenue", 30L},
    };

    static void register(Router router, HttpServer server) {
        router.add("GET", "/api/audios", AudioRoutes::list);
        server.createContext("/audios/", AudioRoutes::file);
    }

    private static Reply list(Call call) {
        List<Map<String, Object>> audios = new ArrayList<>();
        for (Object[] song : SONGS) {
            Map<String, Object> audio = new LinkedHashMap<>();
            audio.put("id", song[0]);
            audio.put("title", song[1]);
            audio.put("artist", song[2]);
            audio.put("uploader", "Sound library");
            audio.put("duration", song[3]);
            audio.put("url", "http://" + call.header("Host") + "/audios/" + song[0] + ".wav");
            audios.add(audio);
        }
        return Reply.ok(Map.of("audios", audios));
    }

    private static void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/audios/".length());
        Object[] found = null;
        for (Object[] song : SONGS) {
            if (name.equals(song[0] + ".wav")) found = song;
        }
        if (found == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        int data = 16000 * ((Long) found[3]).intValue();
        ByteBuffer wav = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16)
            .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
            .put("data".getBytes()).putInt(data);
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        exchange.sendResponseHeaders(200, wav.capacity());
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(wav.array());
        }
    }
}
