// Stand-in for the Widevine DRM vendor SDK, which no registry serves. A licence request posts the
// token and the content to the licence server at the path of the URL it is given, on the machine
// the base-URL setting names (system property api.baseUrl, else the backend stand-in's usual
// address), and reports the keys granted, or the refusal, to the event listener. It opens no
// MediaDrm session (Robolectric has none), so no DRM session manager can be made.
package com.welmelix.widevinelibrary;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.drm.DrmSessionManager;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class WelmelixWVMSDK {
    private WelmelixEventListener eventListener;
    private WelmelixLoggingListener loggingListener;

    public void init(Context context, String licenseKey, String siteId, String siteKey) {
    }

    public void setWelmelixEventListener(WelmelixEventListener listener) {
        eventListener = listener;
    }

    public void setWelmelixLoggingListener(WelmelixLoggingListener listener) {
        loggingListener = listener;
    }

    public void downloadLicenseByToken(UUID scheme, String licenseUrl, Uri contentUri, String token) {
        try {
            URL server = new URL(System.getProperty("api.baseUrl", "http://127.0.0.1:8080") + new URL(licenseUrl).getPath());
            HttpURLConnection connection = (HttpURLConnection) server.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            JSONObject request = new JSONObject()
                    .put("scheme", scheme.toString())
                    .put("token", token)
                    .put("content", contentUri.toString())
                    .put("type", "offline");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = body == null ? "" : new String(body.readAllBytes(), StandardCharsets.UTF_8);
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("Licence refused (" + status + "): " + text);
            }
            JSONObject granted = new JSONObject(text).getJSONObject("keys");
            Map<String, String> keys = new HashMap<>();
            for (Iterator<String> names = granted.keys(); names.hasNext(); ) {
                String name = names.next();
                keys.put(name, granted.getString(name));
            }
            if (eventListener != null) {
                eventListener.onDrmKeysLoaded(keys);
            }
        } catch (Exception e) {
            if (loggingListener != null) {
                loggingListener.log("Licence request failed for " + contentUri, String.valueOf(e));
            }
            if (eventListener != null) {
                eventListener.onDrmSessionManagerError(e);
            }
        }
    }

    public DrmSessionManager createDrmSessionManagerByToken(UUID scheme, String licenseUrl, Uri contentUri, String token) {
        IllegalStateException e = new IllegalStateException("No MediaDrm in this build");
        if (eventListener != null) {
            eventListener.onDrmSessionManagerError(e);
        }
        throw e;
    }

    public void release() {
    }
}
