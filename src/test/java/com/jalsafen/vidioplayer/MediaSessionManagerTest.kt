/*
 * Checks that the media session manager, made through its generated assisted factory around a real
 * ExoPlayer, opens a session with a new id on each init and lets go of the previous one. Building
 * a throwaway session with an id succeeds only once no live session holds that id. So that check
 * runs for the first id after the second init, and for the second id after release.
 */
package com.jalsafen.vidioplayer

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import dagger.internal.InstanceFactory
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MediaSessionManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val player = ExoPlayer.Builder(app).build()
    /**
     * The context comes from the factory provider and the player is passed to create, so the
     * manager's sessions are built on this one player.
     */
    private val manager = MediaSessionManagerImpl_Factory_Impl
        .createFactoryProvider(MediaSessionManagerImpl_Factory.create(InstanceFactory.create(app))).get().create(player)

    @Test
    fun eachInitOpensANewSessionAndReleasesTheLastOne() {
        manager.init()
        val first = manager.sessionIdFlow.value
        manager.init()
        val second = manager.sessionIdFlow.value
        assertTrue(first.isNotEmpty())
        assertNotEquals(first, second)
        // Session ids are unique while a session lives: the first one's id is free again, the second's once released.
        MediaSession.Builder(app, player).setId(first).build().release()
        manager.release()
        MediaSession.Builder(app, player).setId(second).build().release()
        player.release()
    }
}
