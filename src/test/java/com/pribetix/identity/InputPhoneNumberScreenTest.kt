/*
 * Drives InputPhoneNumberActivity as a Creator user and checks the SMS code flow against the
 * backend at user.api, using PhoneRoutes.sentCodes to see which codes the backend recorded. submit
 * builds the activity, keeps its controller for close, types the number and taps save. The success
 * test waits until the activity starts VerifyPhoneActivity for a result. It then hands RESULT_OK
 * back through the shadow to reach the verified state. The limit test spends three requests
 * directly over HTTP first, so the screen's request is the fourth and the backend's refusal text
 * must appear in an AlertDialog.
 */
package com.pribetix.identity

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.PhoneRoutes
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.v2.verifyphone.VerifyPhoneActivity
import com.pribetix.feature.identity.verification.InputPhoneNumberActivity
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The signed-in user gives a phone number, which gets a code by SMS and is then verified. */
@RunWith(RobolectricTestRunner::class)
class InputPhoneNumberScreenTest {
    private var screen: ActivityController<InputPhoneNumberActivity>? = null
    private val user = Creator()

    @After
    fun close() {
        screen?.close()
    }

    private fun submit(phone: String): InputPhoneNumberActivity {
        val activity = Robolectric.buildActivity(InputPhoneNumberActivity::class.java).setup().also { screen = it }.get()
        activity.findViewById<EditText>(R.id.et_phone)!!.setText(phone)
        activity.findViewById<Button>(R.id.btn_save)!!.performClick()
        return activity
    }

    @Test
    fun codeGoesToTheNumberAndTheVerifyScreenOkShowsItVerifiedAndEndsWithOk() {
        val activity = submit("+6281234567890")
        // peek leaves the started intent queued; nextStartedActivityForResult on the next line
        // then consumes it.
        Creator.waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val verify = shadowOf(activity).nextStartedActivityForResult
        assertEquals(VerifyPhoneActivity::class.java.name, verify.intent.component!!.className)
        // sentCodes is looked up by the account's e-mail rather than the phone number, so the
        // e-mail is fetched from the profile first.
        val email = JSONObject(user.call(Request.Builder().url(user.api.address + "/api/profile").get())).getJSONObject("profile").getString("email")
        assertTrue(PhoneRoutes.sentCodes.containsKey(email))
        // Simulates VerifyPhoneActivity returning RESULT_OK for the original request; the screen
        // should then show tv_verified and finish with RESULT_OK itself.
        shadowOf(activity).receiveResult(verify.intent, Activity.RESULT_OK, null)
        assertEquals(View.VISIBLE, activity.findViewById<TextView>(R.id.tv_verified)!!.visibility)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fourthCodeOfTheDayShowsTheServersReason() {
        // Three sends to the same number through the API, so the one the screen makes is the
        // fourth of the day.
        repeat(3) {
            user.call(Request.Builder().url(user.api.address + "/api/profile/phone/send_verification_code")
                .post(FormBody.Builder().add("phone", "+6281234567890").build()))
        }
        submit("+6281234567890")
        // The dialog only appears once the refused response arrives; as? keeps the check from
        // throwing while no AlertDialog is showing yet.
        Creator.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val message = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!
        assertEquals("too many codes requested today", message.text.toString())
    }
}
