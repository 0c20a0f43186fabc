/*
 * Builds by hand a CoordinatorLayout in a bare activity: a 100-row RecyclerView, with the
 * complete-profile card on top of it driven by ProfileCTALayoutBehavior. The test flings the list
 * and runs the main looper for fixed spans of time. It then reads the card's visibility, which
 * only the behavior changes here.
 */
package com.pribetix.android.user

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.user.profile.presentation.CTACompleteProfileView
import com.pribetix.android.user.profile.presentation.ProfileCTALayoutBehavior
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The "complete your profile" card over a profile list: hidden while the list scrolls down, back at the list's top. */
@RunWith(RobolectricTestRunner::class)
class ProfileCtaCardTest {

    @Test
    fun theCardHidesWhileTheListScrollsDownAndComesBackAtItsTop() {
        // A plain Activity is used, so the only views present are the ones built below.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                // Each row is 100 pixels high and there are 100 rows, so the list is far taller
                // than the screen and a fling really scrolls it.
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(TextView(activity).apply { height = 100 }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
                override fun getItemCount() = 100
            }
        }
        // The card wraps a CTACompleteProfileView created without attributes.
        val card = CardView(activity).apply { addView(CTACompleteProfileView(activity, null)) }
        activity.setContentView(CoordinatorLayout(activity).apply {
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the list fills the parent and the card
            // is only as tall as its content.
            addView(list, CoordinatorLayout.LayoutParams(-1, -1))
            addView(card, CoordinatorLayout.LayoutParams(-1, -2).apply {
                // The behavior is attached through the layout params, which is how the
                // CoordinatorLayout passes it the list's nested scroll events.
                behavior = ProfileCTALayoutBehavior(activity, Robolectric.buildAttributeSet().build())
            })
        })
        // Lets layout and any posted work finish before the card's title is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The title is found by position: the first child of the card, then its first child, then
        // that view's first child, which must be a TextView.
        assertEquals(activity.getString(R.string.cta_profile_completeness_title), ((card.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).let { (it.getChildAt(0) as TextView).text.toString() })

        // A positive y velocity scrolls the list toward its end.
        list.fling(0, 8000)
        // Three seconds of looper time let the fling and any hide animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.INVISIBLE, card.visibility)

        // The much larger negative velocity brings the list all the way back to its top, and the
        // extra time lets it settle there.
        list.fling(0, -80000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.VISIBLE, card.visibility)
    }
}
