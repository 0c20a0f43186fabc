package com.pribetix.android.onboarding

import android.app.Activity
import android.content.ContentValues
import android.widget.Button
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.onboarding.preferences.ui.ContentPreferenceActivity
import com.pribetix.database.internal.DatabaseHelper
import com.pribetix.android.authentication.login.LoginActivity
import network.BackendStandIn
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
import org.robolectric.shadows.ShadowToast

/** The onboarding content preferences against the backend stand-in's options. */
@RunWith(RobolectricTestRunner::class)
class ContentPreferenceScreenTest {

    /**
     * Builds and sets up the screen, then returns right after the save click without waiting, so
     * each test waits for its own outcome.
     */
    private fun openAndPickFirst(): ContentPreferenceActivity {
        val screen = Robolectric.buildActivity(ContentPreferenceActivity::class.java).setup().get()
        val options = screen.findViewById<RecyclerView>(R.id.rv_option)!!
        // Waits until exactly three rows are drawn; the next assertion reads positions 0 to 2 as
        // CheckedTextView.
        Creator.waitFor { options.childCount == 3 }
        assertEquals(listOf("Drama", "Sports", "Kids"), (0 until 3).map { (options.getChildAt(it) as CheckedTextView).text.toString() })
        // Picking row 0 ("Drama") is one choice, so the button is expected to be enabled and read
        // "Save (1)".
        options.getChildAt(0).performClick()
        val save = screen.findViewById<Button>(R.id.submit_btn)!!
        assertEquals(listOf(true, "Save (1)"), listOf(save.isEnabled, save.text.toString()))
        save.performClick()
        return screen
    }

    @Test
    fun chosenPreferenceIsSavedForTheUser() {
        val user = Creator()
        val screen = openAndPickFirst()
        // The result code is read only once the screen is finishing.
        Creator.waitFor { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val saved = JSONObject(user.call(Request.Builder().url(user.api.address + "/content_preferences").get())).getJSONArray("data")
        assertEquals("1", saved.getJSONObject(0).getString("id"))
    }

    @Test
    fun signedOutSaveOpensTheSignInFirst() {
        BackendStandIn.start()
        val screen = openAndPickFirst()
        val login = shadowOf(screen).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        // The screen stays open behind the login screen.
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun refusedSaveShowsTheSaveError() {
        BackendStandIn.start()
        DatabaseHelper(RuntimeEnvironment.getApplication()).writableDatabase.insert("Authentication", null,
            ContentValues().apply { put("id", 1); put("token", "expired"); put("email", "gone@mail.test") })
        val screen = openAndPickFirst()
        // Waits for any toast, then checks that it is the save-error string.
        Creator.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(screen.getString(R.string.content_preference_save_error), ShadowToast.getTextOfLatestToast())
        assertTrue(!screen.isFinishing)
    }
}
