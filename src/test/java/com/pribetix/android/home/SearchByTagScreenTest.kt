/*
 * Opens SearchByTagActivity against the backend, either with a tag passed as an extra or with a
 * tag link as the intent data. The tests check the toolbar title, the listed video titles, the
 * empty-results message, and that tapping a result starts VidioUrlHandlerActivity with the video's
 * watch path. The videos are uploaded first through Creator.call, with their tags sent in
 * tag_list.
 */
package com.pribetix.android.home

import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.redirection.presentation.VidioUrlHandlerActivity
import com.pribetix.android.v2.search.SearchByTagActivity
import com.pribetix.android.v2.search.SearchByTagArgs
import okhttp3.FormBody
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The videos-for-a-tag screen against the backend stand-in's tagged videos. */
@RunWith(RobolectricTestRunner::class)
class SearchByTagScreenTest {

    /**
     * The tag is passed under SearchByTagArgs.tagExtraKey(), the key the activity reads it from.
     */
    private fun open(tag: String) = Robolectric.buildActivity(SearchByTagActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SearchByTagActivity::class.java).putExtra(SearchByTagArgs.tagExtraKey(), tag))
        .setup().get()

    @Test
    fun showsTheVideosOfTheTagNewestFirst() {
        val creator = Creator()
        // The nanoTime suffix makes the tag unique, so only the videos uploaded here can match it.
        val tag = "kites${System.nanoTime()}"
        // "Beach kites" carries the tag in the comma list "$tag,sea" and "Night kites" carries
        // only the tag. "City walk" has a different tag and must not appear.
        for ((title, tags) in listOf("Beach kites" to "$tag,sea", "City walk" to "city", "Night kites" to tag))
            creator.call(Request.Builder().url(creator.api.address + "/api/videos")
                .post(FormBody.Builder().add("title", title).add("tag_list", tags).build()))
        val activity = open(tag)
        assertEquals("#$tag", activity.findViewById<Toolbar>(R.id.toolbar)!!.title.toString())
        val list = activity.findViewById<ListView>(R.id.search_results)!!
        Creator.waitFor { list.adapter != null }
        // "Night kites" was uploaded last, so a newest-first list puts it ahead of "Beach kites",
        // and the adapter's items are the titles themselves.
        assertEquals(listOf("Night kites", "Beach kites"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.search_results_message)!!.visibility)
    }

    @Test
    fun aTagLinkNamesTheTagByItsWordsAndListsTheVideosOfItsIdWhoseTapOpensTheVideo() {
        val creator = Creator()
        val id = "k${System.nanoTime()}"
        // The video_id from the upload response is kept to build the expected watch path.
        val video = org.json.JSONObject(creator.call(Request.Builder().url(creator.api.address + "/api/videos")
            .post(FormBody.Builder().add("title", "Kite festival").add("tag_list", id).build()))).getInt("video_id")
        // The link's last segment is the tag id followed by words separated by hyphens: the title
        // shows "kite festival", and the list is fetched by the id.
        val activity = Robolectric.buildActivity(SearchByTagActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SearchByTagActivity::class.java)
                .setData(android.net.Uri.parse("https://m.streaming.example/tags/$id-kite-festival"))).setup().get()
        assertEquals("#kite festival", activity.findViewById<Toolbar>(R.id.toolbar)!!.title.toString())
        val list = activity.findViewById<ListView>(R.id.search_results)!!
        Creator.waitFor { list.adapter != null }
        assertEquals("Kite festival", list.adapter.getItem(0))
        // performItemClick is given no view, only position 0, which is enough to run the list's
        // item-click listener.
        list.performItemClick(null, 0, 0)
        val opened = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(VidioUrlHandlerActivity::class.java.name, opened.component!!.className)
        assertEquals("/watch/$video", opened.dataString)
    }

    @Test
    fun aTagWithoutVideosSaysSo() {
        Creator()
        val activity = open("nothing-here")
        val message = activity.findViewById<TextView>(R.id.search_results_message)!!
        Creator.waitFor { message.visibility == View.VISIBLE }
        // The message repeats the tag with its "#" prefix.
        assertEquals("No videos tagged #nothing-here yet", message.text.toString())
    }
}
