/*
 * Runs the category screens NewCategoryActivity and LiveIndexActivity against the backend brought
 * up by BackendStandIn.start(). Each test opens a screen and waits with Creator.waitFor until the
 * RecyclerView adapter has items. It then reads every section row as its title followed by the
 * texts of its content views. Taps are checked through the activity they start: a category item
 * opens VidioUrlHandlerActivity with the content link as data, and a live item opens
 * LiveStreamingActivity with its id and premium flag. An unknown category id leaves the list empty
 * with the refresh spinner stopped.
 */
package com.pribetix.android.home

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.redirection.presentation.VidioUrlHandlerActivity
import com.pribetix.android.v2.watch.live.LiveStreamingFragment
import com.pribetix.android.v3.live.LiveStreamingActivity
import com.pribetix.android.v4.category.NewCategoryActivity
import network.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The category screen against the backend stand-in's category pages. */
@RunWith(RobolectricTestRunner::class)
class CategoryScreenTest {

    /**
     * setup() creates, starts and resumes the activity, so its load is already under way when the
     * caller starts waiting.
     */
    private fun open(intent: android.content.Intent) = Robolectric.buildActivity(NewCategoryActivity::class.java, intent).setup().get()

    /**
     * Returns one list per attached row, holding the section title first and then each content's
     * text in order.
     */
    private fun rows(activity: android.app.Activity): List<List<String>> {
        val list = activity.findViewById<RecyclerView>(R.id.list_section)!!
        // The RecyclerView attaches no rows until measured and laid out. A fixed 1080 by 4000 size
        // gives room for every section these tests expect.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            val contents = row.findViewById<LinearLayout>(R.id.home_item_section_contents)!!
            // Each child of the contents LinearLayout is cast to TextView, so a row holding any
            // other view fails here.
            listOf(row.findViewById<TextView>(R.id.home_item_section_title)!!.text.toString()) +
                (0 until contents.childCount).map { (contents.getChildAt(it) as TextView).text.toString() }
        }
    }

    @Test
    fun categoryShowsItsSectionsAndATapOpensTheContentLink() {
        BackendStandIn.start()
        // Category id 1, titled "Film". The toolbar check below expects that title unchanged.
        val activity = open(NewCategoryActivity.createIntent(RuntimeEnvironment.getApplication(), 1, "Film", "test"))
        val list = activity.findViewById<RecyclerView>(R.id.list_section)!!
        // The adapter fills asynchronously, so rows are read only after it has items.
        Creator.waitFor { list.adapter!!.itemCount > 0 }
        assertEquals(
            listOf(listOf("Premier", "Monsoon Harbour"), listOf("All films", "Monsoon Harbour", "Night Market", "The Long Rally")),
            rows(activity))
        assertEquals("Film", activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.title.toString())
        assertFalse(activity.findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh)!!.isRefreshing)

        // Second row, second content, which is "Night Market" in the "All films" section.
        val night = list.getChildAt(1).findViewById<LinearLayout>(R.id.home_item_section_contents)!!.getChildAt(1)
        night.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VidioUrlHandlerActivity::class.java.name, started.component!!.className)
        // The content's link arrives as the started intent's data, unchanged.
        assertEquals("/content_profiles/102", started.dataString)
    }

    @Test
    fun liveCategoryShowsTheLiveStreams() {
        BackendStandIn.start()
        // createLiveIntent takes no category id. The live category gives a single section of live
        // streams.
        val activity = open(NewCategoryActivity.createLiveIntent(RuntimeEnvironment.getApplication(), "test"))
        val list = activity.findViewById<RecyclerView>(R.id.list_section)!!
        Creator.waitFor { list.adapter!!.itemCount > 0 }
        assertEquals(listOf(listOf("Live now", "Morning News Live", "Backstage with Ana")), rows(activity))
    }

    @Test
    fun unknownCategoryStopsTheSpinnerAndShowsNoSections() {
        BackendStandIn.start()
        // Id 99 is not a known category. The wait ends once the spinner stops, and the adapter
        // must then be empty.
        val activity = open(NewCategoryActivity.createIntent(RuntimeEnvironment.getApplication(), 99, "Gone", "test"))
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh)!!
        Creator.waitFor { !refresh.isRefreshing }
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.list_section)!!.adapter!!.itemCount)
    }

    @Test
    fun liveIndexOpensATappedLiveStreamWithItsPremiumMark() {
        BackendStandIn.start()
        // Looked up by name: the Java screen carries Kotlin metadata naming a contract that is not in the tree.
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName("com.pribetix.android.v4.category.LiveIndexActivity") as Class<android.app.Activity>
        val activity = Robolectric.buildActivity(screen).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list_section)!!
        Creator.waitFor { list.adapter!!.itemCount > 0 }
        assertEquals(listOf(listOf("Live now", "Morning News Live", "Backstage with Ana")), rows(activity))

        // First row, second content, which is "Backstage with Ana", live stream 2.
        list.getChildAt(0).findViewById<LinearLayout>(R.id.home_item_section_contents)!!.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LiveStreamingActivity::class.java.name, started.component!!.className)
        // The extra keys begin with a dot and must be read with exactly those keys.
        assertEquals(2L, started.getLongExtra(".LIVE_STREAMING_ID", 0))
        assertTrue(started.getBooleanExtra(".EXTRA_IS_PREMIUM", false))

        // the live page loads the stream of that id: live stream 2 is a portrait one
        val live = Robolectric.buildActivity(LiveStreamingActivity::class.java, started).setup()
        // The fragment is added only after loading, so wait until one exists.
        Creator.waitFor { live.get().supportFragmentManager.fragments.isNotEmpty() }
        assertTrue(live.get().supportFragmentManager.fragments.single() is LiveStreamingFragment)
        assertFalse(live.get().isFinishing)
        // close() destroys the activity, and the idle then runs any work posted during teardown.
        live.close()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
