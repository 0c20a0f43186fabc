package backend;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the backend stand-in: the DRM licence server. GET
 * /api/livestreamings/{id}/drm_token issues a new licence token for a DRM-protected live stream
 * (those of {@link WatchRoutes#DRM_LIVE}; 404 for any other). POST /ri/licenseManager.do {token,
 * content, type} grants a licence for an issued token: {"keys": its content's id, the key id
 * made at issue, the licence type asked for, and what the licence allows}; an unknown token is
 * refused (403).
 */
final class DrmLicenceRoutes {
    private final SecureRandom random = new SecureRandom();
    /** Issued tokens: each one's content id and key id. */
    private final Map<String, String[]> issued = new HashMap<>();

    static void register(Router router) {
        DrmLicenceRoutes routes = new DrmLicenceRoutes();
        router.add("GET", "/api/livestreamings/{id}/drm_token", routes::issue)
              .add("POST", "/ri/licenseManager.do", routes::licence);
    }

    private synchronized Reply issue(Call call) {
        String id = call.params.get("id");
        if (!WatchRoutes.DRM_LIVE.containsKey(id)) return Reply.error(404, "no DRM content " + id);
        String token = hex(16);
        issued.put(token, new String[] {id, hex(16)});
        return Reply.ok(Map.of("token", token));
    }

    private synchronized Reply licence(Call call) {
        String token = call.field("token");
        String[] content = token == null ? null : issued.get(token);
        if (content == null) return Reply.error(403, "unknown licence token");
        boolean offline = "offline".equals(call.field("type"));
        Map<String, Object> keys = new LinkedHashMap<>();
        keys.put("ContentId", content[0]);
        keys.put("KeyId", content[1]);
        keys.put("LicenseType", offline ? "Offline" : "Streaming");
        keys.put("PlayAllowed", "True");
        keys.put("PersistAllowed", offline ? "True" : "False");
        return Reply.ok(Map.of("keys", keys));
    }

    private String hex(int bytes) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < bytes; i++) text.append(String.format("%02x", random.nextInt(256)));
        return text.toString();
    }
}
