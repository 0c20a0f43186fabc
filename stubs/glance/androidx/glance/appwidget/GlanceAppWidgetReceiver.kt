// Stands in for androidx.glance.appwidget.GlanceAppWidgetReceiver (glance-appwidget is not
// served): an AppWidgetProvider that draws its widget's content on each update.
package androidx.glance.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import kotlinx.coroutines.runBlocking

abstract class GlanceAppWidgetReceiver : AppWidgetProvider() {
    abstract val glanceAppWidget: GlanceAppWidget

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        runBlocking { appWidgetIds.forEach { glanceAppWidget.provideGlance(context, AppWidgetId(it)) } }
    }
}
