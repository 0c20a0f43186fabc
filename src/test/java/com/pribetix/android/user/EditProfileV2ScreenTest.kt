/*
 * Tests the v2 EditProfileActivity for a signed-in user made by Creator(). The first test edits
 * the name, description, gender and phone number, saves, and checks that the verify-phone button
 * appears and the server stored the edits. The second test saves, waits until the server has the
 * change, then destroys the screen before the main looper delivers the answer. It collects RxJava
 * errors in between and expects none.
 */
package com.pribetix.android.user

import android.view.View
import android.widget.EditText
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.creator.Creator.Companion.waitFor
import com.pribetix.android.v2.editprofile.EditProfileActivity
import io.reactivex.plugins.RxJavaPlugins
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older edit profile form: the signed-in user's profile loads, and her edits are saved. */
@RunWith(RobolectricTestRunner::class)
class EditProfileV2ScreenTest {

    @Test
    fun editsAreSavedAndANewPhoneNumberAsksForVerification() {
        val ana = Creator()
        // Started with no extras, and the form loads the user's profile itself.
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        waitFor { activity.findViewById<EditText>(R.id.form_display_name)?.text.toString() == "Ana" }
        // The verify-phone button is hidden until a new phone number is saved.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.open_verify_phone_number)!!.visibility)

        activity.findViewById<EditText>(R.id.form_display_name)!!.setText("Ana Maria")
        activity.findViewById<EditText>(R.id.form_descriptions)!!.setText("I film cats")
        activity.findViewById<View>(R.id.gender_male)!!.performClick()
        activity.findViewById<EditText>(R.id.form_phone_number)!!.setText("081234567890")
        activity.findViewById<View>(R.id.save)!!.performClick()

        // The button appearing is the sign that the save was answered.
        waitFor { activity.findViewById<View>(R.id.open_verify_phone_number)!!.visibility == View.VISIBLE }
        val profile = JSONObject(ana.call(Request.Builder().url(ana.api.address + "/api/profile").get())).getJSONObject("profile")
        assertEquals(listOf("Ana Maria", "I film cats", "male"),
            listOf(profile.getString("name"), profile.getString("description"), profile.getString("gender")))
    }

    @Test
    fun closingTheFormBeforeItsSaveIsAnsweredThrowsNothing() {
        val ana = Creator()
        val screen = Robolectric.buildActivity(EditProfileActivity::class.java).setup()
        val activity = screen.get()
        waitFor { activity.findViewById<EditText>(R.id.form_display_name)?.text.toString() == "Ana" }
        val errors = mutableListOf<Throwable>()
        // Routes RxJava errors that have no subscriber into this list. The finally block resets
        // the handler so later tests are not affected.
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            activity.findViewById<EditText>(R.id.form_display_name)!!.setText("Ana Maria")
            activity.findViewById<View>(R.id.save)!!.performClick()
            // the stand-in has saved it; its answer waits for the main looper, which runs after the close
            val end = System.currentTimeMillis() + 30_000
            // Polls the server every 20 ms for up to 30 s, failing with "timed out", until the
            // save is stored.
            while (JSONObject(ana.call(Request.Builder().url(ana.api.address + "/api/profile").get())).getJSONObject("profile").getString("name") != "Ana Maria") {
                check(System.currentTimeMillis() < end) { "timed out" }
                Thread.sleep(20)
            }
            // Destroys the screen while the answer is still waiting on the main looper.
            screen.pause().stop().destroy()
            // About half a second of 20 ms sleeps, each followed by idling the main looper, so the
            // answer is delivered after the destroy.
            repeat(25) {
                Thread.sleep(20)
                shadowOf(android.os.Looper.getMainLooper()).idle()
            }
        } finally {
            RxJavaPlugins.setErrorHandler(null)
        }
        // An empty list means delivering the answer after the destroy raised no error.
        assertEquals(emptyList<Throwable>(), errors)
    }
}
