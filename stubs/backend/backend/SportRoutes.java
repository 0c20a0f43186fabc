package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the sport schedule the home-screen widget shows.
 * GET /api/sport_schedules?sport=Football gives {title, data: [{date, events: [{start_time,
 * home_team: {name, image}, away_team: {name, image}}]}]}: the sport's match days in order; an
 * unknown sport has no days.
 */
final class SportRoutes {
    private final Map<String, List<Map<String, Object>>> days = Map.of("Football", List.of(
        day("2026-12-19",
            event("2026-12-19T12:30:00Z", "Arsenal", "Chelsea"),
            event("2026-12-19T15:00:00Z", "Persija", "Persib")),
        day("2026-12-20", event("2026-12-20T19:45:00Z", "Bali United", "PSM"))));

    static void register(Router router) {
        SportRoutes routes = new SportRoutes();
        router.add("GET", "/api/sport_schedules", routes::schedule);
    }

    private Reply schedule(Call call) {
        String sport = call.query("sport");
        if (sport == null) return Reply.error(400, "sport is required");
        return Reply.ok(Map.of("title", sport, "data", days.getOrDefault(sport, new ArrayList<>())));
    }

    private static Map<String, Object> day(String date, Map<?, ?>... events) {
        return Map.of("date", date, "events", List.of(events));
    }

    private static Map<String, Object> event(String startTime, String home, String away) {
        return Map.of("start_time", startTime, "home_team", team(home), "away_team", team(away));
    }

    private static Map<String, Object> team(String name) {
        return Map.of("name", name, "image", "/images/teams/" + name.toLowerCase().replace(' ', '-') + ".png");
    }
}
