package compat

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/** Makes a notification channel of default importance (channels exist from O on). */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannelFactory {
    fun create(id: String, name: String): NotificationChannel =
        NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
}
