/*
 * Opens LoginAllAccessActivity against the BackendStandIn server in two states. With a user
 * registered through LoginApi and saved by AuthenticationManager, the web view loads the form for
 * that user's uid and a completed form ends with RESULT_OK; with no saved sign-in the screen shows
 * a toast and finishes with RESULT_CANCELED. The controller kept in screen is closed after each
 * test.
 */
package com.pribetix.android.allaccess

import android.app.Activity
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.v2.AuthenticationManager
import com.pribetix.database.internal.DatabaseHelper
import com.pribetix.platform.identity.api.LoginApi
import network.BackendStandIn
import network.HttpClients
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The partner ("All Access") sign-in page, served by the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginAllAccessScreenTest {
    /**
     * Set by open and closed in close; stays null when a test fails before opening.
     */
    private var screen: ActivityController<LoginAllAccessActivity>? = null
    private val api = BackendStandIn.start()

    @After
    fun close() {
        screen?.close()
    }

    private fun open() = Robolectric.buildActivity(LoginAllAccessActivity::class.java).setup().also { screen = it }.get()

    @Test
    fun completedPartnerFormEndsWithResultOk() {
        // nanoTime makes the address unique, so a new account is registered on every run.
        val auth = HttpClients.gsonRetrofit(HttpClients.okHttp { null }, api).create(LoginApi::class.java)
            .register(LoginApi.RegisterRequest("partner${System.nanoTime()}@example.com", "secret-123", "Ana")).blockingGet().authentication
        // Saved before the screen opens; the second test shows that without a saved sign-in the
        // screen closes.
        AuthenticationManager(DatabaseHelper(RuntimeEnvironment.getApplication())).saveAuthentication(auth.uid.toLong(), auth.token, auth.email)
        val activity = open()
        val page = activity.findViewById<WebView>(R.id.web_view)!!
        // The web view turns visible asynchronously, so the test polls for it.
        Creator.waitFor { page.visibility == View.VISIBLE }
        // The URL must end with the form path and the registered uid; the full URL is the failure
        // message.
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.endsWith("/all_access/form?user=${auth.uid}"))
        // formCompleted is called directly, and idling the looper lets the resulting finish run.
        activity.formCompleted()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun withoutSignInThePageCannotBeHadAndTheScreenCloses() {
        val activity = open()
        // Finishing happens asynchronously, so the test polls before reading the toast and result.
        Creator.waitFor { activity.isFinishing }
        assertEquals("The partner sign-in page could not be opened", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
