/*
 * Checks that NotificationHelper stores parsed notification lists under the tab key given to
 * addNotifications. The stored notifications get their trackable names from the users and videos
 * of the same answer, and markNotificationsAsRead sets them read. Each answer is built from JSON
 * with Gson, as the API model would be.
 */
package com.pribetix.android.dataaccess

import com.google.gson.Gson
import com.pribetix.android.api.model.NotificationListResponse
import com.pribetix.database.internal.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationHelperTest {
    /**
     * JUnit makes a new test-class instance for each test method, so each test gets its own
     * helper.
     */
    private val helper = NotificationHelper(DatabaseHelper(RuntimeEnvironment.getApplication()))

    private fun answer(json: String) = Gson().fromJson(json, NotificationListResponse::class.java)

    @Test
    fun storesListsByTabAndMarksAllRead() {
        // Notification 1 points at video 7 and notification 2 at user 3, so their names come from
        // the videos and users lists of this answer.
        helper.addNotifications(answer("""{"users": [{"id": 3, "name": "Budi"}], "videos": [{"id": 7, "title": "Surf",
            "user_id": 3}], "notifications": [{"id": 1, "owner_id": 3, "trackable_type": "Video", "trackable_id": 7,
            "created_at": "2024-01-01"}, {"id": 2, "owner_id": 3, "trackable_type": "User", "trackable_id": 3,
            "created_at": "2024-01-02"}]}"""), "TYPE_YOU_NOTIFICATION", false)
        // An answer holding only a notification, stored under the following tab, must stay out of
        // the you tab.
        helper.addNotifications(answer("""{"notifications": [{"id": 4, "created_at": "2024-01-03"}]}"""),
            "TYPE_FOLLOWING_NOTIFICATION", false)

        // The user notification's name comes first and the video's title second, the reverse of
        // their order in the answer.
        assertEquals(listOf("Budi", "Surf"), helper.youNotification.map { it.trackableName })
        assertEquals(listOf(4), helper.followingNotification.map { it.id })
        helper.markNotificationsAsRead()
        assertEquals(listOf(true, true), helper.youNotification.map { it.read })
    }

    @Test
    fun storesAnAnswerWithoutVideos() {
        // An answer with no users or videos lists still stores its one notification, and
        // addNotifications returns a list of size 1.
        assertEquals(1, helper.addNotifications(answer("""{"notifications": [{"id": 1}]}"""), "TYPE_YOU_NOTIFICATION", true).size)
    }
}
