package com.pribetix.android.domain

import com.pribetix.android.api.VidioService
import com.pribetix.android.dataaccess.NotificationHelper
import com.pribetix.android.model.Notification
import com.pribetix.database.internal.DatabaseHelper
import rx.Observable

/**
 * The signed-in user's notifications: fetched from [VidioService], stored in the app's database
 * and read back from it, newest first.
 */
class NotificationRepository(databaseHelper: DatabaseHelper, private val service: VidioService) {
    private val helper = NotificationHelper(databaseHelper)

    fun getNotifications(): Observable<List<Notification>> = service.getNotifications().map {
        helper.addNotifications(it, Notification.TYPE_YOU_NOTIFICATION, false)
        helper.youNotification
    }

    fun getFollowingNotifications(): Observable<List<Notification>> = service.getFollowingNotifications().map {
        helper.addNotifications(it, Notification.TYPE_FOLLOWING_NOTIFICATION, false)
        helper.followingNotification
    }

    /** Whether the signed-in user has notifications not read yet (fetched anew). */
    fun fetchUnseenState(): Observable<Boolean> = getNotifications().map { list -> list.any { !it.read } }
}
