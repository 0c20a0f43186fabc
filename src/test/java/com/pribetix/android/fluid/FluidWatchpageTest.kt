/*
 * Plain JVM tests of the watch page model. Moshi's adapter for the general-information component
 * must parse nested JSON and reject a component without its uploader. RelatedTags.toSection must
 * turn tags into a section of Content rows at a given index.
 */
package com.pribetix.android.fluid

import com.pribetix.android.fluid.watchpage.domain.FluidComponent
import com.pribetix.android.fluid.watchpage.domain.FluidComponentResponse
import com.pribetix.domain.entity.Content
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class FluidWatchpageTest {
    /**
     * No KotlinJsonAdapterFactory is added to the builder, so parsing works only if a generated
     * adapter exists for the class.
     */
    private val adapter = Moshi.Builder().build().adapter(FluidComponentResponse.GeneralInformationComponentResponse::class.java)

    @Test
    fun parsesAWatchPageComponentWithTheGeneratedAdapters() {
        val info = adapter.fromJson("""{"data": {"title": "Surf", "description": "Waves", "detail_title": "About",
            "cover_image": {"url": "c.jpg", "variation": "landscape"}, "genre_list": [{"id": "9", "name": "Sport",
            "links": {"self_web": "/g/9"}}], "uploader": {"display_name": "Budi", "image_url": "b.png", "is_verified": true}}}""")!!.data

        // links.self_web comes out as deeplinkUrl and display_name as the uploader's name, and the
        // absent play count is null.
        assertEquals(listOf("Surf", "landscape", "/g/9", "Budi", true, null),
            listOf(info.title, info.coverImage?.variation, info.genreList!![0].links.deeplinkUrl, info.uploader.name,
                info.uploader.isVerified, info.playCount))
    }

    /**
     * The uploader is missing, so the adapter throws JsonDataException.
     */
    @Test(expected = JsonDataException::class)
    fun rejectsAComponentWithoutItsUploader() {
        adapter.fromJson("""{"data": {"title": "Surf", "description": "Waves", "detail_title": "About"}}""")
    }

    @Test
    fun relatedTagsBecomeASectionOfRankedContents() {
        val tags = FluidComponent.RelatedTags("Tags", "/followed", listOf(
            FluidComponent.RelatedTags.Tag(4, "tag", "Surf", null, "s.png", "/follow/4"),
            FluidComponent.RelatedTags.Tag(5, "tag", "Sea", "/t/5", null, "/follow/5")))

        // 2 is the section index, and each of the two tags becomes one content.
        val section = tags.toSection(2)
        assertEquals(listOf(2, 2), listOf(section.index, section.contents.size))
        // For the second tag, the id, name, deeplink and follow link carry over, and the section
        // index 2 is copied in. The type is ADVANCE_TAG and the other text fields are empty
        // strings.
        assertEquals(Content(5, "", "Sea", "", "", Content.Type.ADVANCE_TAG, "/t/5", 2, "/follow/5"), section.contents[1])
    }
}
