/*
 * Inflates two contest list row layouts into a plain Activity and binds them directly through
 * their view holders, with no RecyclerView or adapter. The numbered video row is checked for its
 * title, byline and play count text, and for handing the bound Video2 to the ContestItemListener
 * on tap. The header is checked for its days and hours countdown, and for hiding the countdown
 * container once the contest is marked expired.
 */
package com.pribetix.android.creator

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.pribetix.android.R
import com.pribetix.android.api.model.ContestListResponse
import com.pribetix.android.model.User
import com.pribetix.android.v2.contest.adapter.ContestAdapter
import com.pribetix.android.v2.contest.view.ContestHeaderViewHolder
import com.pribetix.android.v2.contest.view.NumberedVideoViewHolder
import com.pribetix.android.v2.model.Video2
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The contest list's rows: the ranked video row (tap to open/vote) and the header's countdown. */
@RunWith(RobolectricTestRunner::class)
class ContestRowsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The FrameLayout parent lets the inflater resolve the root's layout params; attachToRoot is
     * false, so the row is not added to it.
     */
    private fun row(layout: Int) = LayoutInflater.from(activity).inflate(layout, FrameLayout(activity), false)

    @Test
    fun rankedRowShowsTheVideoAndHandsItToTheListOnTap() {
        var tapped: Video2? = null
        val view = row(R.layout.item_numbered_video)
        // The listener records whichever video it is handed, so the tap can be checked afterwards.
        val holder = NumberedVideoViewHolder(view, ContestAdapter.ContestItemListener { tapped = it })
        val video = Video2().apply { title = "Dance"; playCount = 12; user = User().apply { name = "Ana" } }
        holder.bind(video)
        assertEquals("Dance", view.findViewById<TextView>(R.id.video_title)!!.text.toString())
        assertEquals("by Ana", view.findViewById<TextView>(R.id.name)!!.text.toString())
        assertEquals("12 plays", view.findViewById<TextView>(R.id.video_stats)!!.text.toString())
        view.performClick()
        // assertSame requires the very object that was bound, not an equal one.
        assertSame(video, tapped)
    }

    @Test
    fun headerCountsDownToTheEndAndHidesTheCountdownOnceExpired() {
        val view = row(R.layout.item_contest_header)
        val holder = ContestHeaderViewHolder(view)
        val contest = ContestListResponse.ContestResponse().apply {
            imageUrl = ""
            // The end time is 2 days, 3 hours and 30 minutes ahead, as DateTime's ISO text. The
            // extra 30 minutes keep the hours at 03 even if some time passes before bind, so the
            // expected text is "02 days" and "03 hours".
            endTime = DateTime.now().plusDays(2).plusHours(3).plusMinutes(30).toString()
        }
        holder.bind(contest)
        assertEquals("02 days", view.findViewById<TextView>(R.id.text_expired_days)!!.text.toString())
        assertEquals("03 hours", view.findViewById<TextView>(R.id.text_expire_hours)!!.text.toString())

        // apply returns the same contest, now flagged expired, and binding it again must hide the
        // countdown container.
        holder.bind(contest.apply { isExpired = true })
        assertEquals(View.GONE, view.findViewById<View>(R.id.expiry_count_down_container)!!.visibility)
    }
}
