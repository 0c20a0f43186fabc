/*
 * Parses a search response with Moshi and checks how mapToSearchResultSection groups it. The
 * result is five sections in a fixed order, with films turned into FilmItem and a live entry of
 * stream_type EventStream turned into EventStreamItem.
 */
package com.pribetix.platform

import com.pribetix.platform.gateway.responses.SearchResultResponse
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import search.SearchResultItem
import search.SearchResultSection.SectionType

class SearchResultMappingTest {
    @Test
    fun searchResultMapsIntoSectionsWithEventStreamsApart() {
        val response = Moshi.Builder().build().adapter(SearchResultResponse::class.java).fromJson("""
            {"keywords": {"original": "bola"}, "users": [], "videos": [], "adv_filter": {"duration": "", "order": ""},
             "films": [{"id": 4, "image_portrait_url": "http://127.0.0.1/f.jpg", "is_premium": true, "title": "Film"}],
             "lives": [{"id": 8, "title": "Match", "start_time": "2024-05-01T10:00:00+07:00", "end_time": "",
                        "app_image_url": "http://127.0.0.1/l.jpg", "stream_type": "EventStream", "total_plays": 12,
                        "user": {"id": 1, "username": "tv"}, "is_premium": false, "schedule_id": null, "subtitle": null}]}
        """)!!

        val sections = response.mapToSearchResultSection()

        // All five section types appear in this order, even though the JSON has no content
        // grouping key and its users and videos lists are empty.
        assertEquals(listOf(SectionType.ContentGrouping, SectionType.MovieSeries, SectionType.LiveStream,
            SectionType.Video, SectionType.User), sections.map { it.sectionType })
        assertEquals(4L, (sections[1].sectionItems.single() as SearchResultItem.FilmItem).movieId)
        // The cast fails the test unless the EventStream stream_type selects the EventStreamItem
        // subtype.
        val live = sections[2].sectionItems.single() as SearchResultItem.LiveItem.EventStreamItem
        assertEquals("tv", live.uploaderName)
        // start_time carries a +07:00 offset, and the expected epoch value is that instant, seven
        // hours earlier than the same clock time in UTC. The empty end_time does not stop the
        // mapping.
        assertEquals(1714532400000L, live.beginAt.time)
        // views is taken from total_plays, and uploaderName from the nested user's username.
        assertEquals(12, live.views)
    }
}
