// Stands in for androidx.glance's GlanceId (glance-appwidget is not served): names one placed widget.
package androidx.glance

interface GlanceId
