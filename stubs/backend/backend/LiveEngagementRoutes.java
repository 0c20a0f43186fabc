package backend;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the live engagement schedule (issue 3 [api-layer]). GET
 * /api/schedules.json gives {schedules: [...], landingPage: {show, url, totalOngoingQuiz}}: the game
 * events whose banner is not yet hidden, by start time, each over the live streams of
 * {@link WatchRoutes#LIVE} it runs on (none for a web-only game); the landing page shows while any
 * event is listed and counts the quizzes running now. The events are set relative to the server's start.
 */
final class LiveEngagementRoutes {
    private final List<Map<String, Object>> events = new ArrayList<>();

    private LiveEngagementRoutes(Instant start) {
        events.add(event("Yesterday's Quiz", "quiz", start.minus(Duration.ofDays(1)), "1"));
        events.add(event("Guess the Score", "quiz", start.minus(Duration.ofMinutes(10)), "1"));
        events.add(event("Weekly Trivia", "quiz", start.plus(Duration.ofHours(2)), null));
        events.add(event("Backstage Poll", "poll", start.plus(Duration.ofDays(1)), "2"));
    }

    static void register(Router router) {
        LiveEngagementRoutes routes = new LiveEngagementRoutes(Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS));
        router.add("GET", "/api/schedules.json", routes::schedules);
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
