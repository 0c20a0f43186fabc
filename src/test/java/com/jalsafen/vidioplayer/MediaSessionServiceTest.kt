package com.jalsafen.vidioplayer

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.media3.session.MediaSession
import com.jalsafen.vidioplayer.api.Video
import com.jalsafen.vidioplayer.di.VidioPlayerModule
import com.jalsafen.vidioplayer.di.`VidioPlayerModule_ProvideMediaSessionManager$vidioplayer_releaseFactory`
import com.pribetix.android.SingletonComponentImpl
import com.pribetix.android.VidioApplication
import com.pribetix.android.watch.newplayer.WatchActivityAutoPiP
import com.pribetix.android.watch.newplayer.WatchPageMediaSession
import dagger.internal.InstanceFactory
import java.time.Duration
import network.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The watch page's media session service hands a media controller the session of the app's player
 * that plays a video from the CDN stand-in: the session opens the watch page, and the service keeps
 * the player's media notification in the foreground.
 */
@RunWith(RobolectricTestRunner::class)
class MediaSessionServiceTest {
    private val cdn = "${BackendStandIn.start().url}/cdn"
    private val app = RuntimeEnvironment.getApplication() as VidioApplication
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }

    @Test
    fun thePlayingPlayersSessionOpensTheWatchPageWithItsNotification() {
        val player = (app.generatedComponent() as SingletonComponentImpl).vidioPlayerProvider.get()
        val sessions = `VidioPlayerModule_ProvideMediaSessionManager$vidioplayer_releaseFactory`.create(
            VidioPlayerModule(), InstanceFactory.create(player as androidx.media3.common.Player),
            MediaSessionManagerImpl_Factory_Impl.createFactoryProvider(MediaSessionManagerImpl_Factory.create(InstanceFactory.create(app))),
        ).get()
        sessions.init()
        player.bindToLifecycleOwner(owner)
        // the service has the session before the two-second clip plays: it sees the clip play however late it starts
        val service = Robolectric.buildService(WatchPageMediaSession::class.java).create().get()
        val session = service.onGetSession(
            MediaSession.ControllerInfo.createTestOnlyControllerInfo("com.android.systemui", 0, 0, 0, 0, false, Bundle.EMPTY))!!
        // what the service's binder does with the session it hands a controller
        service.addSession(session)
        player.serve(Video(id = 7L, url = "$cdn/episode7.wav?hdnts=exp=1~acl=*"))
        repeat(1000) { if (shadowOf(service).lastForegroundNotification == null) idle() }

        assertSame(player, session.player)
        assertEquals(WatchActivityAutoPiP::class.java.name, shadowOf(session.sessionActivity).savedIntent.component?.className)
        assertNotNull(shadowOf(service).lastForegroundNotification)
        service.onDestroy()
        sessions.release()
        player.release()
    }
}
