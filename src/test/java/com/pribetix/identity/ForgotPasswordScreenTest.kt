/*
 * Exercises ForgotPasswordActivity under Robolectric against the backend from
 * BackendStandIn.start(), launched with a plain explicit Intent. type builds and sets up the
 * activity, stores its controller in screen for close, and fills the e-mail field. Each test then
 * waits on the UI instead of the network. A registered address lets the send button enable, and
 * sending ends with the screen finishing and a confirmation toast. A malformed address shows the
 * inline error and leaves send disabled.
 */
package com.pribetix.identity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.v4.forgotpassword.view.ForgotPasswordActivity
import com.pribetix.platform.identity.api.LoginApi
import network.BackendStandIn
import network.HttpClients
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The v4 forgot-password screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordScreenTest {
    private var screen: ActivityController<ForgotPasswordActivity>? = null
    private val api = BackendStandIn.start()
    /**
     * JUnit makes a new instance for each test, so each test gets its own fresh address.
     */
    private val email = "lost${System.nanoTime()}@mail.test"

    @After
    fun close() {
        screen?.close()
    }

    private fun type(text: String): ForgotPasswordActivity {
        // (Kotlin reads the class's leftover Kotlin metadata, which hides its static createIntent.)
        val intent = Intent(RuntimeEnvironment.getApplication(), ForgotPasswordActivity::class.java)
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java, intent).setup().also { screen = it }.get()
        activity.findViewById<EditText>(R.id.et_forgot_password)!!.setText(text)
        return activity
    }

    @Test
    fun registeredEmailGetsTheResetMail() {
        // The account must exist before the screen sends, or the backend would have no user to
        // mail.
        HttpClients.gsonRetrofit(HttpClients.okHttp { null }, api).create(LoginApi::class.java)
            .register(LoginApi.RegisterRequest(email, "secret-1", "Ana")).blockingGet()
        val activity = type(email)
        val send = activity.findViewById<Button>(R.id.btn_send_forgot_password)!!
        // The button may start disabled, so the click waits until the screen has enabled it.
        Creator.waitFor { send.isEnabled }
        send.performClick()
        // The screen finishing is the sign that the request came back; the toast is read only
        // after that.
        Creator.waitFor { activity.isFinishing }
        assertEquals("We have sent you an email to reset your password", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun malformedEmailShowsTheErrorAndKeepsSendOff() {
        val activity = type("lost-at-mail")
        val error = activity.findViewById<TextView>(R.id.tv_error_forgot_password)!!
        // The error view is shown asynchronously after the text changes, so its visibility is
        // awaited before its text is read.
        Creator.waitFor { error.visibility == View.VISIBLE }
        assertEquals("Please enter a valid email", error.text.toString())
        // A malformed address must never make send clickable.
        assertFalse(activity.findViewById<Button>(R.id.btn_send_forgot_password)!!.isEnabled)
    }
}
