/*
 * Drives EmailUpdateActivity under Robolectric as a Creator user and checks both outcomes of
 * saving a new e-mail against the backend at user.api. Every test goes through save. It builds and
 * sets up the activity, waits until the field shows the profile's current e-mail, types the new
 * address, taps save and confirms the dialog. The controller is kept in screen so that close can
 * tear it down after each test. On success the test reads the profile back over HTTP to compare it
 * with the field. In the refusal case the address is registered to another account first, so the
 * save is rejected.
 */
package com.pribetix.identity

import android.content.DialogInterface
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.feature.identity.verification.email_update.EmailUpdateActivity
import com.pribetix.platform.identity.api.LoginApi
import network.HttpClients
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The signed-in user changes their e-mail on the screen the checkout opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EmailUpdateScreenTest {
    /**
     * Assigned inside save so that close can destroy whichever activity the test built; it stays
     * null if save never ran.
     */
    private var screen: ActivityController<EmailUpdateActivity>? = null
    private val user = Creator()

    @After
    fun close() {
        screen?.close()
    }

    /**
     * Sends GET /api/profile through the Creator user's call and returns the nested profile
     * object. It is used before typing, to know what the field should show, and after saving, to
     * see what the backend now holds.
     */
    private fun profile() = JSONObject(user.call(Request.Builder().url(user.api.address + "/api/profile").get())).getJSONObject("profile")

    /** Opens the screen, waits for the stored e-mail, types [email], saves and confirms it. */
    private fun save(email: String): EmailUpdateActivity {
        val activity = Robolectric.buildActivity(EmailUpdateActivity::class.java).setup().also { screen = it }.get()
        val field = activity.findViewById<EditText>(R.id.et_email)!!
        // The field is filled from the profile asynchronously, so typing before this holds could
        // be overwritten by the loaded value.
        Creator.waitFor { field.text.toString() == profile().getString("email") }
        assertEquals("E-mail not verified", activity.findViewById<TextView>(R.id.tv_warning)!!.text.toString())
        field.setText(email)
        // The tap only opens a confirmation AlertDialog; pressing its positive button on the next
        // line is what submits the change.
        activity.findViewById<Button>(R.id.btn_save)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return activity
    }

    @Test
    fun confirmedNewEmailIsSavedAndTheScreenReturns200() {
        // The nanoTime suffix gives an address no earlier test or run on the same backend has
        // taken.
        val activity = save("new${System.nanoTime()}@mail.test")
        Creator.waitFor { activity.isFinishing }
        assertEquals(200, shadowOf(activity).resultCode)
        assertEquals(activity.findViewById<EditText>(R.id.et_email)!!.text.toString(), profile().getString("email"))
    }

    @Test
    fun emailOfAnotherAccountIsRefusedOnTheScreen() {
        val taken = "taken${System.nanoTime()}@mail.test"
        // Registers the address as a separate account through LoginApi with no token, so the
        // screen's save must hit the duplicate-address refusal.
        HttpClients.gsonRetrofit(HttpClients.okHttp { null }, user.api).create(LoginApi::class.java)
            .register(LoginApi.RegisterRequest(taken, "secret-1", "Bo")).blockingGet()
        val activity = save(taken)
        val warning = activity.findViewById<TextView>(R.id.tv_warning)!!
        Creator.waitFor { warning.text.toString() == "This e-mail is already used by another account" }
        // On refusal the screen stays open, unlike the success path, which finishes with result
        // code 200.
        assertFalse(activity.isFinishing)
    }
}
