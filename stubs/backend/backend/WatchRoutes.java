package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in: the watch pages' engagement. GET /api/shorts/{id}/likes answers
 * {"liked": whether the signed-in user likes that short}; POST likes it, DELETE unlikes it. All
 * need a signed-in user (401 without one). POST /api/comments {"video_id", "content"} posts the
 * signed-in user's comment on a video (401 without one); GET /api/comments?video_id= lists a
 * video's comments, the oldest first, with their authors in "users". GET
 * /api/livestreamings/{id} answers a live stream of the schedule in "livestreamings" with its
 * streamer in "users" (and "is_drm" for a DRM-protected one; those of {@link #UPCOMING_LIVE}
 * start three and a half days after the server's start; GET /api/livestreamings lists those of the schedule);
 * its stream is served at /media/live-{id}.wav (a second of silence; see
 * {@link #media}); a premium live stream's "stream_url" goes only to a user who holds its ticket or
 * one of its packages (a running subscription), and is empty for anyone else.
 * GET /api/shorts answers the shorts feed in "shorts", in feed order: each short's episode
 * with its video (id, type, title, subtitle) and, for an episode of a series, its metadata (the
 * episode's title and subtitle). GET /api/shorts/{id}?type=video answers a short's video as the
 * player plays it: its id and its stream at /media/short-{id}.wav.
 */
final class WatchRoutes {
    private final Accounts accounts;
    private final SubscriptionRoutes subscriptions;
    private final Map<Integer, Set<String>> likes = new HashMap<>();
    private final List<Map<String, Object>> comments = new ArrayList<>();

    private WatchRoutes(Accounts accounts, SubscriptionRoutes subscriptions) {
        this.accounts = accounts;
        this.subscriptions = subscriptions;
    }

    static WatchRoutes register(Router router, Accounts accounts, SubscriptionRoutes subscriptions) {
        WatchRoutes routes = new WatchRoutes(accounts, subscriptions);
        router.add("GET", "/api/shorts", call -> shorts())
              .add("GET", "/api/shorts/{id}", WatchRoutes::shortVideo)
              .add("GET", "/api/shorts/{id}/likes", call -> routes.like(call, null))
              .add("POST", "/api/shorts/{id}/likes", call -> routes.like(call, true))
              .add("DELETE", "/api/shorts/{id}/likes", call -> routes.like(call, false))
              .add("POST", "/api/comments", routes::postComment)
              .add("GET", "/api/comments", routes::comments)
              .add("GET", "/api/livestreamings/{id}", routes::liveStream)
              .add("GET", "/api/livestreamings", routes::liveStreams);
        return routes;
    }

    /** Reads the user's like of a short, after setting it when {@code liked} is given. */
    private synchronized Reply like(Call call, Boolean liked) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        Set<String> mine = likes.computeIfAbsent(account.id, id -> new HashSet<>());
        String id = call.params.get("id");
        if (Boolean.TRUE.equals(liked)) mine.add(id);
        if (Boolean.FALSE.equals(liked)) mine.remove(id);
        return Reply.ok(Map.of("liked", mine.contains(id)));
    }


    private synchronized Reply postComment(Call call) {
        Accounts.Account account = accounts.signedIn(call.bearer());
        if (account == null) return Reply.error(401, "authentication required");
        String content = call.field("content");
        if (content == null || content.trim().isEmpty()) return Reply.error(422, "content is required");
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("id", comments.size() + 1);
        comment.put("video_id", Integer.parseInt(call.field("video_id")));
        comment.put("user_id", account.id);
        comment.put("content", content);
        comment.put("created_at", java.time.Instant.now().toString());
        comments.add(comment);
        return Reply.ok(comment);
    }

    private synchronized Reply comments(Call call) {
        List<Map<String, Object>> found = new ArrayList<>();
        Map<Object, Map<String, Object>> users = new LinkedHashMap<>();
        for (Map<String, Object> comment : comments) {
            if (String.valueOf(comment.get("video_id")).equals(call.query("video_id"))) {
                found.add(comment);
                Accounts.Account author = accounts.find((Integer) comment.get("user_id"));
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("id", author.id);
                user.put("name", author.name);
                user.put("username", author.username != null ? author.username : author.name);
                users.put(author.id, user);
            }
        }
        return Reply.ok(Map.of("comments", found, "users", new ArrayList<>(users.values())));
    }

    /** The shorts of the feed, in order: id, title, subtitle, and the series episode's title and subtitle (or none). */
    static final String[][] SHORTS = {
        {"31", "Knife skills in a minute", "Chef Rina", "Kitchen Hacks, episode 1", "Season 1"},
        {"32", "Sunrise over the bay", "Dimas travels", null, null},
        {"33", "Three chords, one song", "Guitar corner", null, null},
    };

    private static Reply shorts() {
        List<Map<String, Object>> feed = new ArrayList<>();
        for (String[] one : SHORTS) {
            Map<String, Object> episode = new LinkedHashMap<>();
            episode.put("video", Map.of("id", one[0], "type", "video", "title", one[1], "subtitle", one[2]));
            if (one[3] != null) episode.put("metadata", Map.of("title", one[3], "subtitle", one[4]));
            feed.add(Map.of("episode", episode));
        }
        return Reply.ok(Map.of("shorts", feed));
    }

    private static Reply shortVideo(Call call) {
        String id = call.params.get("id");
        for (String[] one : SHORTS) {
            if (one[0].equals(id) && "video".equals(call.query("type"))) {
                return Reply.ok(Map.of("id", Long.parseLong(id), "stream_url", "http://" + call.header("Host") + "/media/short-" + id + ".wav"));
            }
        }
        return Reply.error(404, "no short " + id);
    }

    /** The live streams on the schedule. */
    static final Map<String, String[]> LIVE = Map.of("1", new String[] {"Morning News Live", "landscape"},
        "2", new String[] {"Backstage with Ana", "portrait"});

    /** The live streams protected with DRM ("is_drm"), not on the public schedule. */
    static final Map<String, String[]> DRM_LIVE = Map.of("3", new String[] {"Final Match Live", "landscape"});

    /** The premium live streams ("is_premium": sold in packages, and in its ticket, see VoucherRoutes), not on the public schedule. */
    static final Map<String, String[]> PREMIUM_LIVE = Map.of("5", new String[] {"Final Match Kick-off", "landscape"});

    /** The live streams not yet started: each starts three and a half days after the server's start. */
    static final Map<String, String[]> UPCOMING_LIVE = Map.of("4", new String[] {"Cup Final Preview", "landscape"});

    private static final java.time.Instant STARTED = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS);

    private Reply liveStream(Call call) {
        String id = call.params.get("id");
        String[] live = LIVE.containsKey(id) ? LIVE.get(id) : DRM_LIVE.containsKey(id) ? DRM_LIVE.get(id)
            : UPCOMING_LIVE.containsKey(id) ? UPCOMING_LIVE.get(id) : PREMIUM_LIVE.get(id);
        if (live == null) return Reply.error(404, "no live stream " + id);
        return Reply.ok(Map.of("livestreamings", List.of(stream(id, live, call)), "users", List.of(STREAMER)));
    }

    private static final Map<String, Object> STREAMER = Map.of("id", 7, "name", "Newsroom", "username", "newsroom");

    /** The live streams on the schedule, by id, with their streamer. */
    private Reply liveStreams(Call call) {
        List<Map<String, Object>> streams = new ArrayList<>();
        new java.util.TreeMap<>(LIVE).forEach((id, live) -> streams.add(stream(id, live, call)));
        return Reply.ok(Map.of("livestreamings", streams, "users", List.of(STREAMER)));
    }

    private Map<String, Object> stream(String id, String[] live, Call call) {
        Map<String, Object> stream = new LinkedHashMap<>();
        stream.put("id", Integer.parseInt(id));
        stream.put("title", live[0]);
        stream.put("stream_type", live[1]);
        stream.put("is_drm", DRM_LIVE.containsKey(id));
        stream.put("is_premium", PREMIUM_LIVE.containsKey(id));
        Accounts.Account account = accounts.signedIn(call.bearer());
        boolean held = !PREMIUM_LIVE.containsKey(id) || account != null && subscriptions.holdsRunning(account);
        stream.put("stream_url", held ? "http://" + call.header("Host") + "/media/live-" + id + ".wav" : "");
        stream.put("user_id", 7);
        java.time.Instant upcoming = STARTED.plus(java.time.Duration.ofHours(84));
        stream.put("start_time", UPCOMING_LIVE.containsKey(id) ? upcoming.toString() : "2026-01-01T08:00:00Z");
        stream.put("end_time", UPCOMING_LIVE.containsKey(id) ? upcoming.plus(java.time.Duration.ofHours(2)).toString() : "2026-01-01T10:00:00Z");
        return stream;
    }

    /** The video qualities (heights) a DASH stream of /media offers. */
    static final int[] DASH_HEIGHTS = {360, 720, 1080};

    /** The subtitles a DASH stream of /media offers: file, language, label and line. */
    private static final String[][] SUBTITLES = {{"en.vtt", "en", "English", "Hello"}, {"id.vtt", "id", "Indonesia", "Halo"}};

    /**
     * Serves every /media file as one second of silence: a WAV file (8 kHz, 16-bit mono); a
     * .mpd file is a one-second DASH stream of the same name's folder: its video in three qualities
     * (360p, 720p, 1080p; no video data is served) and {@link #SUBTITLES} (WebVTT, one line for the
     * whole second).
     */
    static void media(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.endsWith(".mpd")) {
            StringBuilder mpd = new StringBuilder("<?xml version=\"1.0\"?>\n<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\""
                + " mediaPresentationDuration=\"PT1S\" minBufferTime=\"PT1S\" profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\">\n"
                + "<Period duration=\"PT1S\">\n<AdaptationSet contentType=\"video\" mimeType=\"video/mp4\">\n");
            for (int height : DASH_HEIGHTS) {
                mpd.append("<Representation id=\"").append(height).append("\" codecs=\"avc1.64001f\" width=\"").append(height * 16 / 9)
                    .append("\" height=\"").append(height).append("\" bandwidth=\"").append(height * 2000).append("\"><BaseURL>video-")
                    .append(height).append(".mp4</BaseURL></Representation>\n");
            }
            mpd.append("</AdaptationSet>\n");
            for (String[] subtitle : SUBTITLES) {
                mpd.append("<AdaptationSet contentType=\"text\" mimeType=\"text/vtt\" lang=\"").append(subtitle[1]).append("\"><Label>")
                    .append(subtitle[2]).append("</Label><Representation id=\"").append(subtitle[1])
                    .append("\" bandwidth=\"256\"><BaseURL>").append(subtitle[0]).append("</BaseURL></Representation></AdaptationSet>\n");
            }
            send(exchange, "application/dash+xml", mpd.append("</Period>\n</MPD>\n").toString().getBytes("UTF-8"));
            return;
        }
        for (String[] subtitle : SUBTITLES) {
            if (name.equals(subtitle[0])) {
                send(exchange, "text/vtt", ("WEBVTT\n\n00:00.000 --> 00:01.000\n" + subtitle[3] + "\n").getBytes("UTF-8"));
                return;
            }
        }
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + 16000).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + 16000).put("WAVEfmt ".getBytes()).putInt(16)
            .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
            .put("data".getBytes()).putInt(16000);
        send(exchange, "audio/wav", wav.array());
    }

    private static void send(com.sun.net.httpserver.HttpExchange exchange, String type, byte[] body) throws java.io.IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (java.io.OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
