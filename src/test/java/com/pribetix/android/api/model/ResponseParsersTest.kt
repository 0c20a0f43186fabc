package com.pribetix.android.api.model

import com.google.gson.GsonBuilder
import com.pribetix.domain.entity.Ad
import com.pribetix.android.model.ChannelVideo
import org.junit.Assert.assertEquals
import org.junit.Test

class ResponseParsersTest {
    private val gson = ResponseParsers.register(GsonBuilder()).create()

    @Test
    fun channelVideosKeepTheirUploaderPublishDateAndDuration() {
        val answer = gson.fromJson("""{"channels": [{"id": 5, "name": "Waves"}], "users": [{"id": 3, "username": "budi"}],
            "videos": [{"id": 7, "title": "Surf", "image_url_medium": "s.jpg", "total_view_count": 12, "user_id": 3,
            "publish_date": "2024-01-01", "duration": 65}, {"title": "no id"}]}""", ChannelVideoListResponse::class.java)

        assertEquals("Waves", answer.channel.name)
        assertEquals(listOf(ChannelVideo(7, "s.jpg", "Surf", 12, "budi", "2024-01-01", "1:05")), answer.videos)
    }

    @Test
    fun adsAnswerBecomesTheAdTags() {
        val ads = gson.fromJson("""{"android": {"ads_params": {"schedule": {"preroll": {"tag": "pre"}}},
            "below_player": "below", "native_watch": "watch"}}""", AdsResponse::class.java)
        assertEquals(Ad("pre", "below", "watch", null), Class.forName("com.pribetix.android.api.model.AdsResponseKt")
            .getMethod("mapToAdEntity", AdsResponse::class.java).invoke(null, ads))
    }
}
