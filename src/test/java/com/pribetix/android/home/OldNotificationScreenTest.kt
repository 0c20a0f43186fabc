/*
 * Sets up two users on the backend: Ana through Creator, and Bob registered and logged in through
 * LoginApi. Bob uploads a video and follows Ana, and Ana follows Bob. The test then opens
 * NotificationActivity and checks the first row of the "you" tab and of the "following" tab, and
 * that tapping the follower opens UserActivity for Bob. rows finds a tab's fragment by its exact
 * class, waits for items and lays the list out by hand, so child views exist before they are read.
 */
package com.pribetix.android.home

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.creator.Creator.Companion.waitFor
import com.pribetix.android.ui.view.NotificationActivity
import com.pribetix.android.ui.view.notification.FollowingNotificationFragment
import com.pribetix.android.ui.view.notification.YouNotificationFragment
import com.pribetix.android.user.UserActivity
import com.pribetix.platform.identity.api.LoginApi
import network.HttpClients
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The oldest notification screen against the backend stand-in's followers and videos. */
@RunWith(RobolectricTestRunner::class)
class OldNotificationScreenTest {

    private fun rows(activity: AppCompatActivity, tab: Class<*>): RecyclerView {
        // first throws NoSuchElementException if no attached fragment has exactly this class.
        val fragment = activity.supportFragmentManager.fragments.first { it.javaClass == tab }
        return fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.also {
            waitFor { it.adapter!!.itemCount > 0 }
            // measure and layout are called directly with a fixed 1080 by 2000 box, so rows are
            // bound into child views before getChildAt reads them.
            it.measure(0, 0)
            it.layout(0, 0, 1080, 2000)
        }
    }

    /**
     * getChildAt returns null for a position that was not laid out, so only rows inside the
     * 2000-pixel box can be read.
     */
    private fun RecyclerView.message(i: Int) = getChildAt(i).findViewById<TextView>(R.id.message)!!.text.toString()

    @Test
    fun showsWhoFollowedYouAndWhatTheFollowedUploadedAndOpensTheFollower() {
        val ana = Creator()
        // Ana's numeric id is read from the profile JSON; Bob's follow request needs it.
        val anaId = JSONObject(ana.call(Request.Builder().url(ana.api.address + "/api/profile").get())).getJSONObject("profile").getInt("id")
        val http = HttpClients.okHttp { null }
        val login = HttpClients.gsonRetrofit(http, ana.api).create(LoginApi::class.java)
        // The nanoTime suffix gives each run a fresh address, so register does not meet an email
        // that is already taken.
        val email = "bob${System.nanoTime()}@mail.test"
        login.register(LoginApi.RegisterRequest(email, "secret-1", "Bob Stone")).blockingGet()
        val bobToken = login.login(LoginApi.LoginRequest(email, "secret-1")).blockingGet().accessTokens.accessToken
        // Sends a request as Bob: it adds his bearer token, runs the call synchronously, closes
        // the response through use and returns the body text.
        fun bob(request: Request.Builder) = http.newCall(request.header("Authorization", "Bearer $bobToken").build()).execute().use { it.body!!.string() }
        bob(Request.Builder().url(ana.api.address + "/api/videos").post(FormBody.Builder().add("title", "Bob's cat").build()))
        // Bob follows Ana, which produces the "started following you" row in Ana's "you" tab.
        bob(Request.Builder().url(ana.api.address + "/api/subscribes").post(FormBody.Builder().add("user_id", "$anaId").build()))
        val bobId = JSONObject(bob(Request.Builder().url(ana.api.address + "/api/profile").get())).getJSONObject("profile").getLong("id")
        // Ana follows Bob, so Bob's earlier upload shows in her "following" tab.
        ana.call(Request.Builder().url(ana.api.address + "/api/subscribes").post(FormBody.Builder().add("user_id", "$bobId").build()))

        val activity = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        val you = rows(activity, YouNotificationFragment::class.java)
        assertEquals("Bob Stone started following you", you.message(0))
        assertEquals("Bob Stone uploaded a video Bob's cat", rows(activity, FollowingNotificationFragment::class.java).message(0))

        you.getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(UserActivity::class.java.name, started.component!!.className)
        // Bob's id was read as a Long so it compares directly with the long extra; 0 comes back if
        // the extra is missing.
        assertEquals(bobId, started.getLongExtra(".user_id", 0))
    }
}
