package com.pribetix.android.user

import android.content.ClipboardManager
import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.creator.Creator.Companion.waitFor
import com.pribetix.android.payment.dana.binding.ui.DanaBindingActivity
import com.pribetix.android.user.referral.ui.ReferralActivity
import com.pribetix.database.internal.DatabaseHelper
import com.pribetix.platform.identity.api.LoginApi
import network.BackendStandIn
import network.HttpClients
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The signed-in user's referral code, the rewards friends earned her, and the DANA notice. */
@RunWith(RobolectricTestRunner::class)
class ReferralScreenTest {
    private val api = BackendStandIn.start()

    /** A new user who signs up and uses [code]; the server's answer. */
    private fun friendUses(code: String): String {
        val http = HttpClients.okHttp { null }
        // The time in nanoseconds makes each friend's email unique, so several calls in one run do
        // not collide on registration.
        val email = "friend${System.nanoTime()}@mail.test"
        val login = HttpClients.gsonRetrofit(http, api).create(LoginApi::class.java)
        login.register(LoginApi.RegisterRequest(email, "secret-1", "Bob")).blockingGet()
        // Registering alone gives no token, so the friend signs in with the same credentials to
        // get an access token.
        val token = login.login(LoginApi.LoginRequest(email, "secret-1")).blockingGet().accessTokens.accessToken
        // The claim is sent as a form post with a Bearer header. use() closes the response once
        // its body has been read as a string.
        return http.newCall(Request.Builder().url(api.address + "/api/vouchers/referral/claims")
            .post(FormBody.Builder().add("code", code).build()).header("Authorization", "Bearer $token").build())
            .execute().use { it.body!!.string() }
    }

    @Test
    fun showsTheCodeAndTheRewardAFriendEarnedAndAsksForDana() {
        val ana = Creator()
        // Ana's own code, read from the server, is what the friend claims and what the screen must
        // show.
        val code = JSONObject(ana.call(Request.Builder().url(api.address + "/api/vouchers/referral").get()))
            .getJSONObject("referral").getString("code")
        // The server's answer is not checked here; the screen assertions below show whether the
        // claim counted.
        friendUses(code)
        val activity = Robolectric.buildActivity(ReferralActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_reward)!!
        // The reward list must hold exactly one entry and the code view must show the code before
        // anything else is asserted.
        waitFor { list.adapter!!.itemCount == 1 && activity.findViewById<TextView>(R.id.tv_code_active)!!.text == code }
        assertEquals("1 friends joined with your code", activity.findViewById<TextView>(R.id.tv_referrer_visit_count)!!.text.toString())
        // Measuring and laying the list out by hand gives it child views, so getChildAt(0) returns
        // the first reward row.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // The friend's claim is expected to earn Ana a reward shown as Rp10000.
        assertEquals("Rp10000", list.getChildAt(0).findViewById<TextView>(R.id.tv_reward_amount)!!.text.toString())

        activity.findViewById<View>(R.id.btn_copy)!!.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy button must put exactly the code into the first item of the primary clip.
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())

        val dana = activity.findViewById<TextView>(R.id.text_view_referral_dana_binding)!!
        assertEquals(View.VISIBLE, dana.visibility)
        val text = dana.text as Spanned
        // single() fails if the notice holds no clickable span or more than one. Calling its
        // onClick stands in for a tap on the link.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(dana)
        // The link must start the DANA binding screen for a result.
        assertEquals(DanaBindingActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun signedOutTheScreenAsksForASignInAndShowsNoCode() {
        // No Creator is made here, so no user is signed in when the screen opens.
        val activity = Robolectric.buildActivity(ReferralActivity::class.java).setup().get()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.view_referral)!!.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.view_failed_to_load)!!.visibility)
        assertEquals(activity.getString(R.string.please_login_prevent_error),
            activity.findViewById<TextView>(R.id.text_error_message)!!.text.toString())
    }

    @Test
    fun aFailedLoadOffersAReloadThatShowsTheCode() {
        val ana = Creator()
        val db = DatabaseHelper(RuntimeEnvironment.getApplication()).writableDatabase
        // Overwrites every stored token with a value the server is expected to reject, so the
        // first load fails and offers a reload.
        db.execSQL("UPDATE Authentication SET token = ?", arrayOf("expired"))
        val activity = Robolectric.buildActivity(ReferralActivity::class.java).setup().get()
        val reload = activity.findViewById<View>(R.id.button_reload)!!
        waitFor { reload.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.please_reload), activity.findViewById<TextView>(R.id.text_error_message)!!.text.toString())

        // Puts Ana's real token back, so the reload that follows can succeed.
        db.execSQL("UPDATE Authentication SET token = ?", arrayOf(ana.token))
        reload.performClick()
        waitFor { activity.findViewById<View>(R.id.view_referral)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.view_failed_to_load)!!.visibility)
    }
}
