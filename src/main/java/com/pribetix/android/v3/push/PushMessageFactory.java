/*
 * Builds the analytics event for an opened push message, packing the content and notification ids
 * and titles into one JSON string.
 */
package com.pribetix.android.v3.push;

import com.jalsafen.plentylib.PlentyTracker;

import org.json.JSONException;
import org.json.JSONObject;

/** The analytics event of a push message the user opened. */
public final class PushMessageFactory {
    private PushMessageFactory() {
    }

    public static PlentyTracker.Event create(String contentId, String contentTitle, String notificationId, String notificationTitle) {
        try {
            return new PlentyTracker.Event("push_message_opened", "push", new JSONObject()
                    .put("content_id", contentId).put("content_title", contentTitle)
                    .put("notification_id", notificationId).put("notification_title", notificationTitle).toString());
        } catch (JSONException e) {
            // put throws JSONException only for a null name or a non-finite number, neither
            // possible with these literal keys and strings, so the exception is rethrown
            // unchecked; a null value simply leaves its key out.
            throw new IllegalArgumentException(e);
        }
    }
}
