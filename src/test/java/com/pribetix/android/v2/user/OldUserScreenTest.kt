/*
 * Opens the v2 UserActivity for a user created by bobWithAVideo, passing that user's id as an int
 * extra. The tests wait on the follow button's visibility before acting. Follow taps are checked
 * on the button's text and then on the server, read back through Creator.call. Whether a Creator
 * is constructed first decides the path: with one, a tap follows; without one, the tap starts
 * LoginActivity.
 */
package com.pribetix.android.v2.user

import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pribetix.android.R
import com.pribetix.android.authentication.login.LoginActivity
import com.pribetix.android.creator.Creator
import com.pribetix.database.internal.DatabaseHelper
import com.pribetix.android.creator.Creator.Companion.waitFor
import com.pribetix.android.user.bobWithAVideo
import follow.FollowButton
import network.BackendStandIn
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The older (v2) profile page of another user, started from its intent against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class OldUserScreenTest {
    private val api = BackendStandIn.start()

    /**
     * The id is narrowed to Int for the extra, so it must fit in an Int.
     */
    private fun open(userId: Long) = Robolectric.buildActivity(UserActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), UserActivity::class.java)
            .putExtra(SubscriptionBinder.USER_ID_EXTRA, userId.toInt())).setup().get()

    @Test
    fun showsTheUserAndHisVideosAndFollowsHim() {
        // ana is built before the page opens; the signed-out test builds none, and there a follow
        // tap opens sign-in instead.
        val ana = Creator()
        val bobId = bobWithAVideo(api)
        val activity = open(bobId)
        val follow = activity.findViewById<FollowButton>(R.id.btn_follow)!!
        // The follow button turns visible once the page has loaded, so it serves as the ready
        // signal.
        waitFor { follow.visibility == View.VISIBLE }
        assertEquals("Bob", activity.findViewById<TextView>(R.id.display_name)!!.text.toString())
        val firstTab = activity.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(0)!!.customView!!
        assertEquals("Video", firstTab.findViewById<TextView>(R.id.tab_title)!!.text.toString())
        // The video list is the pager page tagged 0; its first row must show the video's title.
        val videos = activity.findViewById<ViewPager>(R.id.view_pager)!!.findViewWithTag<RecyclerView>(0)!!
        waitFor { (videos.findViewHolderForAdapterPosition(0)?.itemView as? TextView)?.text == "Bob's cat" }

        follow.performClick()
        waitFor { follow.text == activity.getString(R.string.user_following) }
        // Reads Bob through ana's own call, so is_following and follower_count are as ana sees
        // them.
        fun bobAtServer() = JSONObject(ana.call(Request.Builder().url(api.address + "/api/users/$bobId").get()))
            .getJSONArray("users").getJSONObject(0)
        // The server may get the follow after the button changes, so the test waits for it there
        // before checking the count of 1.
        waitFor { bobAtServer().getBoolean("is_following") }
        assertEquals(1, bobAtServer().getInt("follower_count"))
    }

    /** A follow the server refuses turns the button back, and the next tap follows again. */
    @Test
    fun aRefusedFollowTurnsTheButtonBack() {
        val ana = Creator()
        val bobId = bobWithAVideo(api)
        val activity = open(bobId)
        val follow = activity.findViewById<FollowButton>(R.id.btn_follow)!!
        waitFor { follow.visibility == View.VISIBLE }
        // Updates the token of every Authentication row, since no where clause is given.
        fun storeToken(token: String) = DatabaseHelper(activity).writableDatabase
            .update("Authentication", ContentValues().apply { put("token", token) }, null, null)
        storeToken("refused")
        follow.performClick()
        // The button first turns to following, then back to follow once the server refuses the bad
        // token.
        waitFor { follow.text == activity.getString(R.string.user_following) }
        waitFor { follow.text == activity.getString(R.string.user_follow) }

        // With ana's real token restored, the same button follows on the next tap.
        storeToken(ana.token)
        follow.performClick()
        waitFor { follow.text == activity.getString(R.string.user_following) }
        waitFor { JSONObject(ana.call(Request.Builder().url(api.address + "/api/users/$bobId").get()))
            .getJSONArray("users").getJSONObject(0).getBoolean("is_following") }
    }

    @Test
    fun signedOutAFollowTapOpensTheSignIn() {
        val activity = open(bobWithAVideo(api))
        val follow = activity.findViewById<FollowButton>(R.id.btn_follow)!!
        waitFor { follow.visibility == View.VISIBLE }
        follow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the started intent's class name is checked; the button keeps its follow text.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(activity.getString(R.string.user_follow), follow.text.toString())
    }
}
