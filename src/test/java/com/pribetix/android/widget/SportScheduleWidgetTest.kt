package com.pribetix.android.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import network.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SportScheduleWidgetTest {

    companion object {
        /**
         * WorkManager is set up once a process, on the Application of that time: it is dropped, so
         * this test's Application sets up its own (its workers store and draw for this test).
         */
        fun newWorkManager() = listOf("sDelegatedInstance", "sDefaultInstance")
            .forEach { WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
    }

    @Test
    fun firstPlacedWidgetFetchesStoresAndDrawsTheSchedule() {
        BackendStandIn.start()
        newWorkManager()
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Registering the provider's component lets the shadow manager tie the widget created
        // below to this receiver.
        widgets.addInstalledProvider(AppWidgetProviderInfo().apply {
            provider = ComponentName(app, SportScheduleWidgetReceiver::class.java)
        })
        val id = widgets.createWidget(SportScheduleWidgetReceiver::class.java, android.R.layout.simple_list_item_1)

        SportScheduleWidgetReceiver().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))

        val prefs = app.getSharedPreferences("WIDGET_PREFERENCE", Context.MODE_PRIVATE)
        // A lambda, so each call reads the view's current text rather than a snapshot taken before
        // the worker ran.
        val text = { widgets.getViewFor(id).findViewById<TextView>(android.R.id.text1)!!.text.toString() }
        var waits = 0
        while (!text().contains("Bali United") && waits++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        // two match days, three events, flattened into one list
        assertEquals(3, Regex("home_team").findAll(prefs.getString("widget.pref.key", "")!!).count())
        // text() is also the failure message, so a failed check shows what was actually drawn.
        assertTrue(text(), text().contains("Arsenal - Chelsea"))
        assertTrue(text(), text().contains("Persija - Persib"))
    }
}
