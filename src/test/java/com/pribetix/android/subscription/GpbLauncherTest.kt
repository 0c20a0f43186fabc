/*
 * Exercises GpbLauncherActivity, the screen that starts a Google Play purchase, under Robolectric
 * against BackendStandIn. Each test builds the launcher with createIntent, or from the intent a
 * buy link starts. It then waits with Creator.waitFor for the toast, dialog or started activity
 * that ends that path, and closes the controller. The personal-data and e-mail tests show the
 * launcher pausing for a screen started for result and picking the purchase up again when that
 * screen reports back. After each test, the main looper is idled so that work posted during
 * closing still runs.
 */
package com.pribetix.android.subscription

import com.pribetix.android.creator.Creator
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import com.pribetix.android.subscription.checkout.EmailUpdateResultHandler
import com.pribetix.android.subscription.checkout.GpbLauncherActivity
import com.pribetix.android.subscription.checkout.PersonalDataFormActivity
import com.pribetix.feature.subscription.deeplink.BuyMerchandiseDeeplinkActivity
import network.BackendStandIn
import okhttp3.FormBody
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The Play purchase launcher: the package the stand-in sells, bought through the billing stand-in, which ends unpaid. */
@RunWith(RobolectricTestRunner::class)
class GpbLauncherTest {
    /**
     * JUnit builds a new instance for every test, so the backend is started before each test
     * method.
     */
    init {
        BackendStandIn.start()
    }

    /** Runs what closing the launcher posts: the main looper's queue is dropped after each test, and a dropped post
     *  leaves Compose's main-thread dispatcher waiting on it for the rest of the run. */
    @After
    fun runWhatClosingPosts() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun buyingThePackageAtPlayEndsUnpaidAndClosesTheLauncher() {
        Creator()
        val intent = GpbLauncherActivity.createIntent(RuntimeEnvironment.getApplication(), "3", "product catalog")
        val screen = Robolectric.buildActivity(GpbLauncherActivity::class.java, intent).setup()
        // The same failure toast as in checkout, but here the launcher then finishes instead of
        // staying open.
        Creator.waitFor { ShadowToast.getTextOfLatestToast() == "Payment through Google Play failed, please try again" }
        assertEquals(true, screen.get().isFinishing)
        screen.close()
    }

    @Test
    fun aBuyMerchandiseLinkBuysItsItemAtPlay() {
        Creator()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/buy/merchandise/m7"))
            .setClass(RuntimeEnvironment.getApplication(), BuyMerchandiseDeeplinkActivity::class.java)
        // The link screen is only created, and the intent it started for the launcher is used
        // unchanged to build the launcher.
        val launcher = shadowOf(Robolectric.buildActivity(BuyMerchandiseDeeplinkActivity::class.java, link).create().get()).nextStartedActivity
        val screen = Robolectric.buildActivity(GpbLauncherActivity::class.java, launcher).setup()
        Creator.waitFor { ShadowToast.getTextOfLatestToast() == "Payment through Google Play failed, please try again" }
        screen.close()
    }

    @Test
    fun aPackageNotOnSaleIsToldInTheAppsOwnWords() {
        Creator()
        // Product "99" is not on sale, so the launcher reports it with its own message rather than
        // the Play failure text.
        val intent = GpbLauncherActivity.createIntent(RuntimeEnvironment.getApplication(), "99", "product catalog")
        val screen = Robolectric.buildActivity(GpbLauncherActivity::class.java, intent).setup()
        // Waiting for any toast first and checking its text afterwards means a wrong message fails
        // the assertion instead of timing out the wait.
        Creator.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("This package is no longer on sale", ShadowToast.getTextOfLatestToast())
        screen.close()
    }

    @Test
    fun aPurchaseMeantForAnotherAccountIsRefused() {
        Creator()
        // Here the target user id goes through createIntent's named parameter, where checkout
        // instead takes it as an intent extra.
        val intent = GpbLauncherActivity.createIntent(RuntimeEnvironment.getApplication(), "3", "deeplink", targetUserId = 999_999L)
        val screen = Robolectric.buildActivity(GpbLauncherActivity::class.java, intent).setup()
        Creator.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("This purchase belongs to another account", dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().isFinishing)
        screen.close()
    }

    @Test
    fun aPackageNeedingPersonalDataOpensItsFormAndGoesOnOnceItIsSent() {
        val user = Creator()
        val intent = GpbLauncherActivity.createIntent(RuntimeEnvironment.getApplication(), "6", "product catalog")
        val screen = Robolectric.buildActivity(GpbLauncherActivity::class.java, intent).setup()
        var started: Intent? = null
        // Each poll stores the peeked intent in started, so the same loop both waits for the form
        // intent and captures it.
        Creator.waitFor { started = shadowOf(screen.get()).peekNextStartedActivityForResult()?.intent; started != null }
        val formUrl = started!!.getStringExtra(".extra.form.url")!!
        assertEquals(PersonalDataFormActivity::class.java.name, started!!.component!!.className)
        // formUrl is passed as the failure message so a mismatch shows the actual url; trimEnd
        // keeps the joined path from getting a double slash.
        assertTrue(formUrl, formUrl.startsWith(user.api.address.trimEnd('/') + "/personal_data_forms/"))

        // The page's form is sent as the web view would, then the page goes on to where it redirects.
        user.call(Request.Builder().url(formUrl).post(FormBody.Builder().add("full_name", "Ana").add("id_number", "3171").build()))
        val form = Robolectric.buildActivity(PersonalDataFormActivity::class.java, started).setup()
        val page = form.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        // Calling onPageStarted with the form url plus "/done" plays the page's redirect after the
        // form is sent, and the form screen answers it with RESULT_OK.
        shadowOf(page).webViewClient.onPageStarted(page, "$formUrl/done", null)
        assertEquals(Activity.RESULT_OK, shadowOf(form.get()).resultCode)

        // Once RESULT_OK reaches the launcher, the purchase goes on and ends in the usual Play
        // failure toast.
        shadowOf(screen.get()).receiveResult(started, Activity.RESULT_OK, null)
        Creator.waitFor { ShadowToast.getTextOfLatestToast() == "Payment through Google Play failed, please try again" }
        screen.close()
    }

    /** The e-mail update answers 200 once the e-mail is updated: the launcher starts the purchase over. */
    @Test
    fun backFromTheEmailUpdateThePurchaseStartsOver() {
        Creator()
        val intent = GpbLauncherActivity.createIntent(RuntimeEnvironment.getApplication(), "6", "product catalog")
        val screen = Robolectric.buildActivity(GpbLauncherActivity::class.java, intent).setup()
        val first = screen.get()
        // nextStartedActivityForResult takes the first form intent off the queue, so the later
        // wait can only succeed on a newly started one.
        Creator.waitFor { shadowOf(first).nextStartedActivityForResult != null }
        // The handler is called directly with result code 200; the launcher must stay open and
        // start the personal-data form again.
        EmailUpdateResultHandler(first).invoke(ActivityResult(200, null))
        assertFalse(first.isFinishing)
        Creator.waitFor { shadowOf(screen.get()).nextStartedActivityForResult?.intent?.component?.className == PersonalDataFormActivity::class.java.name }
        screen.close()
    }
}
