package com.pribetix.android.playengage

import android.content.Intent
import android.os.Looper
import com.google.android.engage.service.AppEngagePublishClient
import com.pribetix.android.creator.Creator
import com.pribetix.android.watch.newplayer.BaseWatchActivity
import com.pribetix.android.watch.newplayer.WatchActivityAutoPiP
import com.pribetix.android.watch.newplayer.WatchFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayEngageContinueWatchingBroadcastReceiverTest {

    @Test
    fun publishesTheVideoTheWatchPageStoppedAsTheContinuationCluster() {
        val creator = Creator()
        val app = RuntimeEnvironment.getApplication()
        val id = creator.createVideo("Left halfway").also { creator.publish(it) }
        val page = Robolectric.buildActivity(WatchActivityAutoPiP::class.java,
            BaseWatchActivity.createIntent(app, BaseWatchActivity.WatchData.Vod(id.toLong(), "home"))).setup()
        // Waits until the fragment found by its tag has a video in its player, so the video has
        // really loaded before the page stops.
        Creator.waitFor { (page.get().supportFragmentManager.findFragmentByTag("WATCH.FRAGMENT.TAG") as? WatchFragment)?.player?.getVideo() != null }
        // Pause, stop and destroy run in lifecycle order.
        page.pause().stop().destroy()

        // setPackage makes the broadcast explicit to this app.
        app.sendBroadcast(Intent(PlayEngageContinueWatchingBroadcastReceiver.ACTION_PUBLISH_CONTINUATION).setPackage(app.packageName))
        Creator.waitFor { AppEngagePublishClient.getPublishedContinuationCluster()?.entities?.map { it.name } == listOf("Left halfway") }

        assertEquals(creator.api.address + "/watch/$id", AppEngagePublishClient.getPublishedContinuationCluster()!!.entities.single().playBackUri.toString())
        // Runs pending main-looper tasks so that work posted during the test does not spill into
        // the next one.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
