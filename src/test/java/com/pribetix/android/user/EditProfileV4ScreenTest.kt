/*
 * Drives the v4 edit-profile activity through Robolectric against the server that Creator sets up,
 * and checks each outcome both on screen and by reading the profile back from the server with
 * ana.call. Every test creates Ana first and then waits until the name field shows "Ana", so the
 * form has loaded before any field is changed. The first test refuses an empty name and then saves
 * a new one. The second test registers a second account before opening the form, so the server
 * answers the save with an error. The third test feeds the form a picture file and follows it to
 * the server and back into a fresh form.
 */
package com.pribetix.android.user

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.ImageView
import com.google.android.material.textfield.TextInputLayout
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.creator.Creator.Companion.waitFor
import com.pribetix.android.v4.profile.editprofile.EditProfileActivityNew
import com.pribetix.platform.identity.api.LoginApi
import network.HttpClients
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
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO

/** The older v4 edit profile form: the profile loads, an empty name is refused, a new name is saved, a picked avatar is uploaded. */
@RunWith(RobolectricTestRunner::class)
class EditProfileV4ScreenTest {

    @Test
    fun emptyNameIsRefusedAndANewNameIsSaved() {
        // The later waits and reads use this user: the form is expected to load her name "Ana",
        // and the profile is read back through her calls.
        val ana = Creator()
        val activity = Robolectric.buildActivity(EditProfileActivityNew::class.java).setup().get()
        val name = activity.findViewById<EditText>(R.id.full_name_input)!!
        // Edits made before the load finishes could be overwritten by the loaded values, so this
        // wait has to come first.
        waitFor { name.text.toString() == "Ana" }
        // No gender was given, so none is shown.
        assertEquals("", activity.findViewById<EditText>(R.id.gender_input)!!.text.toString())

        // Clearing the field is enough to make the form show the error: no save is clicked before
        // the error is checked.
        name.setText("")
        waitFor { activity.findViewById<TextInputLayout>(R.id.full_name_input_layout)!!.error != null }
        assertEquals(activity.getString(R.string.error_display_name_not_valid),
            activity.findViewById<TextInputLayout>(R.id.full_name_input_layout)!!.error.toString())

        name.setText("Ana Maria")
        // A user name is set together with the new full name before the save is clicked.
        activity.findViewById<EditText>(R.id.user_name_input)!!.setText("ana_maria")
        activity.findViewById<android.view.View>(R.id.save_button)!!.performClick()
        // The save runs asynchronously, so the server's profile is polled until the new name
        // appears rather than read once.
        waitFor {
            JSONObject(ana.call(Request.Builder().url(ana.api.address + "/api/profile").get()))
                .getJSONObject("profile").getString("full_name") == "Ana Maria"
        }
        // The gender field was empty and was never touched, so after the save the server must
        // still hold null, not an empty string.
        assertTrue(JSONObject(ana.call(Request.Builder().url(ana.api.address + "/api/profile").get()))
            .getJSONObject("profile").isNull("gender"))
    }

    @Test
    fun aTakenUserNameShowsTheServersErrorAndFreeNames() {
        val ana = Creator()
        // Registers a second account, Bo, directly against the same API without going through the
        // app. The rest of the test relies on this making the user name "bo" already taken.
        HttpClients.gsonRetrofit(HttpClients.okHttp { null }, ana.api).create(LoginApi::class.java)
            .register(LoginApi.RegisterRequest("bo@mail.test", "secret-1", "Bo")).blockingGet()
        val activity = Robolectric.buildActivity(EditProfileActivityNew::class.java).setup().get()
        waitFor { activity.findViewById<EditText>(R.id.full_name_input)!!.text.toString() == "Ana" }

        // Only the user name changes, so the save can fail on that field alone.
        activity.findViewById<EditText>(R.id.user_name_input)!!.setText("bo")
        activity.findViewById<android.view.View>(R.id.save_button)!!.performClick()
        // The suggestion view turning visible marks that the server's refusal has reached the
        // form. The error text that follows is the server's wording, shown verbatim.
        waitFor { activity.findViewById<android.view.View>(R.id.user_suggestion)!!.visibility == android.view.View.VISIBLE }
        assertEquals("has already been taken",
            activity.findViewById<TextInputLayout>(R.id.user_name_input_layout)!!.error.toString())
    }

    @Test
    fun aPickedAvatarIsUploadedAndTheProfileShowsIt() {
        val ana = Creator()
        val picture = File(RuntimeEnvironment.getApplication().filesDir, "me.png")
        // A 7x5 image, so the width of 7 can later identify this picture on a reloaded form.
        ImageIO.write(BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", picture)
        // Robolectric's MimeTypeMap starts empty, so the "png" extension is mapped here; any
        // lookup of the picked file's type then gives image/png.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        // Granted up front, so any check for READ_EXTERNAL_STORAGE passes without a runtime
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(EditProfileActivityNew::class.java).setup().get()
        waitFor { activity.findViewById<EditText>(R.id.full_name_input)!!.text.toString() == "Ana" }

        activity.findViewById<android.view.View>(R.id.custom_avatar)!!.performClick()
        // Tapping the avatar must start a pick activity for a result. The started intent is taken
        // so its exact intent can be answered.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Delivers the picture's Uri back to the activity as the result of that pick, as if the
        // user had chosen it.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        activity.findViewById<android.view.View>(R.id.save_button)!!.performClick()
        // Declared outside the wait so that the last value read inside it stays available for the
        // byte check below.
        var avatar = ""
        waitFor {
            avatar = JSONObject(ana.call(Request.Builder().url(ana.api.address + "/api/profile").get()))
                .getJSONObject("profile").optString("avatar")
            avatar.startsWith("http")
        }
        // Downloads the stored avatar and compares it byte for byte with the file written above,
        // so the upload must store the PNG unchanged. Both sides are turned into lists because
        // arrays compare by identity.
        assertEquals(picture.readBytes().toList(), URL(avatar).readBytes().toList())

        // A second, fresh form has to load the avatar from the server by itself.
        val again = Robolectric.buildActivity(EditProfileActivityNew::class.java).setup().get()
        val shown = again.findViewById<ImageView>(R.id.custom_avatar)!!
        // The image view must end up holding a bitmap exactly 7 pixels wide, the width of the
        // uploaded picture.
        waitFor { (shown.drawable as? BitmapDrawable)?.bitmap?.width == 7 }
    }
}
