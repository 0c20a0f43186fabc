/*
 * Drives the v2 sign-in screen in Robolectric against a local backend that BackendStandIn.start()
 * runs, as a user would. Each test opens LandingScreenActivity from one of its intents and keeps
 * the controller so close() can tear it down. Input goes in through the type and tap helpers.
 * Tests wait with Creator.waitFor until the activity finishes or a toast appears, then check the
 * result code and the user that AuthenticationManager stored. Social sign-in is driven by
 * answering the started picker intents with results built from SocialRoutes tokens. The last test
 * races a background profile read against the app's database helper on a freshly deleted database.
 */
package com.pribetix.android.v2.landing

import android.app.Activity
import android.content.Intent
import backend.SocialRoutes
import com.facebook.AccessToken
import com.facebook.login.DefaultAudience
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.pribetix.android.VidioApplication
import com.pribetix.android.v3.user.ProfileRepository
import java.util.concurrent.Executors
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.v2.AuthenticationManager
import com.pribetix.database.internal.DatabaseHelper
import com.pribetix.platform.identity.api.LoginApi
import network.BackendStandIn
import network.HttpClients
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The v2 sign-in screen (landing, sign-in and registration pages), used as a new user would. */
@RunWith(RobolectricTestRunner::class)
class LandingScreenTest {
    /**
     * Set only when open() runs, so close() does nothing for a test that never opened the screen.
     */
    private var screen: ActivityController<LandingScreenActivity>? = null
    /**
     * A backend is started per test instance; its address is used for direct HTTP calls and the
     * registration client.
     */
    private val api = BackendStandIn.start()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The nanoTime suffix gives each test instance its own user name and email, so accounts from
     * one test cannot clash with another's.
     */
    private val name = "reader${System.nanoTime()}"

    /**
     * Closing the controller destroys the activity, so the next test starts without a screen left
     * running.
     */
    @After
    fun close() {
        screen?.close()
    }

    /**
     * setup() takes the activity through create, start and resume before the test touches its
     * views.
     */
    private fun open(intent: android.content.Intent) =
        Robolectric.buildActivity(LandingScreenActivity::class.java, intent).setup().also { screen = it }.get()

    private fun LandingScreenActivity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)

    /**
     * The main looper is drained after the click, so page switches, validation and posted results
     * have run before the next step.
     */
    private fun LandingScreenActivity.tap(id: Int) {
        findViewById<View>(id)!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Reads the signed-in user from the app database; the tests expect null when nothing was
     * stored.
     */
    private fun storedUser() = AuthenticationManager(DatabaseHelper(context)).authentication

    @Test
    fun signInFromTheLandingPageEndsWithTheUserStored() {
        // The account is registered directly through LoginApi with a client whose token supplier
        // returns null, so the screen only has to sign in.
        HttpClients.gsonRetrofit(HttpClients.okHttp { null }, api).create(LoginApi::class.java)
            .register(LoginApi.RegisterRequest("$name@example.com", "secret-123", "Ana")).blockingGet()
        val activity = open(LandingScreenActivity.createIntent(context))
        activity.tap(R.id.open_sign_in_screen)
        activity.type(R.id.form_username, "$name@example.com")
        activity.type(R.id.form_password, "secret-123")
        activity.tap(R.id.sign_in)
        // Sign-in completes asynchronously, so the test waits for the activity to finish before
        // checking its result.
        Creator.waitFor { activity.isFinishing }
        // On this path the screen finishes with result code 200, while registration ends with
        // RESULT_OK.
        assertEquals(200, shadowOf(activity).resultCode)
        assertEquals("$name@example.com", storedUser()!!.profile.email)
    }

    @Test
    fun shortPasswordIsRefusedBeforeAnyCall() {
        // Opening straight on the login page skips the tap on the landing page.
        val activity = open(LandingScreenActivity.createOpenLoginIntent(context))
        activity.type(R.id.form_username, "$name@example.com")
        activity.type(R.id.form_password, "short")
        activity.tap(R.id.sign_in)
        // The five-character password is rejected on its field while the username keeps no error,
        // and the screen stays open, so no sign-in went through.
        assertEquals("Please enter your password", activity.findViewById<EditText>(R.id.form_password)!!.error.toString())
        assertNull(activity.findViewById<EditText>(R.id.form_username)!!.error)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun registrationSignsInWithTheNewAccountAndItsPhone() {
        val activity = open(LandingScreenActivity.createOpenRegistrationIntent(context))
        activity.type(R.id.form_username, name)
        activity.type(R.id.form_email, "$name@example.com")
        activity.type(R.id.form_password, "secret-123")
        activity.type(R.id.form_telephone, "+6281234567890")
        activity.tap(R.id.sign_up)
        Creator.waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(name, shadowOf(activity).resultIntent.getStringExtra("com.pribetix.android.username"))
        assertEquals("$name@example.com", storedUser()!!.profile.email)
        // Reads the token of the first row in the Authentication table so the profile can be
        // fetched as the new user.
        val token = DatabaseHelper(context).readableDatabase.rawQuery("SELECT token FROM Authentication", null).use { it.moveToFirst(); it.getString(0) }
        // The client adds this token to the request, and the server's profile must carry the phone
        // typed into the form.
        val profile = HttpClients.okHttp { token }.newCall(okhttp3.Request.Builder().url(api.address + "/api/profile")
            .header("Require-Authentication", "true").build()).execute().use { it.body!!.string() }
        assertEquals("+6281234567890", org.json.JSONObject(profile).getJSONObject("profile").getString("phone"))
    }

    @Test
    fun badEmailIsShownOnItsField() {
        val activity = open(LandingScreenActivity.createOpenRegistrationIntent(context))
        activity.type(R.id.form_username, name)
        activity.type(R.id.form_email, "$name@")
        activity.type(R.id.form_password, "secret-123")
        activity.tap(R.id.sign_up)
        assertEquals("Please enter a valid email", activity.findViewById<EditText>(R.id.form_email)!!.error.toString())
        assertFalse(activity.isFinishing)
        assertNull(storedUser())
    }

    @Test
    fun googleSignInOnTheLandingPageTellsARefusedTokenThenEndsTheSignIn() {
        val activity = open(LandingScreenActivity.createIntent(context))
        // Taps the Google button, takes the picker started for a result and answers it with an
        // account carrying the given token, expiring 3600 seconds from now.
        fun pick(token: String) {
            activity.tap(R.id.sign_in_google)
            val picker = shadowOf(activity).nextStartedActivityForResult
            val account = GoogleSignInAccount.zaa("1", token, "$name@example.com", null, null, null, null, System.currentTimeMillis() / 1000 + 3600, "1", HashSet())
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        }
        // A token issued for the facebook provider is refused on the Google path; the screen shows
        // the failure toast and stays open.
        pick(SocialRoutes.issue("facebook", "$name@example.com"))
        Creator.waitFor { ShadowToast.getTextOfLatestToast() == "Sign in failed, please try again" }
        assertFalse(activity.isFinishing)
        // A second pick with a google token then signs in on the same screen.
        pick(SocialRoutes.issue("google", "$name@example.com"))
        Creator.waitFor { activity.isFinishing }
        assertEquals(200, shadowOf(activity).resultCode)
        assertEquals("$name@example.com", storedUser()!!.profile.email)
    }

    /** Taps the page's Facebook button three times: a refused token, then Facebook's own error, then a good token. */
    private fun LandingScreenActivity.facebookSignInAfterTwoFailures() {
        LoginManager.getInstance().logOut() // the SDK keeps the good token of an earlier test
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // This request is only used to build the three login results fed back to the screen.
        val request = LoginClient.Request(LoginBehavior.NATIVE_WITH_FALLBACK, setOf("email"), DefaultAudience.FRIENDS, "rerequest", "0", "auth")
        fun token(provider: String) = LoginClient.Result.createTokenResult(request,
            AccessToken(SocialRoutes.issue(provider, "$name@example.com"), "0", "fb-user", listOf("email"), null, null, null, null, null, null))
        // The index counts earlier failures, so after round i the test waits for i+1 toasts or a
        // finishing activity: the google token gives toast 1, the error gives toast 2, and the
        // facebook token finishes the screen with the count still 2.
        listOf(token("google"), LoginClient.Result.createErrorResult(request, "no network", null), token("facebook")).forEachIndexed { failures, result ->
            assertEquals("Continue with Facebook", findViewById<Button>(R.id.sign_in_facebook)!!.text.toString())
            tap(R.id.sign_in_facebook)
            val facebook = shadowOf(this).nextStartedActivityForResult
            shadowOf(this).receiveResult(facebook.intent, Activity.RESULT_OK, Intent().putExtra(LoginFragment.RESULT_KEY, result))
            Creator.waitFor { ShadowToast.shownToastCount() == failures + 1 || isFinishing }
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals(200, shadowOf(this).resultCode)
        assertEquals("$name@example.com", storedUser()!!.profile.email)
    }

    @Test
    fun facebookOnTheLandingPageTellsARefusedTokenAndFacebooksErrorThenSignsIn() =
        open(LandingScreenActivity.createIntent(context)).facebookSignInAfterTwoFailures()

    @Test
    fun facebookOnTheSignInPageTellsARefusedTokenAndFacebooksErrorThenSignsIn() {
        val activity = open(LandingScreenActivity.createIntent(context))
        // The sign-in page shows the same Facebook button id, so the same flow runs from there.
        activity.tap(R.id.open_sign_in_screen)
        activity.facebookSignInAfterTwoFailures()
    }

    /** On a fresh install the page's background read of the profile and the session it opens make the tables once. */
    @Test
    fun theProfileReadAndTheSessionShareTheAppsDatabase() {
        // This is the app's shared helper, whose connection the loop closes and reopens.
        val shared = VidioApplication.getInstance().getComponent().databaseHelper()
        val background = Executors.newSingleThreadExecutor()
        // Ten rounds each close the helper and delete the database file. A profile read then
        // starts on another thread while the main thread opens the writable database, so both
        // sides create the tables at the same time.
        repeat(10) {
            shared.close()
            context.deleteDatabase("vidio.db")
            val read = background.submit<Any?> { ProfileRepository.load(context).toBlocking().firstOrDefault(null) }
            shared.writableDatabase
            // get() rethrows any exception from the background read, so a failure in the race
            // fails the test.
            read.get()
        }
        background.shutdown()
        // Runs any main-thread work the reads posted before the test ends.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
