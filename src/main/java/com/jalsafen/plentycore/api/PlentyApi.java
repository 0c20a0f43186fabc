/*
 * Posts analytics data as JSON to the Plenty server. sendVisit and sendEvents each build a body
 * and hand it to post, which appends a path to baseUrl and turns any failure into an exception.
 * Nothing is returned, so a call that returns normally means the server answered with a 2xx
 * status.
 */
package com.jalsafen.plentycore.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalsafen.plentycore.exception.BackendAtCapacityException;
import com.jalsafen.plentycore.exception.NetworkException;
import com.jalsafen.plentycore.exception.TooManyRequestException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import dao.StoredEvent;
import tracking.plenty.model.visit.Visit;

/** The Plenty analytics server at a base URL (a setting). */
public class PlentyApi {
    /**
     * Paths are appended with no separator, so this must end with a slash, as the "/plenty/" from
     * PlentyComponent does.
     */
    private final String baseUrl;

    public PlentyApi(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void sendVisit(String app, Visit visit, String sessionId, Long requestTime) {
        JsonObject body = new JsonObject();
        body.addProperty("app", app);
        body.addProperty("created_at", visit.getCreatedAt());
        body.addProperty("session_id", sessionId);
        body.addProperty("request_time", requestTime);
        post("visits", body.toString());
    }

    public void sendEvents(List<StoredEvent> events) {
        JsonArray body = new JsonArray();
        for (StoredEvent event : events) {
            JsonObject item = new JsonObject();
            item.addProperty("name", event.getName());
            item.addProperty("category", event.getCategory());
            // The stored payload is parsed back into a JSON element so it nests as an object
            // rather than an escaped string. A payload that is not valid JSON throws here, before
            // anything is sent.
            item.add("payload", JsonParser.parseString(event.getPayload()));
            body.add(item);
        }
        post("events", body.toString());
    }

    private void post(String path, String json) {
        int code;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // Reading the response code is what sends the request; an IOException here also
            // becomes a NetworkException.
            code = connection.getResponseCode();
        } catch (IOException e) {
            throw new NetworkException();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // The code is checked after disconnecting. 429 and 503 get their own exceptions. Any other
        // code outside 200 to 299 is a NetworkException: 404 gives 404 / 100 = 4, for example.
        if (code == 429) {
            throw new TooManyRequestException();
        } else if (code == 503) {
            throw new BackendAtCapacityException();
        } else if (code / 100 != 2) {
            throw new NetworkException();
        }
    }
}
