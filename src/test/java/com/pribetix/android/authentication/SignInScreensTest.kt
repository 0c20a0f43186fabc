/*
 * Drives the sign-in and registration screens through their Compose semantics tree against the
 * backend from BackendStandIn.start(), typing into fields found by content description and
 * pressing nodes found by their exact text. Each test builds its activity with Robolectric and
 * adds the controller to screens, so close() can shut it afterwards. Because the screens' answers
 * arrive asynchronously, the tests poll the main looper through until() rather than idling once.
 * Success is judged by the activity's result code and by the sign-in that AuthenticationManager
 * reads back from the app database. freeComposeDispatcher and close bracket each test so that
 * Compose frames left over from one test cannot stall the next.
 */
package com.pribetix.android.authentication

import android.app.Activity
import android.content.Intent
import backend.PhoneRoutes
import backend.SocialRoutes
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.pribetix.android.authentication.login.LoginActivity
import com.pribetix.android.authentication.registration.RegistrationActivity
import com.pribetix.feature.identity.verification.InputPhoneNumberActivity
import com.pribetix.android.user.verification.ui.AgeAndGenderUpdateActivity
import com.pribetix.android.v2.AuthenticationManager
import com.pribetix.database.internal.DatabaseHelper
import com.pribetix.platform.identity.api.LoginApi
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import network.BackendStandIn
import network.HttpClients
import org.junit.After
import org.junit.Before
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

/** The Compose sign-in and registration screens, used as a user would, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInScreensTest {
    /**
     * Every activity controller a test builds goes here, so close() can close them all whatever
     * the test did.
     */
    private val screens = mutableListOf<ActivityController<*>>()
    /**
     * JUnit makes a new instance for each test method, so this runs once per test; the LoginApi
     * clients here are pointed at the value it returns.
     */
    private val api = BackendStandIn.start()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * System.nanoTime() differs from one instance to the next, so each test gets its own address
     * and does not meet an account that an earlier test registered at the same backend.
     */
    private val email = "reader${System.nanoTime()}@mail.test"

    /**
     * Compose's main-thread dispatcher outlives each test: a dispatch that an earlier test left due
     * was dropped with that test's looper, and its flag would hold back every later one.
     */
    @Before
    fun freeComposeDispatcher() {
        // The ContinuationInterceptor of the Main coroutine context is cast to
        // AndroidUiDispatcher; the cast throws ClassCastException if the interceptor is any other
        // type.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        // Both private fields are reset by reflection on every run; if either field name is
        // missing, getDeclaredField throws NoSuchFieldException and every test in the class fails
        // in setup.
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
    }

    /** Closes the screens and runs their last frames, so that no frame is left due for the next test. */
    @After
    fun close() {
        // Closing moves each activity through the rest of its lifecycle. idleFor then advances the
        // main looper's clock by one second, so delayed callbacks due within that time run now.
        screens.forEach { it.close() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Creates the account for email, with password secret-12 and name Ana, straight through
     * LoginApi and without any screen. blockingGet waits for the answer and throws if the call
     * fails, so the test stops there.
     */
    private fun registerAtTheStandIn() {
        HttpClients.gsonRetrofit(HttpClients.okHttp { null }, api).create(LoginApi::class.java)
            .register(LoginApi.RegisterRequest(email, "secret-12", "Ana")).blockingGet()
    }

    /**
     * A null result means nobody is signed in, which several tests assert. A new DatabaseHelper
     * and AuthenticationManager are built on every call.
     */
    private fun storedUser() = AuthenticationManager(DatabaseHelper(context)).authentication

    /** Runs the main looper, frames included, until [done] gives a value; that value. */
    private fun <T : Any> until(what: String, done: () -> T?): T {
        // The deadline is 30 seconds of wall-clock time. Each round advances the looper 20 ms,
        // asks done, then sleeps 20 ms of real time so work on other threads can progress. The
        // check comes after done(), so a value that appears in the last round is still returned;
        // past the deadline an IllegalStateException names what.
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            done()?.let { return it }
            check(System.currentTimeMillis() < end) { "$what: timed out" }
            Thread.sleep(20)
        }
    }

    /** Waits for the screen's Compose tree to show a node that [matches]; that node. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun Activity.node(what: String, matches: (SemanticsNode) -> Boolean): SemanticsNode {
        // The content frame's first child must be a ViewGroup whose first child is the
        // ViewRootForTest; any other layout makes the cast or the !! fail.
        val root = (findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // Depth-first search in child order: a matching parent wins over its children, and of two
        // matching siblings the earlier one wins.
        fun find(node: SemanticsNode): SemanticsNode? = if (matches(node)) node else node.children.firstNotNullOfOrNull(::find)
        // measureAndLayoutForTest runs before each search, so changes from the latest looper round
        // are in the tree. The unmerged tree is searched, so text and actions are found on the
        // node that holds them rather than merged into an ancestor.
        return until(what) { root.measureAndLayoutForTest(); find(root.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * A node matches only if one of its Text entries equals text exactly; a partial match does not
     * count.
     */
    private fun Activity.shown(text: String) =
        node(text) { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }

    /**
     * The labelled node is the one whose content descriptions include label. The first node at or
     * below it with a SetText action gets value in one step, not key by key.
     */
    private fun Activity.type(label: String, value: String) {
        fun field(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsActions.SetText) != null) node else node.children.firstNotNullOfOrNull(::field)
        val labelled = node(label) { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true }
        // Only the labelled node is waited for. If no node under it has SetText, or the action is
        // null, !! throws at once.
        field(labelled)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }

    /**
     * Only a node that is clickable and also shows exactly text qualifies, so the same words shown
     * as plain text elsewhere are passed over.
     */
    private fun Activity.click(text: String) {
        node(text) { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Waits for the screen to open another for its result; that one. */
    private fun Activity.openedForResult() =
        until("opened for result") { shadowOf(this).nextStartedActivityForResult }

    /**
     * Opens the login screen from LoginActivity.createIntent with the argument "test", fills both
     * fields and presses Sign in, returning without waiting for an answer. The email is typed with
     * a space on each side, so the tests that expect success also show that surrounding spaces are
     * tolerated.
     */
    private fun signIn(password: String): LoginActivity =
        Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(context, "test")).setup().also { screens += it }.get().apply {
            type("Email", " $email ")
            type("Password", password)
            click("Sign in")
        }

    /**
     * Like signIn, this only fills the form and presses Register; the caller waits for whatever
     * should follow.
     */
    private fun register(address: String, password: String): RegistrationActivity =
        Robolectric.buildActivity(RegistrationActivity::class.java).setup().also { screens += it }.get().apply {
            type("Email", address)
            type("Password", password)
            click("Register")
        }

    @Test
    fun registeredUserSignsInWithEmailAndPassword() {
        registerAtTheStandIn()
        val activity = signIn("secret-12")
        // takeIf turns false into null, so until keeps polling until the screen reports that it is
        // finishing.
        until("finished") { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The !! fails the test if no sign-in was stored.
        assertEquals(email, storedUser()!!.profile.email)
    }

    @Test
    fun wrongPasswordIsShownAndNobodyIsSignedIn() {
        registerAtTheStandIn()
        // secret-99 is not the password registered, which is secret-12.
        val activity = signIn("secret-99")
        activity.shown("Wrong password")
        assertFalse(activity.isFinishing)
        assertNull(storedUser())
    }

    @Test
    fun unknownEmailIsToldAsNotRegistered() {
        // No account is registered first, so this instance's email is unknown to the backend.
        signIn("secret-12").shown("This email has not been registered")
        assertNull(storedUser())
    }

    @Test
    fun newUserRegistersThenVerifiesThePhoneAndGivesAgeAndGender() {
        // Also creates the database here first: a first open that ran beside the screen's would fail.
        assertNull(storedUser())
        val activity = register(email, "secret-12")
        // Polls until the registration's sign-in is in the database, before the phone step is
        // checked.
        until("stored") { storedUser() }
        assertEquals(email, storedUser()!!.profile.email)
        // The next screen is started for a result, and RESULT_OK is already set on the
        // registration screen at that point.
        val phone = activity.openedForResult()
        assertEquals(InputPhoneNumberActivity::class.java.name, phone.intent.component!!.className)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // An unverified phone still leads on to age and gender; their form ends the registration.
        shadowOf(activity).receiveResult(phone.intent, Activity.RESULT_CANCELED, null)
        // The age-and-gender screen opens only after the phone screen's result is delivered.
        val ageGender = activity.openedForResult()
        assertEquals(AgeAndGenderUpdateActivity::class.java.name, ageGender.intent.component!!.className)
        // The registration screen stays open while the age-and-gender form is pending.
        assertFalse(activity.isFinishing)
        // Only this OK result from the age-and-gender form lets the registration screen finish,
        // which the wait below checks.
        shadowOf(activity).receiveResult(ageGender.intent, Activity.RESULT_OK, null)
        until("finished") { activity.isFinishing.takeIf { it } }
    }

    @Test
    fun takenEmailAndShortPasswordAreRefused() {
        // The address is registered first, so the screen's attempt with the same email is refused.
        registerAtTheStandIn()
        register(email, "secret-12").shown("This e-mail is already used by another account")
        // A fresh address keeps the password check on its own: "short" has 5 characters, fewer
        // than the 8 the message asks for.
        register("new${System.nanoTime()}@mail.test", "short").shown("At least 8 characters")
    }

    @Test
    fun aRegistrationFromTheWelcomePageEndsItSignedIn() {
        // The welcome page is opened without filling any field.
        val activity = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(context, "test")).setup().also { screens += it }.get()
        // The link starts RegistrationActivity for a result and leaves the login screen open.
        activity.click("No account yet? Register here")
        val registration = activity.openedForResult()
        assertEquals(RegistrationActivity::class.java.name, registration.intent.component!!.className)
        assertFalse(activity.isFinishing)
        // An OK result from registration is enough for the login screen to finish with RESULT_OK;
        // this test checks only the result code, not storedUser().
        shadowOf(activity).receiveResult(registration.intent, Activity.RESULT_OK, null)
        until("finished") { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    /** Picks a Google account on the welcome page whose ID token is [token]. */
    private fun pickGoogleAccount(token: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(context, "test")).setup().also { screens += it }.get()
        // The test does not check which activity the button starts; it only answers that
        // activity's request.
        activity.click("Sign in with Google")
        val picker = activity.openedForResult()
        // The account carries token and this instance's email, and every other field is fixed or
        // null.
        val account = GoogleSignInAccount.zaa("1", token, email, null, null, null, null, System.currentTimeMillis() / 1000 + 3600, "1", HashSet())
        // The account goes back under the extra key googleSignInAccount with RESULT_OK, as if the
        // user had picked it in the chooser.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        return activity
    }

    @Test
    fun aGoogleAccountSignsInAndEndsTheScreen() {
        // A token issued for "google" and this email is handed to the screen; success means the
        // screen finishes with RESULT_OK and stores a user with this email.
        val activity = pickGoogleAccount(SocialRoutes.issue("google", email))
        until("finished") { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(email, storedUser()!!.profile.email)
    }

    @Test
    fun aRefusedGoogleTokenIsAFailedSignInNotAWrongPassword() {
        // The token is issued for "facebook", so the Google sign-in is refused. The message
        // expected is the general failure, not the wrong-password one.
        pickGoogleAccount(SocialRoutes.issue("facebook", email)).shown("Sign in failed, please try again")
        assertNull(storedUser())
    }

    @Test
    fun thePhoneOfAnAccountSignsInWithTheCodeSentToIt() {
        // The number is "+62" followed by nanoTime modulo 10,000,000,000, which is at most ten
        // digits and is not zero-padded; for example, 123456789012345 gives "+626789012345".
        val phone = "+62${System.nanoTime() % 10_000_000_000}"
        // The account is registered with this phone, so the phone sign-in below can find it.
        HttpClients.gsonRetrofit(HttpClients.okHttp { null }, api).create(LoginApi::class.java)
            .register(LoginApi.RegisterRequest(email, "secret-12", "Ana", phone = phone)).blockingGet()
        val activity = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(context, "test")).setup().also { screens += it }.get()
        activity.click("Sign in with your phone number")
        activity.type("Enter your phone number, digits only", phone)
        activity.click("Send")
        activity.shown("A new code has been sent to your phone")
        // A wrong code comes first: the screen must show the failure, store nobody and still
        // accept a second try.
        activity.type("Enter the code we sent to your phone by SMS", "wrong")
        activity.click("Verify")
        activity.shown("Sign in failed, please try again")
        assertNull(storedUser())
        // PhoneRoutes.signInCodes holds the code the backend sent to each phone; !! fails the test
        // if none was sent for this number.
        activity.type("Enter the code we sent to your phone by SMS", PhoneRoutes.signInCodes[phone]!!)
        activity.click("Verify")
        until("finished") { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(email, storedUser()!!.profile.email)
    }
}
