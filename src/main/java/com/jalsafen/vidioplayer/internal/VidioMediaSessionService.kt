package com.jalsafen.vidioplayer.internal

import android.app.PendingIntent
import android.os.Bundle
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService

/**
 * The player's media session service: it hands the media controllers that bind to it (the
 * system's media controls, a watch, a car) the media session of the player that plays now, the
 * one its MediaSessionManager opened last, and keeps that player's media notification in the
 * foreground while it plays. The session and its notification open the screen that
 * getSingleTopActivity gives for the session's extras.
 */
abstract class VidioMediaSessionService : MediaSessionService() {

    abstract fun getSingleTopActivity(bundle: Bundle): PendingIntent?

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? =
        currentSession?.also { session ->
            getSingleTopActivity(session.sessionExtras)?.let { session.setSessionActivity(it) }
        }

    internal companion object {
        /** The session the player's MediaSessionManager opened last, until it is released. */
        @Volatile
        var currentSession: MediaSession? = null
    }
}
