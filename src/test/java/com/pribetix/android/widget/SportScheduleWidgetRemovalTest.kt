/*
 * Checks that deleting a schedule widget cancels the refresh work only when no schedule widget is
 * left on the host. The test drives the receiver directly with enable and delete broadcasts. It
 * then polls WorkManager for the state of the unique work named sport_schedule_worker, because the
 * delete handling finishes on a coroutine, not inside onReceive.
 */
package com.pribetix.android.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import network.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SportScheduleWidgetRemovalTest {

    private val app = RuntimeEnvironment.getApplication()
    private val receiver = SportScheduleWidgetReceiver()

    /** The refresh work's state once it reaches [until] or 3 s have passed (onDeleted works on a coroutine). */
    private fun refreshState(until: WorkInfo.State): WorkInfo.State? {
        var state: WorkInfo.State? = null
        // Polls up to 30 times, 100 ms apart, so about 3 s in all; the main looper is idled on
        // each pass so that posted work can run.
        for (wait in 0 until 30) {
            shadowOf(Looper.getMainLooper()).idle()
            // lastOrNull takes the newest entry under the unique name, and gives null if no work
            // was ever enqueued.
            state = WorkManager.getInstance(app).getWorkInfosForUniqueWork("sport_schedule_worker").get().lastOrNull()?.state
            if (state == until) break
            Thread.sleep(100)
        }
        return state
    }

    private fun remove(id: Int) =
        receiver.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))

    @Test
    fun theRefreshStopsOnlyWhenNoScheduleWidgetIsLeft() {
        BackendStandIn.start()
        SportScheduleWidgetTest.newWorkManager()
        val enable = Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED)
        receiver.onReceive(app, enable)
        remove(1) // the last widget is gone
        assertEquals(WorkInfo.State.CANCELLED, refreshState(WorkInfo.State.CANCELLED))

        // createWidget registers a real widget id, so deleting a different id (kept + 1) still
        // leaves one widget in place and the work must keep running.
        val kept = shadowOf(AppWidgetManager.getInstance(app)).createWidget(SportScheduleWidgetReceiver::class.java, android.R.layout.simple_list_item_1)
        receiver.onReceive(app, enable)
        remove(kept + 1)
        // Since CANCELLED should never arrive here, refreshState waits its full 3 s before
        // returning.
        assertNotEquals(WorkInfo.State.CANCELLED, refreshState(WorkInfo.State.CANCELLED))
    }
}
