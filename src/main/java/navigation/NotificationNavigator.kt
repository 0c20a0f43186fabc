package navigation

import playback.ShortPlaybackInfo

/** Where the notification screen's actions lead: a notification's link and the app's notification settings. */
interface NotificationNavigator {
    fun createScreen(): ShortPlaybackInfo

    fun openUrl(url: String)

    fun openNotificationSettings()
}
