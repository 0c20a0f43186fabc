package com.pribetix.feature.engagement.notification

/** The Hilt entry point the notification screen's Hilt base injects the screen through. */
interface NotificationActivityComponent {
    fun injectNotificationActivity(activity: NotificationActivity)
}
