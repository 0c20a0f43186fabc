package backend;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the live engagement schedule. GET
 * /api/schedules.json gives {schedules: [...], landingPage: {show, url, totalOngoingQuiz}}: the game
 * events whose banner is not yet hidden, by start time, each over the live streams of
 * {@link WatchRoutes#LIVE} it runs on (none for a web-only game); the landing page shows while any
 * event is listed and counts the quizzes running now. GET /api/engagements/watch/{video_id}.json and
 * /api/engagements/live/{stream_id}.json give {schedules: [...]}: the engagement campaigns on that
 * video or live stream whose banner is not yet hidden, by start time (404 for a live stream not on
 * the schedule). The events are set relative to the server's start.
 */
final class LiveEngagementRoutes {
    private final List<Map<String, Object>> events = new ArrayList<>();
    private final List<Map<String, Object>> campaigns = new ArrayList<>();

    private LiveEngagementRoutes(Instant start) {
        events.add(event("Yesterday's Quiz", "quiz", start.minus(Duration.ofDays(1)), "1"));
        events.add(event("Guess the Score", "quiz", start.minus(Duration.ofMinutes(10)), "1"));
        events.add(event("Weekly Trivia", "quiz", start.plus(Duration.ofHours(2)), null));
        events.add(event("Backstage Poll", "poll", start.plus(Duration.ofDays(1)), "2"));
        campaigns.add(campaign(31, "Last Week's Vote", start.minus(Duration.ofDays(7)), "livestreamings", "1"));
        campaigns.add(campaign(32, "Cheer for Your Team", start.minus(Duration.ofMinutes(5)), "livestreamings", "1"));
        campaigns.add(campaign(33, "Behind the Scenes Quiz", start.plus(Duration.ofHours(3)), "videos", "1"));
        campaigns.add(campaign(34, "Halftime Vote", start.plus(Duration.ofHours(1)), "livestreamings", "2"));
    }

    static void register(Router router) {
        LiveEngagementRoutes routes = new LiveEngagementRoutes(Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS));
        router.add("GET", "/api/schedules.json", routes::schedules)
              .add("GET", "/api/engagements/watch/{videoId}.json", call -> routes.campaigns("videos", call.params.get("videoId")))
              .add("GET", "/api/engagements/live/{streamId}.json", call -> routes.campaigns("livestreamings", call.params.get("streamId")));
    }

    private Reply schedules(Call call) {
        Instant now = Instant.now();
        List<Map<String, Object>> listed = new ArrayList<>();
        int ongoingQuizzes = 0;
        for (Map<String, Object> event : events) {
            if (!Instant.parse((String) event.get("bannerHideTime")).isAfter(now)) continue;
            listed.add(event);
            boolean running = !Instant.parse((String) event.get("bannerStartTime")).isAfter(now)
                && Instant.parse((String) event.get("bannerEndTime")).isAfter(now);
            if (running && ((List<?>) event.get("capabilities")).contains("quiz")) ongoingQuizzes++;
        }
        listed.sort((a, b) -> ((String) a.get("bannerStartTime")).compareTo((String) b.get("bannerStartTime")));
        Map<String, Object> landingPage = new LinkedHashMap<>();
        landingPage.put("show", !listed.isEmpty());
        landingPage.put("url", "http://" + call.header("Host") + "/games");
        landingPage.put("totalOngoingQuiz", ongoingQuizzes);
        return Reply.ok(Map.of("schedules", listed, "landingPage", landingPage));
    }

    private Reply campaigns(String streamType, String streamId) {
        if (streamType.equals("livestreamings") && !WatchRoutes.LIVE.containsKey(streamId)) {
            return Reply.error(404, "no live stream " + streamId);
        }
        Instant now = Instant.now();
        List<Map<String, Object>> listed = new ArrayList<>();
        for (Map<String, Object> campaign : campaigns) {
            Map<?, ?> stream = (Map<?, ?>) ((List<?>) campaign.get("streams")).get(0);
            if (!stream.get("stream_type").equals(streamType) || !stream.get("stream_id").equals(streamId)) continue;
            if (Instant.parse((String) campaign.get("engagement_hide_time")).isAfter(now)) listed.add(campaign);
        }
        listed.sort((a, b) -> ((String) a.get("engagement_start_time")).compareTo((String) b.get("engagement_start_time")));
        return Reply.ok(Map.of("schedules", listed));
    }

    /** An engagement campaign of an hour on one video or live stream, shown like a game event's banner. */
    private static Map<String, Object> campaign(long id, String title, Instant start, String streamType, String streamId) {
        String name = title.toLowerCase().replace(' ', '-').replace("'", "");
        Map<String, Object> icons = new LinkedHashMap<>();
        icons.put("capsule_icon_light_url", "https://games.example/icons/" + name + "-light.png");
        icons.put("capsule_icon_dark_url", null);
        Map<String, Object> campaign = new LinkedHashMap<>();
        campaign.put("campaign_id", id);
        campaign.put("campaign_name", name);
        campaign.put("campaign_title", title);
        campaign.put("engagement_url", "https://games.example/" + name);
        campaign.put("engagement_banner_image_url", null);
        campaign.put("engagement_capsule_icons", icons);
        campaign.put("engagement_wait_duration", 5);
        campaign.put("streams", List.of(Map.of("stream_type", streamType, "stream_id", streamId)));
        campaign.put("engagement_show_time", start.minus(Duration.ofHours(1)).toString());
        campaign.put("engagement_hide_time", start.plus(Duration.ofHours(2)).toString());
        campaign.put("engagement_start_time", start.toString());
        campaign.put("engagement_end_time", start.plus(Duration.ofHours(1)).toString());
        campaign.put("capabilities", List.of("vote"));
        campaign.put("service_name", "games");
        campaign.put("entry_point", "capsule");
        campaign.put("capsule_name", title);
        campaign.put("webview_title", title);
        campaign.put("auto_expose", false);
        campaign.put("engagement_type", "vote");
        campaign.put("webview_screen_type", "half_screen");
        campaign.put("segments", List.of());
        return campaign;
    }

    /** A game event of an hour; its banner shows from an hour before to an hour after. */
    private static Map<String, Object> event(String name, String capability, Instant start, String liveId) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("streams", liveId == null ? List.of()
            : List.of(Map.of("streamType", "livestreamings", "streamId", Integer.parseInt(liveId))));
        event.put("bannerUrl", "https://games.example/" + name.toLowerCase().replace(' ', '-').replace("'", ""));
        event.put("bannerShowTime", start.minus(Duration.ofHours(1)).toString());
        event.put("bannerHideTime", start.plus(Duration.ofHours(2)).toString());
        event.put("bannerStartTime", start.toString());
        event.put("bannerEndTime", start.plus(Duration.ofHours(1)).toString());
        event.put("capabilities", List.of(capability));
        event.put("eventName", name);
        event.put("eventType", capability);
        event.put("serviceName", "games");
        return event;
    }
}
