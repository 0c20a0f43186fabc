/*
 * Fetches football events, flattens them into SportEvent values and stores them as JSON in the
 * WIDGET_PREFERENCE shared preferences under widget.pref.key. It then refreshes all
 * SportScheduleWidget instances. The fetch and the save run on the dispatcher's background
 * context. updateAll runs only after that block returns, so the widgets read the new list. Any
 * exception is logged and turned into Result.failure.
 */
package com.pribetix.android.widget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.withContext
import dispatcher.WidgetDispatcher
import domain.GetSportEvent
import androidx.glance.appwidget.updateAll
import json.MoshiProvider
import shared.util.log.Logger
import util.DateUtils

class SportScheduleWidgetWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
    private val getSportEvent: GetSportEvent,
    private val dispatcher: WidgetDispatcher
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        return try {
            withContext(dispatcher.background()) {
                // Each returned item holds a list of events. Mapping gives one list per item, and
                // flatten joins those lists into a single list.
                val events = getSportEvent.execute("Football").second.map { item ->
                    item.events.map {
                        val startTime = DateUtils.toDate(DateUtils.parse(it.startTime))
                        val homeTeam = SportTeam(
                            it.homeTeam.name,
                            it.homeTeam.image
                        )
                        val awayTeam = SportTeam(
                            it.awayTeam.name,
                            it.awayTeam.image
                        )
                        SportEvent(
                            startTime, homeTeam, awayTeam
                        )
                    }
                }.flatten()

                val sharedPreferences = context.getSharedPreferences("WIDGET_PREFERENCE", Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                val serializer = MoshiProvider.get().adapter(List::class.java)
                editor.putString("widget.pref.key", serializer.toJson(events))
                // apply updates the in-memory preferences at once and writes them to disk later,
                // so updateAll already sees the stored string.
                editor.apply()
            }

            SportScheduleWidget().updateAll(context)

            Result.success()
        } catch (ex: Exception) {
            Logger.error("SportScheduleWidgetWorker", "Error getting and saving events", ex)
            Result.failure()
        }
    }
}
