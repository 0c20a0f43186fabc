/*
 * Logs the session id of each delivery the supervisor emits, at debug level under the tag
 * PlentyService; nothing else is done.
 */
package com.jalsafen.plentylib.service;

import android.util.Log;

import rx.functions.Action1;

/** Notes each delivery of the supervisor. */
final class SupervisorAction implements Action1<String> {
    private final PlentyService service;

    SupervisorAction(PlentyService service) {
        this.service = service;
    }

    @Override
    public void call(String sessionId) {
        Log.d("PlentyService", "Delivered stored events of session " + sessionId);
    }
}
