/*
 * Ties the schedule widget's lifecycle to one unique periodic WorkManager job named
 * sport_schedule_worker. Placing the first widget enqueues an hourly SportScheduleWidgetWorker.
 * Deleting widgets cancels that job, but only when the widget's checker reports that nothing is
 * still scheduled. Both callbacks must use the same work name, or the cancel would miss the
 * enqueued job.
 */
package com.pribetix.android.widget

import android.content.Context
import androidx.work.impl.WorkManagerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import dispatcher.WidgetDispatcher
import java.time.Duration
import javax.inject.Inject
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest

class SportScheduleWidgetReceiver : Hilt_SportScheduleWidgetReceiver() {


    @Inject
    lateinit var dispatcher: WidgetDispatcher

    override val glanceAppWidget: SportScheduleWidget
        get() = SportScheduleWidget()

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Runs the check in a scope built from the injected dispatcher, so the broadcast callback
        // returns without waiting for it.
        val coroutineScope = CoroutineScope(dispatcher.scopeContext())
        coroutineScope.launch {
            val isScheduled = SportScheduleWidget.checker.isScheduled(context)
            if (!isScheduled) {
                WorkManagerImpl.getInstance(context).cancelUniqueWork("sport_schedule_worker")
            }
        }
    }

    // Will be invoked when the first widget is placed
    override fun onEnabled(context: Context) {
        super.onEnabled(context)

        val fetchPeriod = Duration.ofHours(1)

        val workRequest = PeriodicWorkRequest.Builder(SportScheduleWidgetWorker::class.java, fetchPeriod)
            .build()

        // REPLACE cancels any existing job with this name and enqueues this request in its place.
        WorkManagerImpl.getInstance(context).enqueueUniquePeriodicWork(
            "sport_schedule_worker",
            ExistingPeriodicWorkPolicy.REPLACE,
            workRequest
        )
    }
}
