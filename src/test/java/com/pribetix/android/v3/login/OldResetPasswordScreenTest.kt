/*
 * A Robolectric test of the older reset-password form against the backend from
 * `BackendStandIn.start()`. It enters an address the backend does not know and expects an error on
 * the input with no dialog. It then registers the address through `LoginApi` and submits it again,
 * expecting a dialog. The screen finishes only once that dialog is dismissed. The controller is
 * kept in a field so `close()` tears the screen down after the test.
 */
package com.pribetix.android.v3.login

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator.Companion.waitFor
import com.pribetix.android.v3.login.reset.ResetPasswordActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The older reset form: a refused e-mail says the mail was not sent; a registered one gets it, and the screen ends. */
@RunWith(RobolectricTestRunner::class)
class OldResetPasswordScreenTest {
    private var screen: ActivityController<ResetPasswordActivity>? = null

    @After
    fun close() {
        // Null when the test failed before the screen was built.
        screen?.close()
    }

    @Test
    fun aRegisteredEmailGetsTheResetMailAfterAnUnknownOneIsRefused() {
        val api = BackendStandIn.start()
        val email = "old-reset${System.nanoTime()}@mail.test"
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity::class.java)).setup().also { screen = it }.get()
        val input = activity.findViewById<EditText>(R.id.inputEmail)!!
        val reset = activity.findViewById<Button>(R.id.buttonReset)!!
        assertEquals(activity.getString(R.string.reset_password_helper), activity.findViewById<TextView>(R.id.tv_helper_text)!!.text.toString())

        // The "nobody-" prefix makes an address that is never registered, so the backend refuses
        // it.
        input.setText("nobody-$email")
        // The reset button enables only after the input changes, so the test waits before
        // clicking.
        waitFor { reset.isEnabled }
        reset.performClick()
        waitFor { input.error != null }
        assertEquals(activity.getString(R.string.error_reset_password_failed), input.error.toString())
        // A refused address gives only the input error, no dialog.
        assertNull(ShadowDialog.getLatestDialog())

        HttpClients.gsonRetrofit(HttpClients.okHttp { null }, api).create(LoginApi::class.java)
            .register(LoginApi.RegisterRequest(email, "secret-1", "Ana")).blockingGet()
        input.setText(email)
        // Waits for the new text to clear the old error as well as re-enable the button.
        waitFor { reset.isEnabled && input.error == null }
        reset.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The screen stays open while the confirmation dialog shows, and closes only after it is
        // dismissed.
        assertFalse(activity.isFinishing)
        ShadowDialog.getLatestDialog().dismiss()
        waitFor { activity.isFinishing }
    }
}
