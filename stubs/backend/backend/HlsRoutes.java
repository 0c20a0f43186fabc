package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the HLS streams under /hls/{name}/: master.m3u8 offers each stream in the qualities
 * below, with the subtitles below; {height}.m3u8 lists a quality's segments, subtitles-{language}.m3u8
 * a subtitle's one WebVTT file. The segments (MPEG-TS) hold no samples: the stand-in encodes no video.
 */
final class HlsRoutes implements HttpHandler {
    /** Height and bandwidth (bits/s) of each quality. */
    private static final int[][] QUALITIES = {{360, 800_000}, {720, 2_400_000}, {1080, 4_800_000}};
    /** Language and name of each subtitle. */
    private static final String[][] SUBTITLES = {{"en", "English"}, {"id", "Indonesia"}};
    private static final int SEGMENTS = 6;
    private static final int SEGMENT_SECONDS = 5;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String file = path.substring(path.lastIndexOf('/') + 1);
        String body = null;
        String type = "application/vnd.apple.mpegurl";
        if (file.equals("master.m3u8")) {
            body = master();
        } else if (file.startsWith("subtitles-") && file.endsWith(".m3u8")) {
            body = playlist(1, SEGMENTS * SEGMENT_SECONDS, file.replace(".m3u8", ".vtt"));
        } else if (file.endsWith(".m3u8")) {
            body = playlist(SEGMENTS, SEGMENT_SECONDS, file.replace(".m3u8", "-%d.ts"));
        } else if (file.startsWith("subtitles-") && file.endsWith(".vtt")) {
            String language = file.substring(10, file.length() - 4);
            body = "WEBVTT\n\n00:00:00.000 --> 00:00:05.000\n" + language + "\n";
            type = "text/vtt";
        } else if (file.endsWith(".ts")) {
            body = "";
            type = "video/mp2t";
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private static String master() {
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n");
        for (String[] subtitle : SUBTITLES) {
            m3u8.append("#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subs\",LANGUAGE=\"").append(subtitle[0])
                .append("\",NAME=\"").append(subtitle[1]).append("\",AUTOSELECT=YES,URI=\"subtitles-")
                .append(subtitle[0]).append(".m3u8\"\n");
        }
        for (int[] quality : QUALITIES) {
            m3u8.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(quality[1]).append(",RESOLUTION=")
                .append(quality[0] * 16 / 9).append('x').append(quality[0])
                .append(",CODECS=\"avc1.64001f,mp4a.40.2\",SUBTITLES=\"subs\"\n").append(quality[0]).append(".m3u8\n");
        }
        return m3u8.toString();
    }

    /** A VOD playlist of {@code count} segments of {@code seconds} each, named by {@code name} (a format taking the index). */
    private static String playlist(int count, int seconds, String name) {
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-TARGETDURATION:")
            .append(seconds).append('\n');
        for (int i = 0; i < count; i++) {
            m3u8.append("#EXTINF:").append(seconds).append(".0,\n").append(String.format(name, i)).append('\n');
        }
        return m3u8.append("#EXT-X-ENDLIST\n").toString();
    }
}
