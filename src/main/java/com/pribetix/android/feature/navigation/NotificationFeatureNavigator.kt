/*
 * Adapts a NotificationActivity to the NotificationNavigator contract by turning each navigation
 * request into an activity launch. URLs are handed to VidioUrlHandlerActivity tagged with the
 * "notification" source, and settings requests open the system's notification settings for this
 * app.
 */
package com.pribetix.android.feature.navigation

import android.content.Intent
import android.os.Build
import android.provider.Settings
import com.pribetix.android.redirection.presentation.VidioUrlHandlerActivity
import com.pribetix.feature.engagement.notification.NotificationActivity
import navigation.NotificationNavigator
import playback.ShortPlaybackInfo

class NotificationFeatureNavigator(private val activity: NotificationActivity) :
    NotificationNavigator {

    override fun createScreen(): ShortPlaybackInfo {
        return ShortPlaybackInfo()
    }

    override fun openUrl(url: String) {
        activity.apply {
            startActivity(VidioUrlHandlerActivity.createIntent(activity, url, "notification", false))
        }
    }

    override fun openNotificationSettings() {
        val intent = Intent()

        when {
            // From API 26 the package name goes in Settings.EXTRA_APP_PACKAGE, while older
            // releases get the same action with plain "app_package" and "app_uid" extras instead.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            }
            else -> {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("app_package", activity.packageName)
                intent.putExtra("app_uid", activity.applicationInfo?.uid)
            }
        }

        activity.startActivity(intent)
    }
}
