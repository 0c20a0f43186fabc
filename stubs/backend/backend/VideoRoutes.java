package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the backend stand-in: the creator's videos and the storage their files go to.
 * POST /api/videos (form title, description, tag_list, group_id, channel_id, contest_id; signed in)
 * creates a video record; GET/PUT/DELETE /api/videos/{id} read, change (JSON title, description,
 * tag_list; the owner only) and delete it (the owner only); GET /api/s3?video_id=&filename= hands out the storage key with a signed
 * policy for it; POST /storage (multipart: key, policy, signature, file) stores the bytes; POST
 * /api/videos/{id}/transcode (form media_key) takes a stored file and publishes the video.
 * GET /fluid_watch/video/{id} answers a video's watch page: its information component.
 * GET /api/groups lists the groups a video can be uploaded to.
 * GET /api/videos/{id} also answers the video as the watch page reads it: "videos",
 * "users" (its owner), "clips" (its stream at /media/{media key}, once transcoded) and "channels" (the
 * channels of {@link #CHANNELS} its owner's published videos are in, its own first); once transcoded, the
 * video's "downloads" (quality, url, size: a DASH stream's qualities, else its one file). GET
 * /api/videos/{id}/likes answers {"liked", "total_likes"} for the signed-in user (401 without
 * one); POST likes the video, DELETE unlikes it. GET /api/videos/{id}/related answers the other
 * published videos sharing a tag with it, newest first, with their owners. GET
 * /api/videos/{id}/contest answers the contest a video was entered in (by vote: its votes, and
 * whether the signed-in user voted); POST /api/votes/by_vote {"contest_id", "video_id"} is the
 * signed-in user's vote for it (401 without one), one a user.
 * Paths carry ids, so this class is its own handler (registered for /api/videos, /api/s3, /storage,
 * /fluid_watch).
 */
final class VideoRoutes implements HttpHandler {
    private static final Pattern VIDEO = Pattern.compile("/api/videos/(\\d+)");
    private static final Pattern TRANSCODE = Pattern.compile("/api/videos/(\\d+)/transcode");
    private static final Pattern WATCH_PAGE = Pattern.compile("/fluid_watch/video/(\\d+)");
    private static final Pattern LIKES = Pattern.compile("/api/videos/(\\d+)/likes");
    private static final Pattern RELATED = Pattern.compile("/api/videos/(\\d+)/related");
    private static final Pattern CONTEST = Pattern.compile("/api/videos/(\\d+)/contest");

    private final Accounts accounts;
    private final String secret = Long.toHexString(new java.security.SecureRandom().nextLong());
    private final Map<Integer, Map<String, Object>> videos = new LinkedHashMap<>();
    private final Map<Integer, java.util.Set<Integer>> likes = new HashMap<>();
    private final Map<Integer, java.util.Set<Integer>> votes = new HashMap<>();
    final Map<String, byte[]> storage = new HashMap<>();
    private int nextId = 1;

    VideoRoutes(Accounts accounts) {
        this.accounts = accounts;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(exchange);
        } catch (IllegalArgumentException e) {
            reply = Reply.error(400, e.getMessage());
        } catch (RuntimeException e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        byte[] bytes = Json.write(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The videos a user created, oldest first. */
    synchronized List<Map<String, Object>> byUser(int userId) {
        List<Map<String, Object>> mine = new java.util.ArrayList<>();
        for (Map<String, Object> video : videos.values()) if (Integer.valueOf(userId).equals(video.get("user_id"))) mine.add(video);
        return mine;
    }

    /** The video with this id, or null. */
    synchronized Map<String, Object> byId(int id) {
        return videos.get(id);
    }

    /** The published videos, oldest first. */
    synchronized List<Map<String, Object>> published() {
        List<Map<String, Object>> published = new ArrayList<>();
        for (Map<String, Object> video : videos.values()) if (Boolean.TRUE.equals(video.get("published"))) published.add(video);
        return published;
    }

    /** The videos carrying a tag, newest first. */
    synchronized List<Map<String, Object>> byTag(String tag) {
        List<Map<String, Object>> tagged = new ArrayList<>();
        for (Map<String, Object> video : videos.values()) if (((List<?>) video.get("tag_list")).contains(tag)) tagged.add(0, video);
        return tagged;
    }

    private synchronized Reply route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (path.equals("/storage") && method.equals("POST")) return store(contentType, body);
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        Accounts.Account account = auth != null && auth.startsWith("Bearer ") ? accounts.signedIn(auth.substring(7).trim()) : null;
        String text = new String(body, StandardCharsets.UTF_8);
        if (path.equals("/api/videos") && method.equals("POST")) return create(account, form(text));
        if (path.equals("/api/groups") && method.equals("GET")) return Reply.ok(Map.of("groups", List.of(
                Map.of("id", 7, "name", "Cats", "description", "Cat videos", "is_default", false),
                Map.of("id", 9, "name", "Travel", "description", "Trips", "is_default", false))));
        if (path.equals("/api/s3") && method.equals("GET")) return storageKey(account, form(exchange.getRequestURI().getRawQuery()));
        Matcher transcode = TRANSCODE.matcher(path);
        if (transcode.matches() && method.equals("POST")) return transcode(account, Integer.parseInt(transcode.group(1)), form(text));
        Matcher page = WATCH_PAGE.matcher(path);
        if (page.matches() && method.equals("GET")) return watchPage(Integer.parseInt(page.group(1)));
        Matcher liking = LIKES.matcher(path);
        if (liking.matches()) return likes(account, Integer.parseInt(liking.group(1)), method);
        Matcher contest = CONTEST.matcher(path);
        if (contest.matches() && method.equals("GET")) return contest(account, Integer.parseInt(contest.group(1)));
        if (path.equals("/api/votes/by_vote") && method.equals("POST")) return vote(account, text);
        Matcher related = RELATED.matcher(path);
        if (related.matches() && method.equals("GET")) return related(Integer.parseInt(related.group(1)));
        Matcher one = VIDEO.matcher(path);
        if (one.matches()) {
            Map<String, Object> video = videos.get(Integer.parseInt(one.group(1)));
            if (video == null) return Reply.error(404, "no video " + one.group(1));
            switch (method) {
                case "GET": return Reply.ok(watched(video, exchange.getRequestHeaders().getFirst("Host")));
                case "PUT": return update(account, video, text);
                case "DELETE":
                    if (!owns(account, video)) return Reply.error(401, "authentication required");
                    videos.remove(video.get("id"));
                    return Reply.ok(Map.of("deleted", video.get("id")));
                default: break;
            }
        }
        return Reply.error(404, "no route " + method + " " + path);
    }

    private Reply create(Accounts.Account account, Map<String, String> form) {
        if (account == null) return Reply.error(401, "authentication required");
        String title = form.get("title");
        if (title == null || title.isBlank()) return Reply.error(422, "title can't be blank");
        Map<String, Object> video = new LinkedHashMap<>();
        int id = nextId++;
        video.put("id", id);
        video.put("user_id", account.id);
        video.put("title", title);
        video.put("description", form.getOrDefault("description", ""));
        video.put("tag_list", tags(form.get("tag_list")));
        video.put("uploading", true);
        video.put("published", false);
        video.put("playable", false);
        if (form.get("contest_id") != null) video.put("contest_id", Integer.parseInt(form.get("contest_id")));
        if (form.get("group_id") != null) video.put("group_id", Integer.parseInt(form.get("group_id")));
        if (form.get("channel_id") != null) video.put("channel_id", Integer.parseInt(form.get("channel_id")));
        videos.put(id, video);
        return Reply.ok(Map.of("video_id", id));
    }

    private Reply watchPage(int id) {
        Map<String, Object> video = videos.get(id);
        if (video == null) return Reply.error(404, "no video " + id);
        Accounts.Account owner = accounts.find((Integer) video.get("user_id"));
        Map<String, Object> uploader = new LinkedHashMap<>();
        uploader.put("display_name", owner.username != null ? owner.username : owner.name);
        uploader.put("image_url", "");
        uploader.put("is_verified", false);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", video.get("title"));
        data.put("description", video.get("description"));
        data.put("detail_title", video.get("title"));
        data.put("uploader", uploader);
        return Reply.ok(Map.of("components", List.of(Map.of("name", "general_watch_page/information", "data", data))));
    }

    /** The video with itself, its owner and its clip as the watch page reads them. */
    private Map<String, Object> watched(Map<String, Object> video, String host) {
        Map<String, Object> shown = new LinkedHashMap<>(video);
        int id = (Integer) video.get("id");
        shown.put("total_likes", likes.getOrDefault(id, java.util.Set.of()).size());
        shown.put("join_contest", video.get("contest_id") != null);
        Map<String, Object> reply = new LinkedHashMap<>(shown);
        reply.put("videos", List.of(shown));
        reply.put("users", List.of(owner(video)));
        List<Map<String, Object>> clips = new ArrayList<>();
        if (video.get("media_key") != null) {
            String media = "http://" + host + "/media/" + video.get("media_key");
            clips.add(Map.of("id", id, "video_id", id, "position", 0, "hls_url", media));
            shown.put("downloads", downloads(media));
        }
        reply.put("clips", clips);
        reply.put("channels", channels(video));
        return reply;
    }

    /** A transcoded video's one file, downloadable: its height, and the size of what /media serves (a second of sound). */
    static final int TRANSCODED_HEIGHT = 360;
    static final int MEDIA_SIZE = 44 + 16000;

    /** The downloads a video's media has: a DASH stream's, one a quality (its video file served by /media); else its one file. */
    private static List<Map<String, Object>> downloads(String media) {
        if (!media.endsWith(".mpd")) return List.of(Map.of("quality", TRANSCODED_HEIGHT, "url", media, "size", MEDIA_SIZE));
        List<Map<String, Object>> downloads = new ArrayList<>();
        for (int height : WatchRoutes.DASH_HEIGHTS) downloads.add(Map.of("quality", height, "url", media, "size", MEDIA_SIZE));
        return downloads;
    }

    /** The channels (collections) videos are uploaded to: id, name. */
    static final Map<Integer, String> CHANNELS = Map.of(3, "Match Highlights", 4, "Coach Interviews");

    /** The channels the video's owner has published videos in, the video's own first. */
    private List<Map<String, Object>> channels(Map<String, Object> video) {
        java.util.LinkedHashSet<Object> ids = new java.util.LinkedHashSet<>();
        if (video.get("channel_id") != null && CHANNELS.containsKey(video.get("channel_id"))) ids.add(video.get("channel_id"));
        for (Map<String, Object> other : videos.values()) {
            if (other.get("user_id").equals(video.get("user_id")) && Boolean.TRUE.equals(other.get("published"))
                    && other.get("channel_id") != null && CHANNELS.containsKey(other.get("channel_id"))) ids.add(other.get("channel_id"));
        }
        List<Map<String, Object>> channels = new ArrayList<>();
        for (Object id : ids) {
            Map<String, Object> channel = new LinkedHashMap<>();
            channel.put("id", id);
            channel.put("user_id", video.get("user_id"));
            channel.put("name", CHANNELS.get(id));
            channel.put("image_url_medium", "/images/channels/" + id + ".jpg");
            channels.add(channel);
        }
        return channels;
    }

    private Map<String, Object> owner(Map<String, Object> video) {
        Accounts.Account owner = accounts.find((Integer) video.get("user_id"));
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", owner.id);
        user.put("name", owner.name);
        user.put("username", owner.username != null ? owner.username : owner.name);
        return user;
    }

    private Reply likes(Accounts.Account account, int id, String method) {
        if (!videos.containsKey(id)) return Reply.error(404, "no video " + id);
        if (account == null) return Reply.error(401, "authentication required");
        java.util.Set<Integer> fans = likes.computeIfAbsent(id, key -> new java.util.HashSet<>());
        if (method.equals("POST")) fans.add(account.id);
        else if (method.equals("DELETE")) fans.remove(account.id);
        else if (!method.equals("GET")) return Reply.error(405, "method not allowed");
        return Reply.ok(Map.of("liked", fans.contains(account.id), "total_likes", fans.size()));
    }

    private Reply contest(Accounts.Account account, int id) {
        Map<String, Object> video = videos.get(id);
        if (video == null || video.get("contest_id") == null) return Reply.error(404, "no contest for video " + id);
        java.util.Set<Integer> voters = votes.computeIfAbsent(id, key -> new java.util.HashSet<>());
        Map<String, Object> contest = new LinkedHashMap<>();
        contest.put("id", video.get("contest_id"));
        contest.put("type", "ContestByVote");
        contest.put("closed", false);
        contest.put("voted", account != null && voters.contains(account.id));
        contest.put("vote_count", voters.size());
        return Reply.ok(contest);
    }

    private Reply vote(Accounts.Account account, String text) {
        if (account == null) return Reply.error(401, "authentication required");
        Map<?, ?> body = (Map<?, ?>) Json.parse(text.isBlank() ? "{}" : text);
        int id = Integer.parseInt(String.valueOf(body.get("video_id")));
        Map<String, Object> video = videos.get(id);
        if (video == null || !String.valueOf(video.get("contest_id")).equals(String.valueOf(body.get("contest_id")))) {
            return Reply.error(422, "video " + id + " is not in contest " + body.get("contest_id"));
        }
        votes.computeIfAbsent(id, key -> new java.util.HashSet<>()).add(account.id);
        return contest(account, id);
    }

    private Reply related(int id) {
        Map<String, Object> video = videos.get(id);
        if (video == null) return Reply.error(404, "no video " + id);
        List<Map<String, Object>> found = new ArrayList<>();
        List<Map<String, Object>> owners = new ArrayList<>();
        for (Map<String, Object> other : videos.values()) {
            if (other == video || !Boolean.TRUE.equals(other.get("published"))) continue;
            List<?> tags = new ArrayList<>((List<?>) other.get("tag_list"));
            tags.retainAll((List<?>) video.get("tag_list"));
            if (tags.isEmpty()) continue;
            found.add(0, other);
            owners.add(owner(other));
        }
        return Reply.ok(Map.of("videos", found, "users", owners));
    }

    private Reply update(Accounts.Account account, Map<String, Object> video, String text) {
        if (!owns(account, video)) return Reply.error(401, "authentication required");
        Object parsed = Json.parse(text.isBlank() ? "{}" : text);
        if (!(parsed instanceof Map)) throw new IllegalArgumentException("a JSON object is expected");
        Map<?, ?> changes = (Map<?, ?>) parsed;
        if (changes.containsKey("title")) {
            Object title = changes.get("title");
            if (title == null || title.toString().isBlank()) return Reply.error(422, "title can't be blank");
            video.put("title", title.toString());
        }
        if (changes.containsKey("description")) video.put("description", String.valueOf(changes.get("description")));
        if (changes.containsKey("tag_list")) video.put("tag_list", tags((String) changes.get("tag_list")));
        return Reply.ok(video);
    }

    private Reply storageKey(Accounts.Account account, Map<String, String> query) {
        if (account == null) return Reply.error(401, "authentication required");
        Map<String, Object> video = videos.get(Integer.parseInt(query.get("video_id")));
        if (video == null || !owns(account, video)) return Reply.error(404, "no video " + query.get("video_id"));
        String key = "videos/" + video.get("id") + "/" + query.get("filename");
        // The policy holds only the key and is signed as a SHA-256 digest of a per-process secret
        // followed by the policy. S3, unlike this stub, requires a browser upload policy to carry
        // an expiration and a list of conditions, and signs it with an HMAC keyed from the
        // account's secret key.
        String policy = Base64.getEncoder().encodeToString(("{\"key\":\"" + key + "\"}").getBytes(StandardCharsets.UTF_8));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("signature", sign(policy));
        reply.put("access_key", "stand-in");
        reply.put("acl", "private");
        reply.put("policy", policy);
        reply.put("key", key);
        return Reply.ok(reply);
    }

    /** A multipart form as a browser posts it to a storage bucket; the file part comes last. */
    private Reply store(String contentType, byte[] body) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) throw new IllegalArgumentException("multipart form expected");
        byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, boundary, headersStart);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (headers.contains("filename=")) file = content;
                else fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
        String key = fields.get("key");
        if (key == null || file == null) throw new IllegalArgumentException("key and file are required");
        // Only the posted signature is checked against the posted policy. The key field is never
        // compared with the policy, and nothing expires. S3, unlike this stub, rejects a form
        // whose fields break the policy's conditions or whose policy has expired.
        if (!sign(String.valueOf(fields.get("policy"))).equals(fields.get("signature"))) return Reply.error(403, "signature does not match");
        storage.put(key, file);
        // Success answers 200 with a JSON body holding the key and size. S3, by default, answers a
        // POST upload with 204 and an empty body unless success_action_status asks for another
        // status.
        return Reply.ok(Map.of("key", key, "size", file.length));
    }

    private Reply transcode(Accounts.Account account, int id, Map<String, String> form) {
        Map<String, Object> video = videos.get(id);
        if (video == null || !owns(account, video)) return Reply.error(404, "no video " + id);
        String key = form.get("media_key");
        if (key == null || !storage.containsKey(key)) return Reply.error(422, "no stored file " + key);
        video.put("media_key", key);
        video.put("uploading", false);
        video.put("published", true);
        video.put("playable", true);
        return Reply.ok(video);
    }

    private static boolean owns(Accounts.Account account, Map<String, Object> video) {
        return account != null && video.get("user_id").equals(account.id);
    }

    private static List<String> tags(String list) {
        List<String> tags = new ArrayList<>();
        if (list != null) for (String tag : list.split(",")) if (!tag.isBlank()) tags.add(tag.trim());
        return tags;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> form = new HashMap<>();
        if (text == null) return form;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            form.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private String sign(String policy) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((secret + policy).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }
}
