// Stands in for androidx.glance.appwidget (glance-appwidget is not served): a widget's content is
// provided for each placed widget; updateAll redraws every placed widget of the widget's receiver.
package androidx.glance.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.glance.GlanceId

abstract class GlanceAppWidget {
    abstract suspend fun provideGlance(context: Context, id: GlanceId)
}

/** The placed widget with this [appWidgetId]. */
data class AppWidgetId(val appWidgetId: Int) : GlanceId

/** Redraws every placed widget whose receiver shows this kind of widget. */
suspend fun GlanceAppWidget.updateAll(context: Context) {
    val manager = AppWidgetManager.getInstance(context)
    for (provider in manager.installedProviders) {
        val receiver = Class.forName(provider.provider.className)
        if (!GlanceAppWidgetReceiver::class.java.isAssignableFrom(receiver)) continue
        val widget = (receiver.getDeclaredConstructor().newInstance() as GlanceAppWidgetReceiver).glanceAppWidget
        if (widget.javaClass != javaClass) continue
        for (id in manager.getAppWidgetIds(ComponentName(context, receiver))) provideGlance(context, AppWidgetId(id))
    }
}
