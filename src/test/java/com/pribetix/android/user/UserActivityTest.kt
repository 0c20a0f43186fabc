package com.pribetix.android.user

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.creator.Creator.Companion.waitFor
import com.pribetix.android.authentication.login.LoginActivity
import follow.FollowButton
import network.BackendStandIn
import network.HttpClients
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Each test builds its own users, so no test depends on another.
 */
@RunWith(RobolectricTestRunner::class)
class UserActivityTest {
    private val api = BackendStandIn.start()
    /**
     * Used only where no user exists, for reads that carry no user's calls.
     */
    private val http = HttpClients.okHttp { null }

    private fun open(userId: Long) = Robolectric.buildActivity(UserActivity::class.java,
        UserActivity.UserIntentFactory.createIntent(userId, "test", RuntimeEnvironment.getApplication())).setup().get()

    @Test
    fun showsAnotherUserAndFollowsAndUnfollowsHim() {
        val ana = Creator()
        val bobId = bobWithAVideo(api)
        val activity = open(bobId)
        val follow = activity.findViewById<FollowButton>(R.id.btn_follow)!!
        // The follow button turning visible marks that Bob's data has loaded.
        waitFor { follow.visibility == View.VISIBLE }
        assertEquals("Bob", activity.findViewById<TextView>(R.id.display_name)!!.text.toString())
        // A page that belongs to someone other than the signed-in user hides the edit-profile
        // button.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_edit_profile)!!.visibility)
        // Re-reads Bob on each call, taking the first entry of the returned users array.
        fun bobAtServer() = JSONObject(ana.call(Request.Builder().url(api.address + "/api/users/$bobId").get()))
            .getJSONArray("users").getJSONObject(0)
        assertEquals(1, bobAtServer().getInt("total_videos_published"))

        follow.performClick()
        // The button's label changes only after the follow is done, so the server is read only
        // after that.
        waitFor { follow.text == activity.getString(R.string.user_following) }
        assertTrue(bobAtServer().getBoolean("is_following"))
        assertEquals(1, bobAtServer().getInt("follower_count"))

        follow.performClick()
        waitFor { follow.text == activity.getString(R.string.user_follow) }
        assertEquals(false, bobAtServer().getBoolean("is_following"))
    }

    @Test
    fun aFollowerTappedInTheFollowersListOpensHisPage() {
        val ana = Creator()
        val bobId = bobWithAVideo(api)
        // Ana follows Bob first, so she is listed among his followers.
        ana.call(Request.Builder().url(api.address + "/api/subscribes").post(FormBody.Builder().add("user_id", "$bobId").build()))
        val anaId = JSONObject(ana.call(Request.Builder().url(api.address + "/api/profile").get())).getJSONObject("profile").getLong("id")
        val activity = open(bobId)
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)!!
        waitFor { pager.adapter != null }
        // Page 1 of the pager is taken here as the followers list.
        pager.currentItem = 1
        // Scans every RecyclerView the pager currently holds, lays each one out so that it has
        // rows, and returns the first row whose text is "Ana", or null.
        fun anaRow(): View? = (0 until pager.childCount).map { pager.getChildAt(it) }.filterIsInstance<RecyclerView>()
            .onEach { it.measure(0, 0); it.layout(0, 0, 1080, 2000) }
            .flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .firstOrNull { (it as? TextView)?.text == "Ana" }
        waitFor { anaRow() != null }
        anaRow()!!.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(UserActivity::class.java.name, opened.component!!.className)
        // The opened page must carry Ana's id under the ".user_id" extra; the default of 0 would
        // fail the check.
        assertEquals(anaId, opened.getLongExtra(".user_id", 0))
    }

    @Test
    fun signedOutTheFollowButtonAsksForSignInAndFollowsNobody() {
        // No Creator is made, so Bob exists but nobody is signed in.
        val bobId = bobWithAVideo(api)
        val activity = open(bobId)
        val follow = activity.findViewById<FollowButton>(R.id.btn_follow)!!
        waitFor { follow.visibility == View.VISIBLE }
        follow.performClick()
        // A follow tap while signed out must open the login screen instead of following.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val bob = JSONObject(http.newCall(Request.Builder().url(api.address + "/api/users/$bobId").build()).execute().use { it.body!!.string() })
        // The server must still count zero followers for Bob.
        assertEquals(0, bob.getJSONArray("users").getJSONObject(0).getInt("follower_count"))
    }

    @Test
    fun signedInTheUserCanBeReportedAndBlocked() {
        val ana = Creator()
        val bobId = bobWithAVideo(api)
        val activity = open(bobId)
        val block = activity.findViewById<View>(R.id.btn_block)!!
        waitFor { block.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.btn_report)!!.performClick()
        // Report and then block, tapped one after the other without waiting in between.
        block.performClick()
        fun reports() = JSONObject(ana.call(Request.Builder().url(api.address + "/api/users/$bobId/reports").get())).getJSONArray("reports")
        waitFor { reports().length() == 2 }
        // Each report string starts with its kind followed by a space, so the first word of each
        // of the two must give "report" and "block" once each.
        assertEquals(setOf("report", "block"), (0 until 2).map { reports().getString(it).substringBefore(' ') }.toSet())
    }
}
