/*
 * Tests getVideoClip against a hand-written VideoApi that counts its fetches and returns one
 * video, one user and one clip. The first call, on an empty database, fetches, stores and reads
 * the record back. The second call for the same id must be answered from the database, so the
 * fetch count stays at 1. The function is reached through reflection.
 */
package com.pribetix.android.kore.model

import android.database.sqlite.SQLiteDatabase
import com.google.gson.Gson
import com.pribetix.android.api.VideoApi
import com.pribetix.android.api.model.VideoListResponse
import com.pribetix.android.dataaccess.VideoHelper
import com.pribetix.database.internal.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.Observable

@RunWith(RobolectricTestRunner::class)
class VideoDetailTest {
    /** VideoDetailKt's Kotlin metadata can't be read by kotlinc, so its Java method is called by name. */
    @Suppress("UNCHECKED_CAST")
    private fun getVideoClip(api: VideoApi, h: VideoHelper, db: SQLiteDatabase, id: Int) =
        Class.forName("com.pribetix.android.kore.model.VideoDetailKt").getMethod("getVideoClip", VideoApi::class.java,
            VideoHelper::class.java, SQLiteDatabase::class.java, Int::class.java).invoke(null, api, h, db, id) as Observable<VideoDetail>

    @Test
    fun readsTheDatabaseFirstElseFetchesStoresAndRereads() {
        // Counts calls to getWatchVideoById; the final assert depends on it.
        var fetches = 0
        val api = object : VideoApi {
            override fun getWatchVideoById(id: Int): Observable<VideoListResponse> {
                // The video takes the requested id, its user_id 3 matches user 3 "budi", and clip
                // 9 points back at the same video, so the three can be joined.
                fetches++
                return Observable.just(Gson().fromJson("""{"videos": [{"id": $id, "title": "Surf", "user_id": 3,
                    "tag_list": ["sea"], "tag_ids": ["11"]}], "users": [{"id": 3, "username": "budi"}],
                    "clips": [{"id": 9, "video_id": $id, "hls_url": "v.m3u8"}]}""", VideoListResponse::class.java))
            }
            // The other API methods throw, so any unexpected call fails the test.
            override fun video(videoId: Int) = throw UnsupportedOperationException()
            override fun updateVideoInfo(videoId: Int, body: okhttp3.RequestBody) = throw UnsupportedOperationException()
        }
        val db = DatabaseHelper(RuntimeEnvironment.getApplication())
        val helper = VideoHelper(db)

        // The first call fetches, and each field is checked: the clip id comes back as the Long 9,
        // and tags and tag ids come back as lists.
        val fetched = getVideoClip(api, helper, db.writableDatabase, 7).toBlocking().single()
        assertEquals(listOf("Surf", "budi", 9L, "v.m3u8", listOf("sea"), listOf("11")),
            listOf(fetched.title(), fetched.username(), fetched.clipId(), fetched.mediaUri(), fetched.tags(), fetched.tagIds()))
        assertEquals("Surf", getVideoClip(api, helper, db.writableDatabase, 7).toBlocking().single().title())
        // A count of 1 after two calls shows the second call was served without fetching.
        assertEquals(1, fetches)
    }
}
