package com.pribetix.android.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import androidx.glance.GlanceId
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidget
import com.squareup.moshi.Types
import json.MoshiProvider
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The football schedule widget: shows the events the worker stored under widget.pref.key in
 * WIDGET_PREFERENCE, one line each, or nothing yet before the first fetch.
 */
class SportScheduleWidget : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val stored = context.getSharedPreferences("WIDGET_PREFERENCE", Context.MODE_PRIVATE)
            .getString("widget.pref.key", null)
        val events = stored?.let {
            MoshiProvider.get().adapter<List<SportEvent>>(Types.newParameterizedType(List::class.java, SportEvent::class.java)).fromJson(it)
        }.orEmpty()
        val format = SimpleDateFormat("EEE d MMM HH:mm", Locale.getDefault())
        val text = events.joinToString("\n") { "${format.format(it.startTime)}  ${it.homeTeam.name} - ${it.awayTeam.name}" }
        val views = RemoteViews(context.packageName, android.R.layout.simple_list_item_1)
        views.setTextViewText(android.R.id.text1, text)
        AppWidgetManager.getInstance(context).updateAppWidget((id as AppWidgetId).appWidgetId, views)
    }

    companion object {
        val checker = Checker()
    }

    /** Whether any schedule widget is still placed, so its refresh work is still needed. */
    class Checker {
        fun isScheduled(context: Context): Boolean = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, SportScheduleWidgetReceiver::class.java)).isNotEmpty()
    }
}
