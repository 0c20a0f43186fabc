/*
 * Tests the activity that shows the age and gender dialog. It passes a message through the intent
 * and checks that saving without a gender shows an error and leaves the server profile unchanged.
 * It then picks a year and a gender and checks the saved profile and the OK result. The profile
 * helper fetches the signed-in user's profile over HTTP each time it is called.
 */
package com.pribetix.identity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.creator.Creator.Companion.waitFor
import com.pribetix.android.tracker.AgeGenderUpdateDialogTracker
import com.pribetix.android.user.verification.ui.AgeAndGenderUpdateActivity
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The age and gender dialog: a gender must be chosen; then the birth year and gender are saved. */
@RunWith(RobolectricTestRunner::class)
class AgeAndGenderUpdateScreenTest {

    @Test
    fun savesTheBirthYearAndGenderOnceAGenderIsChosen() {
        val ana = Creator()
        val intent = Intent(RuntimeEnvironment.getApplication(), AgeAndGenderUpdateActivity::class.java)
            .putExtra("extra.dialog_message", "Tell us about you to watch this")
            .putExtra("age-gender", AgeGenderUpdateDialogTracker.AgeGenderTracker(42L, "video"))
        // setup runs the activity through to resume, and by then the dialog is showing.
        val activity = Robolectric.buildActivity(AgeAndGenderUpdateActivity::class.java, intent).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Tell us about you to watch this", dialog.findViewById<TextView>(R.id.age_gender_message)!!.text.toString())
        // A local function, so each call asks the server again instead of reusing an earlier
        // answer.
        fun profile() = JSONObject(ana.call(Request.Builder().url(ana.api.address + "/api/profile").get())).getJSONObject("profile")

        dialog.findViewById<View>(R.id.age_gender_save)!!.performClick()
        // The expected error is read from the string resource, so the check holds whatever the
        // text is in the current locale.
        assertEquals(activity.getString(R.string.age_gender_choose_gender), dialog.findViewById<TextView>(R.id.age_gender_error)!!.text.toString())
        // A null gender on the server shows that the refused save changed nothing.
        assertTrue(profile().isNull("gender"))

        // The year is set straight on the picker, and the male option is then clicked to choose
        // the gender.
        dialog.findViewById<NumberPicker>(R.id.age_gender_year)!!.value = 1990
        dialog.findViewById<View>(R.id.age_gender_male)!!.performClick()
        dialog.findViewById<View>(R.id.age_gender_save)!!.performClick()
        // The activity finishes after a successful save, so waiting for it puts the reads below
        // after the write.
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Birth year 1990 is stored as 1990-01-01.
        assertEquals("male" to "1990-01-01", profile().getString("gender") to profile().getString("birthdate"))
    }
}
