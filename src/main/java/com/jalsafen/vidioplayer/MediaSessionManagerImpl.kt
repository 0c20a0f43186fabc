/*
 * Wraps an injected Media3 player in a MediaSession with a random id, publishes that id through a
 * StateFlow and places the session in VidioMediaSessionService's shared slot. The player comes
 * from the assisted factory, and Hilt supplies the application context. Calling init again
 * replaces the previous session.
 */
package com.jalsafen.vidioplayer

import android.content.Context

import androidx.media3.common.Player
import androidx.media3.session.MediaSession

import com.jalsafen.vidioplayer.api.MediaSessionManager
import com.jalsafen.vidioplayer.internal.VidioMediaSessionService

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

import java.util.UUID

class MediaSessionManagerImpl @AssistedInject constructor(
    @Assisted private val player: Player,
    @ApplicationContext private val context: Context
) : MediaSessionManager {

    /**
     * Holds the id of the session most recently built by init. Release does not reset it.
     */
    private val _sessionIdFlow = MutableStateFlow("")
    override val sessionIdFlow: StateFlow<String> = _sessionIdFlow
    private var mediaSession: MediaSession? = null

    @AssistedFactory
    interface Factory {
        fun create(player: Player): MediaSessionManagerImpl
    }

    override fun init() {
        // Releasing first keeps a repeated init from leaving the earlier session alive, and clears
        // the service slot before the new session is stored there.
        release()

        val sessionId = UUID.randomUUID().toString()
        _sessionIdFlow.update { sessionId }

        mediaSession = MediaSession
            .Builder(context, player)
            .setId(sessionId)
            .build()
            .also { VidioMediaSessionService.currentSession = it }
    }

    override fun release() {
        // The identity check stops this manager from clearing a session that another instance has
        // installed since.
        if (VidioMediaSessionService.currentSession === mediaSession) VidioMediaSessionService.currentSession = null
        mediaSession?.release()
        // Clearing the field makes any later release call do nothing to this session.
        mediaSession = null
    }
}
