package compat

import android.app.NotificationChannel
import android.os.Build
import androidx.annotation.RequiresApi

/** Keeps a playback channel quiet: its sound can't be changed once the channel exists, so it is set off before. */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannelConfigurer {
    fun configure(channel: NotificationChannel) {
        channel.setSound(null, null)
    }
}
