/*
 * Parses hand-written JSON with the shared Gson from HttpClients into response models and checks
 * the values they expose after joining their parts, such as videos with their uploaders' names and
 * related videos ordered by the recommender's metas. Durations given in seconds come out as m:ss
 * or h:mm:ss text.
 */
package com.pribetix.android.api.model

import com.pribetix.domain.entity.Ad
import com.pribetix.android.model.ChannelVideo
import org.junit.Assert.assertEquals
import org.junit.Test

class ResponseParsersTest {
    private val gson = network.HttpClients.gson

    @Test
    fun channelVideosKeepTheirUploaderPublishDateAndDuration() {
        // The second video has no id and is expected to be dropped; user_id 3 links the first
        // video to its uploader's username.
        val answer = gson.fromJson("""{"channels": [{"id": 5, "name": "Waves"}], "users": [{"id": 3, "username": "budi"}],
            "videos": [{"id": 7, "title": "Surf", "image_url_medium": "s.jpg", "total_view_count": 12, "user_id": 3,
            "publish_date": "2024-01-01", "duration": 65}, {"title": "no id"}]}""", ChannelVideoListResponse::class.java)

        assertEquals("Waves", answer.channel.name)
        // A duration of 65 seconds is expected as "1:05".
        assertEquals(listOf(ChannelVideo(7, "s.jpg", "Surf", 12, "budi", "2024-01-01", "1:05")), answer.videos)
    }

    @Test
    fun adsAnswerBecomesTheAdTags() {
        val ads = gson.fromJson("""{"android": {"ads_params": {"schedule": {"preroll": {"tag": "pre"}}},
            "below_player": "below", "native_watch": "watch"}}""", AdsResponse::class.java)
        // mapToAdEntity is a top-level function, reached by reflection through AdsResponseKt; the
        // preroll tag, below_player and native_watch fill the Ad in order and its fourth value
        // stays null.
        assertEquals(Ad("pre", "below", "watch", null), Class.forName("com.pribetix.android.api.model.AdsResponseKt")
            .getMethod("mapToAdEntity", AdsResponse::class.java).invoke(null, ads))
    }

    @Test
    fun relatedVideosFollowTheRecommendersMetas() {
        val related = gson.fromJson("""{"recommender": "r1", "users": [{"id": 3, "username": "budi", "verified_ugc": true}],
            "video_metas": [{"video_id": 8, "type": "t", "score": 0.5}, {"video_id": 7, "type": "t", "score": 0.4},
            {"video_id": 99, "type": "t", "score": 0.1}], "videos": [{"id": 7, "title": "Surf", "image_url_medium": "s.jpg",
            "duration": 3725, "total_view_count": 4, "user_id": 3}, {"id": 8, "title": "Sea", "image_url_medium": "e.jpg",
            "duration": 5, "total_view_count": 1, "user_id": 4}]}""", VideoDetailRelatedVideoList::class.java)

        // All three metas are kept, including the one for video 99, which has no video.
        assertEquals(listOf(3, "r1"), listOf(related.metas.size, related.recommender))
        // states follow the metas' order, 8 before 7, and leave out 99; user 4 is not in users, so
        // Sea shows "-" and false, while 3725 s becomes "1:02:05" and 5 s "0:05".
        assertEquals(listOf(listOf("Sea", "-", "0:05", false), listOf("Surf", "budi", "1:02:05", true)),
            related.states.map { listOf(it.title, it.userName, it.duration, it.verified) })
    }
}
