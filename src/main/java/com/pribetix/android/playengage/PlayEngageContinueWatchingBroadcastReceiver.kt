/*
 * Handles Engage's publish broadcast in three steps. It reads the watched video ids from the local
 * WatchHistory table, asks HomeApi for the continue-watching section of those ids, and publishes
 * the returned contents as movie entities in one continuation cluster. goAsync keeps the broadcast
 * alive while the network call runs on the io scheduler.
 */
package com.pribetix.android.playengage

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.engage.common.datamodel.ContinuationCluster
import com.google.android.engage.service.AppEngagePublishClient
import com.google.android.engage.video.datamodel.MovieEntity
import com.pribetix.android.api.HomeApi
import com.pribetix.database.internal.DatabaseHelper
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import network.AppApi
import timber.log.Timber

/**
 * Play Engage asks the app to publish its continue-watching row: what was last watched here (newest
 * first) is read as the continue-watching section and published as Engage's continuation cluster.
 */
@AndroidEntryPoint
class PlayEngageContinueWatchingBroadcastReceiver : Hilt_PlayEngageContinueWatchingBroadcastReceiver() {

    @Inject
    lateinit var homeApi: HomeApi

    @Inject
    lateinit var databaseHelper: DatabaseHelper

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Any other action returns before the database or network is touched.
        if (intent.action != ACTION_PUBLISH_CONTINUATION) return
        // The ids come out newest first and are joined in that order; for example, ids 7 then 3
        // are sent as "7,3".
        val watched = databaseHelper.readableDatabase
            .rawQuery("SELECT videoId FROM WatchHistory ORDER BY watchTime DESC", arrayOf()).use { cursor ->
                generateSequence { if (cursor.moveToNext()) cursor.getLong(0) else null }.toList()
            }
        // With no watch history, nothing is requested or published.
        if (watched.isEmpty()) return
        // goAsync has to be called before the asynchronous call starts. pending.finish in
        // doFinally releases the broadcast after either success or failure.
        val pending = goAsync()
        homeApi.getContinueWatchingSection(CONTINUE_WATCHING_SECTION, watched.joinToString(","))
            .subscribeOn(Schedulers.io())
            .doFinally { pending.finish() }
            .subscribe({ section ->
                val cluster = ContinuationCluster.Builder()
                section.contents.forEach { content ->
                    cluster.addEntity(MovieEntity.Builder().setName(content.title)
                        .setPlayBackUri(Uri.parse(AppApi.DEFAULT.address + content.url)).build())
                }
                // The chain has no observeOn, so publishing runs on the io thread that received
                // the response.
                AppEngagePublishClient(context).publishContinuationCluster(cluster.build())
            }, { Timber.w(it, "continue watching not published") })
    }

    companion object {
        const val ACTION_PUBLISH_CONTINUATION = "com.google.android.engage.action.PUBLISH_CONTINUATION"
        private const val CONTINUE_WATCHING_SECTION = 2
    }
}
