/*
 * Saves comments for two videos into the app database and reads them back through CommentHelper.
 * queryComments returns only the comments saved for the given video id, newest created_at first.
 * Each comment's user is filled in by matching user_id against the response's users list.
 */
package com.pribetix.android.dataaccess

import com.google.gson.Gson
import com.pribetix.android.api.model.VideoCommentsResponse
import com.pribetix.android.api.model.VideoListResponse
import com.pribetix.database.internal.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CommentHelperTest {
    @Test
    fun keepsAVideosCommentsNewestFirst() {
        val db = DatabaseHelper(RuntimeEnvironment.getApplication())
        // Videos 7 and 8 are stored first, so the comments are saved against existing video rows.
        VideoHelper(db).add(Gson().fromJson("""{"videos": [{"id": 7}, {"id": 8}]}""", VideoListResponse::class.java))
        val comments = CommentHelper(db)
        comments.saveComments(Gson().fromJson("""{"users": [{"id": 3, "name": "Budi"}], "comments": [
            {"id": 1, "content": "first", "user_id": 3, "created_at": "2024-01-01T10:00:00Z"},
            {"id": 2, "content": "second", "user_id": 3, "created_at": "2024-01-02T10:00:00Z"}]}""",
            VideoCommentsResponse::class.java), 7)
        // This comment belongs to video 8 and has the latest created_at, so it would head video
        // 7's list if the ids were not kept apart.
        comments.saveComments(Gson().fromJson("""{"users": [{"id": 3, "name": "Budi"}], "comments": [{"id": 5, "content": "elsewhere",
            "user_id": 3, "created_at": "2024-01-03T10:00:00Z"}]}""", VideoCommentsResponse::class.java), 8)

        // The comments were saved oldest first and come back reversed, which shows the query sorts
        // by created_at rather than by insert order.
        assertEquals(listOf("second", "first"), comments.queryComments(7).map { it.content })
        assertEquals("Budi", comments.queryComments(7)[0].user.name)
    }
}
