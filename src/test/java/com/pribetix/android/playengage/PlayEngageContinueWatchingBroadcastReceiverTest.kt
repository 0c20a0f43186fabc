package com.pribetix.android.playengage

import android.content.ContentValues
import android.content.Intent
import com.google.android.engage.service.AppEngagePublishClient
import com.pribetix.android.creator.Creator
import com.pribetix.database.internal.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayEngageContinueWatchingBroadcastReceiverTest {

    @Test
    fun publishesWhatWasLastWatchedAsTheContinuationCluster() {
        val user = Creator()
        val app = RuntimeEnvironment.getApplication()
        val db = DatabaseHelper(app).writableDatabase
        db.delete("WatchHistory", null, null) // the watch pages of other tests record theirs
        listOf(101L to 1_000L, 103L to 2_000L).forEach { (id, time) ->
            db.insert("WatchHistory", null, ContentValues().apply { put("videoId", id); put("lastPosition", 60); put("watchTime", time) })
        }

        app.sendBroadcast(Intent(PlayEngageContinueWatchingBroadcastReceiver.ACTION_PUBLISH_CONTINUATION).setPackage(app.packageName))
        Creator.waitFor { AppEngagePublishClient.getPublishedContinuationCluster() != null }

        val published = AppEngagePublishClient.getPublishedContinuationCluster()!!.entities
        assertEquals(listOf("The Long Rally", "Monsoon Harbour"), published.map { it.name })
        assertEquals(user.api.address + "/content_profiles/103", published.first().playBackUri.toString())
    }
}
