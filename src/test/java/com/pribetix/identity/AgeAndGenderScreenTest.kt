package com.pribetix.identity

import android.content.DialogInterface
import android.content.Intent
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.CheckBox
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.creator.Creator.Companion.waitFor
import com.pribetix.android.tracker.AgeGenderUpdateDialogTracker
import com.pribetix.android.user.verification.ui.AgeAndGenderActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The complete-profile screen: loads the name, needs a gender, then saves the picked birth year and gender. */
@RunWith(RobolectricTestRunner::class)
class AgeAndGenderScreenTest {
    /**
     * Holds the launched controller, so close can tear the activity down even when an assertion
     * fails partway through.
     */
    private var screen: ActivityController<AgeAndGenderActivity>? = null

    @After
    fun close() {
        screen?.close()
    }

    @Test
    fun savesTheBirthYearAndGenderOnceTheFormIsComplete() {
        val ana = Creator()
        // The name is set on the server first, so the screen has to load it.
        ana.call(Request.Builder().url(ana.api.address + "/api/profile")
            .patch("""{"full_name":"Ana Putri"}""".toRequestBody("application/json".toMediaType())))
        val intent = Intent(RuntimeEnvironment.getApplication(), AgeAndGenderActivity::class.java)
            .putExtra("tracker_extra", AgeGenderUpdateDialogTracker.AgeGenderTracker(42L, "video"))
        val activity = Robolectric.buildActivity(AgeAndGenderActivity::class.java, intent).setup().also { screen = it }.get()
        val name = activity.findViewById<TextView>(R.id.text_name)!!
        // Waiting for the loaded name makes sure the profile request is done before the form is
        // used.
        waitFor { name.text.toString() == "Ana Putri" }

        val submit = activity.findViewById<Button>(R.id.button_submit)!!
        activity.findViewById<CheckBox>(R.id.privacy_policy_checker)!!.isChecked = true
        // Privacy consent alone leaves submit disabled; the gender check below completes the form.
        assertFalse(submit.isEnabled)
        activity.findViewById<CheckBox>(R.id.check_male)!!.isChecked = true
        assertTrue(submit.isEnabled)

        submit.performClick()
        // Submit does not save yet; it opens the year dialog, which is the latest dialog shown.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The picker value is set directly; the saved date is 1 January of that year, as asserted
        // below.
        dialog.findViewById<NumberPicker>(R.id.picker_year)!!.value = 1990
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Finishing follows the save, so the profile is read only after it.
        waitFor { activity.isFinishing }
        val profile = JSONObject(ana.call(Request.Builder().url(ana.api.address + "/api/profile").get())).getJSONObject("profile")
        assertEquals(listOf("Ana Putri", "male", "1990-01-01"),
            listOf(profile.getString("full_name"), profile.getString("gender"), profile.getString("birthdate")))
    }

    @Test
    fun theNameFieldSitsInItsGrayStrokeAndKeepsFiftyCharacters() {
        network.BackendStandIn.start()
        val activity = Robolectric.buildActivity(AgeAndGenderActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AgeAndGenderActivity::class.java)).setup().also { screen = it }.get()
        val container = activity.findViewById<ViewGroup>(R.id.input_container)!!
        // createdFromResId gives the drawable resource that the background was built from.
        assertEquals(R.drawable.bg_rounded_stroke_gray, shadowOf(container.background).createdFromResId)
        activity.findViewById<EditText>(R.id.text_name)!!.setText("a".repeat(60))
        // Sixty characters typed and fifty kept: the counter, which is the container's second
        // child, shows the count over the maximum.
        assertEquals("50/50", (container.getChildAt(1) as TextView).text.toString())
    }
}
