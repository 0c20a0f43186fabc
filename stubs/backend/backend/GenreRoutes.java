package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the backend stand-in: the premier genres. GET /api/home/graphql?query= answers a query
 * {@code genres(ids:[...])} (without ids: every genre) with each genre and its films, taken from
 * the catalogue. Genre 5 "Drama" holds films 101 and 102, genre 6 "Sport" film 103. An unknown
 * genre id: 404; a query that asks for no genres: 400.
 */
final class GenreRoutes {
    private static final Map<Long, String[]> GENRES = new LinkedHashMap<>();
    private static final Map<Long, List<String>> FILMS = new LinkedHashMap<>();
    private static final Pattern IDS = Pattern.compile("ids:\\s*\\[([0-9,\\s]*)]");

    static {
        GENRES.put(5L, new String[] {"drama", "Drama"});
        GENRES.put(6L, new String[] {"sport", "Sport"});
        FILMS.put(5L, List.of("101", "102"));
        FILMS.put(6L, List.of("103"));
    }

    private GenreRoutes() {
    }

    static void register(Router router) {
        router.add("GET", "/api/home/graphql", GenreRoutes::graphql);
    }

    private static Reply graphql(Call call) {
        String query = call.query("query");
        if (query == null || !query.contains("genres")) return Reply.error(400, "the query asks for no genres");
        List<Long> ids = new ArrayList<>();
        Matcher matcher = IDS.matcher(query);
        if (matcher.find()) {
            for (String id : matcher.group(1).split(",")) if (!id.isBlank()) ids.add(Long.parseLong(id.trim()));
        } else {
            ids.addAll(GENRES.keySet());
        }
        List<Object> genres = new ArrayList<>();
        for (long id : ids) {
            String[] genre = GENRES.get(id);
            if (genre == null) return Reply.error(404, "no genre " + id);
            List<Object> films = new ArrayList<>();
            for (String filmId : FILMS.get(id)) {
                Map<String, Object> profile = Catalogue.CONTENT_PROFILES.get(filmId);
                Map<String, Object> film = new LinkedHashMap<>();
                film.put("id", Long.parseLong(filmId));
                film.put("title", profile.get("title"));
                film.put("description", null);
                film.put("image", profile.get("image_portrait_url"));
                films.add(film);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", id);
            item.put("name", genre[0]);
            item.put("display_name", genre[1]);
            item.put("films", films);
            genres.add(item);
        }
        return Reply.ok(Map.of("data", Map.of("genres", genres)));
    }
}
