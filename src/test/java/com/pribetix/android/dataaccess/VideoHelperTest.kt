/*
 * Checks that VideoHelper.add stores a whole VideoListResponse. getVideo then joins video 7 back
 * to its user, channel, tags and clips, and getUserVideos finds it by its user id.
 */
package com.pribetix.android.dataaccess

import com.google.gson.Gson
import com.pribetix.android.api.model.VideoListResponse
import com.pribetix.database.internal.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoHelperTest {
    @Test
    fun cachesAnApiAnswerAndReadsItBack() {
        // The video refers to user 3 through user_id and to channel 5 through channel_id, and clip
        // 9 refers back through video_id 7. Those ids are what the reads below resolve.
        val answer = Gson().fromJson("""{"videos": [{"id": 7, "title": "Surf", "user_id": 3, "channel_id": 5,
            "tag_list": ["sea"]}], "channels": [{"id": 5, "user_id": 3, "name": "Waves"}],
            "users": [{"id": 3, "username": "budi"}], "clips": [{"id": 9, "video_id": 7, "hls_url": "v.m3u8"}]}""",
            VideoListResponse::class.java)
        val helper = VideoHelper(DatabaseHelper(RuntimeEnvironment.getApplication()))
        helper.add(answer)

        val video = helper.getVideo(7)
        assertEquals(listOf("Surf", "budi", "Waves", "sea"), listOf(video.title, video.user.username, video.channel.name, video.tags[0]))
        // The clip's hls_url value comes back as mediaUri.
        assertEquals(listOf("v.m3u8"), video.clips.map { it.mediaUri })
        assertEquals(listOf(7), helper.getUserVideos(3).map { it.id })
    }
}
