package app.core

import android.content.Intent

/** A screen to open once the user has signed in; taking it forgets it. */
object PostLoginNavigation {
    private var pendingIntent: Intent? = null

    fun takePendingIntent(): Intent? = pendingIntent.also { pendingIntent = null }
}
