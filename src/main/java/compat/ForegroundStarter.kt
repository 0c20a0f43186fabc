package compat

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.annotation.RequiresApi

/** Puts a media-playback service in the foreground with its notification (the service type exists from Q on). */
@RequiresApi(Build.VERSION_CODES.Q)
object ForegroundStarter {
    fun start(service: Service, id: Int, notification: Notification) {
        service.startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
    }
}
