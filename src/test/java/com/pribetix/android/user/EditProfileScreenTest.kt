/*
 * Tests EditProfileActivity against the backend for a user that Creator() makes for each test
 * instance. open() waits until the loaded name "Ana" appears, save() fills both fields and taps
 * save, and serverProfile() reads the profile back over HTTP as that user. With these the tests
 * check the screen's messages against what the server stored. The tests cover a saved new name and
 * username, a taken username with its error and three suggestions, and a picked gender and avatar
 * that come back unchanged from the server.
 */
package com.pribetix.android.user

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.user.profile.editprofile.EditProfileActivity
import com.pribetix.platform.identity.api.LoginApi
import network.HttpClients
import okhttp3.Request
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** The signed-in user edits their profile on the screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EditProfileScreenTest {
    private var screen: ActivityController<EditProfileActivity>? = null
    /**
     * Created per test instance, so each test edits its own user's profile, read back through
     * user.call and user.api.
     */
    private val user = Creator()

    @After
    fun close() {
        screen?.close()
    }

    /**
     * Waiting for "Ana" means the profile has loaded, so later edits are not overwritten by that
     * load.
     */
    private fun open(): EditProfileActivity {
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java, EditProfileActivity.createIntent(RuntimeEnvironment.getApplication()))
            .setup().also { screen = it }.get()
        Creator.waitFor { activity.findViewById<EditText>(R.id.full_name_input)!!.text.toString() == "Ana" }
        return activity
    }

    private fun save(activity: EditProfileActivity, fullName: String, userName: String) {
        activity.findViewById<EditText>(R.id.full_name_input)!!.setText(fullName)
        activity.findViewById<EditText>(R.id.user_name_input)!!.setText(userName)
        activity.findViewById<Button>(R.id.save_button)!!.performClick()
    }

    /**
     * Reads the profile through the backend API, independent of what the screen shows.
     */
    private fun serverProfile() = JSONObject(user.call(Request.Builder().url(user.api.address + "/api/profile").get())).getJSONObject("profile")

    @Test
    fun newNameAndUsernameAreSaved() {
        val activity = open()
        // A name deleted in the field is told of as not valid.
        activity.findViewById<EditText>(R.id.full_name_input)!!.text.clear()
        Creator.waitFor { activity.findViewById<TextInputLayout>(R.id.full_name_input_layout)!!.error?.toString() ==
            activity.getString(R.string.error_display_name_not_valid) }
        // nanoTime keeps the username unused on each run.
        val userName = "ana.${System.nanoTime()}"
        save(activity, "Ana Maria", userName)
        Creator.waitFor { ShadowToast.getTextOfLatestToast() == "Your profile has been updated" }
        assertEquals("Ana Maria" to userName, serverProfile().let { it.getString("full_name") to it.getString("username") })
    }

    @Test
    fun takenUsernameShowsItsErrorAndFreeOnes() {
        // Registers another account first, so that saving the username other is expected to be
        // refused as taken.
        val other = "bo${System.nanoTime()}"
        HttpClients.gsonRetrofit(HttpClients.okHttp { null }, user.api).create(LoginApi::class.java)
            .register(LoginApi.RegisterRequest("$other@mail.test", "secret-1", "Bo")).blockingGet()
        val activity = open()
        // Read before the save, to check below that the refused save left the username unchanged.
        val before = serverProfile().getString("username")
        save(activity, "Ana", other)

        val layout = activity.findViewById<TextInputLayout>(R.id.user_name_input_layout)!!
        Creator.waitFor { activity.findViewById<View>(R.id.user_suggestion)!!.visibility == View.VISIBLE }
        // The error text is compared with a string, not a resource.
        assertEquals("Has already been taken", layout.error.toString())
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.username_suggestion_list)!!.adapter!!.itemCount)
        // The failed save must not change the username on the server.
        assertEquals(before, serverProfile().getString("username"))
    }

    @Test
    fun aPickedAvatarAndGenderAreSaved() {
        val activity = open()
        activity.findViewById<View>(R.id.gender_input)!!.performClick()
        // The gender picker is a dialog, and the male item fills the field with "Male", which the
        // server later stores as "male".
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.male_item)!!.performClick()
        assertEquals("Male", activity.findViewById<EditText>(R.id.gender_input)!!.text.toString())
        // A few fixed bytes written to the app's files dir become the picked picture.
        val picture = File(activity.filesDir, "me.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16, 74, 70, 73, 70)) }
        activity.findViewById<View>(R.id.custom_avatar)!!.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        // Delivers the picker's result with a file URI, as an image picker would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        save(activity, "Ana", "ana.${System.nanoTime()}")
        Creator.waitFor { ShadowToast.getTextOfLatestToast() == "Your profile has been updated" }
        assertEquals("male", serverProfile().getString("gender"))
        // Downloads the avatar URL the server stored and compares it byte for byte with the file,
        // so the upload must not change the image.
        assertEquals(picture.readBytes().toList(), URL(serverProfile().getString("avatar")).readBytes().toList())
    }
}
