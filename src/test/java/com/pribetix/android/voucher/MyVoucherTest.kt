/*
 * Drives MyVoucherActivity against the backend that BackendStandIn starts. Each test builds the
 * screen with open(), which keeps its controller in screen so close() can end it after the test,
 * then waits on the list rows or on the activities the screen starts. Redemption is judged by what
 * the screen starts next: VoucherRedemptionSuccessActivity with a package name on success, or a
 * form, phone, birth-date or sign-in screen first when the voucher or user needs it. For those
 * hand-offs the test feeds a result back with receiveResult, and only then does the success page
 * follow. A code the server rejects is checked through the alert dialog's message.
 */
package com.pribetix.android.voucher

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.subscription.checkout.PersonalDataFormActivity
import com.pribetix.android.user.verification.ui.AgeAndGenderUpdateActivity
import com.pribetix.android.voucher.ui.MyVoucherActivity
import com.pribetix.android.voucher.ui.VoucherRedemptionSuccessActivity
import com.pribetix.feature.identity.verification.InputPhoneNumberActivity
import com.pribetix.identity.ui.login.LoginActivity
import network.BackendStandIn
import okhttp3.FormBody
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** My vouchers: the stand-in's vouchers for the user, redeeming one, and a code it refuses. */
@RunWith(RobolectricTestRunner::class)
class MyVoucherTest {
    /**
     * Controller of the activity open() built last; close() only reaches this one, so a test that
     * opens a second screen must close the first itself.
     */
    private var screen: ActivityController<MyVoucherActivity>? = null

    /**
     * JUnit makes a new instance for each test, so the backend is started before any screen in
     * that test is built.
     */
    init {
        BackendStandIn.start()
    }

    @After
    fun close() {
        screen?.close()
    }

    /**
     * Builds MyVoucherActivity from its own createIntent, runs it to resumed with setup() and
     * returns it with its RecyclerView. An empty code opens the plain list; a code such as FAMILY,
     * BIRTHDAY or HEMAT makes the screen act on it at once, as the tests below expect.
     */
    private fun open(code: String, referrer: String): Pair<MyVoucherActivity, RecyclerView> {
        val intent = MyVoucherActivity.createIntent(RuntimeEnvironment.getApplication(), code, referrer)
        val activity = Robolectric.buildActivity(MyVoucherActivity::class.java, intent).setup().also { screen = it }.get()
        return activity to activity.findViewById(R.id.recycler_view)!!
    }

    /**
     * Collects the text of the view with [id] in each attached child and skips children without
     * that view, so the result covers only rows laid out now, not every adapter item.
     */
    private fun texts(list: RecyclerView, id: Int) =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    /** Taps the listed voucher [code] once the list shows it. */
    private fun pick(list: RecyclerView, code: String) {
        // Rows arrive asynchronously, so the wait comes first; without it first{} would throw
        // NoSuchElementException when the row is not yet attached.
        Creator.waitFor { texts(list, R.id.voucher_code).contains(code) }
        (0 until list.childCount).map(list::getChildAt).first { it.findViewById<TextView>(R.id.voucher_code)?.text.toString() == code }
            .performClick()
    }

    @Test
    fun theUsersVoucherIsListedWithThePromosAndRedeemingItOpensTheSuccessPage() {
        // Calling Creator() before open() gives the signed-in path; the signed-out test below
        // omits it and gets LoginActivity instead.
        Creator()
        val (activity, list) = open("", "profile")
        // the code field, the five vouchers that give a package, buying vouchers, the promos' heading and SPORT10
        Creator.waitFor { texts(list, R.id.voucher_code).take(2) == listOf("HEMAT", "FINAL") && list.adapter!!.itemCount == 9 }
        // Position 8 is the last of the nine items. Scrolling there lays out the SPORT10 promo
        // row, and the next wait expects it to be the only promo title among the attached rows.
        list.scrollToPosition(8)
        Creator.waitFor { texts(list, R.id.promo_title) == listOf("SPORT10 for Sports") }
        // Scrolls back so the HEMAT row is attached again and pick() can find and tap it.
        list.scrollToPosition(0)
        pick(list, "HEMAT")
        // The success screen is started after the server answers. peekNextStartedActivity does not
        // consume the intent, so it is polled until one exists, and nextStartedActivity then takes
        // it.
        Creator.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val success = shadowOf(activity).nextStartedActivity
        assertEquals(VoucherRedemptionSuccessActivity::class.java.name, success.component!!.className)
        assertEquals("Premier", success.getStringExtra("package_name"))
    }

    /** The next screen the voucher screen opened for a result, once it has opened one. */
    private fun handedTo(activity: MyVoucherActivity): android.content.Intent {
        // Uses the same peek-then-take order for activities started for a result. Each call
        // consumes one started intent, so successive calls return successive hand-offs.
        Creator.waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    @Test
    fun aVoucherForAPackageNeedingPersonalDataOpensItsFormBeforeItIsRedeemed() {
        val user = Creator()
        // FAMILY is redeemed as the screen opens, and PersonalDataFormActivity must be started
        // before any success page.
        val (activity, _) = open("FAMILY", "product catalog")
        val form = handedTo(activity)
        assertEquals(PersonalDataFormActivity::class.java.name, form.component!!.className)

        // the page's form is sent as the web view would, and the form screen ends OK
        user.call(Request.Builder().url(form.getStringExtra(".extra.form.url")!!)
            .post(FormBody.Builder().add("full_name", "Ana").add("id_number", "3171").build()))
        // The form was already posted as this user, so reporting RESULT_OK lets the voucher screen
        // go on and start the success page for the Family package.
        shadowOf(activity).receiveResult(form, Activity.RESULT_OK, null)
        val success = handedTo(activity)
        assertEquals(VoucherRedemptionSuccessActivity::class.java.name to "Family", success.component!!.className to success.getStringExtra("package_name"))
    }

    /** TELCO (picked in the list) needs a verified phone, BIRTHDAY a birth date and gender: each hands off to its screen, and is redeemed after it. */
    @Test
    fun aVoucherNeedingAVerifiedPhoneOrBirthDateAndGenderIsRedeemedOnceTheUserGivesThem() {
        val user = Creator()
        val (phoneFirst, list) = open("", "profile")
        // TELCO is tapped in the list rather than passed as a code, so the list's own path to
        // redemption is covered too.
        pick(list, "TELCO")
        val phone = handedTo(phoneFirst)
        assertEquals(InputPhoneNumberActivity::class.java.name, phone.component!!.className)
        // The phone is verified at the server before the result is delivered; the next hand-off is
        // then the success intent, with Premier as its package.
        user.verifyPhone("+6281234567002")
        shadowOf(phoneFirst).receiveResult(phone, Activity.RESULT_OK, null)
        assertEquals("Premier", handedTo(phoneFirst).getStringExtra("package_name"))
        // Ends the first screen here, because open() is about to replace screen and the @After
        // close() would only reach the second.
        screen?.close()

        val (birthDateFirst, _) = open("BIRTHDAY", "product catalog")
        val ageGender = handedTo(birthDateFirst)
        // The age-and-gender screen is run from the very intent it was handed, so its own save
        // path sets the result. screen does not hold this controller, so the test closes it at the
        // end itself.
        val form = Robolectric.buildActivity(AgeAndGenderUpdateActivity::class.java, ageGender).setup()
        val dialog = ShadowDialog.getLatestDialog()
        // The year picker and gender buttons are looked up in the latest dialog, not in the
        // activity's views.
        dialog.findViewById<NumberPicker>(R.id.age_gender_year)!!.value = 1990
        dialog.findViewById<View>(R.id.age_gender_female)!!.performClick()
        dialog.findViewById<View>(R.id.age_gender_save)!!.performClick()
        Creator.waitFor { form.get().isFinishing }
        // The form's own result code is passed back rather than a fixed RESULT_OK, so the voucher
        // screen sees whatever result saving produced.
        shadowOf(birthDateFirst).receiveResult(ageGender, shadowOf(form.get()).resultCode, null)
        assertEquals("Premier", handedTo(birthDateFirst).getStringExtra("package_name"))
        form.close()
    }

    @Test
    fun aCodeTheServerDoesNotKnowShowsItsReason() {
        Creator()
        val (_, list) = open("", "profile")
        // Row 0 holds the code field and the redeem button; waiting for any attached child makes
        // sure it has been laid out.
        Creator.waitFor { list.childCount > 0 }
        list.getChildAt(0).findViewById<EditText>(R.id.voucher_code_input)!!.setText("NOPE")
        list.getChildAt(0).findViewById<Button>(R.id.redeem_button)!!.performClick()

        // The dialog appears only after the server answers, so the wait checks both that the
        // latest dialog is an AlertDialog and that it is showing. Its message carries the server's
        // reason for rejecting the code.
        Creator.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("no voucher NOPE", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun signedOutACodeFromTheCatalogueAsksForSignInFirst() {
        // There is no Creator() here, so the catalogue code meets the sign-in gate, and
        // LoginActivity is started before any redemption.
        val (activity, _) = open("HEMAT", "product catalog")

        Creator.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
