/*
 * Runs the own-profile activity against the server as the user Ana, who has two videos. The test
 * reads her first tab's rows, deletes one video through the long-press dialog and checks that the
 * server no longer serves it. It then signs out and checks both the screen change and the local
 * Authentication table.
 */
package com.pribetix.android.user

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.creator.Creator.Companion.waitFor
import com.pribetix.android.ui.view.HomeActivity
import com.pribetix.android.v3.profile.MyProfileActivity
import com.pribetix.database.internal.DatabaseHelper
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The own profile: the signed-in user's videos in its tab; she deletes one, then signs out. */
@RunWith(RobolectricTestRunner::class)
class MyProfileScreenTest {

    @Test
    fun deletesAVideoAndSignsOut() {
        val ana = Creator()
        // Only the first video's id is kept, for the server check after the deletion.
        val cat = ana.createVideo("Ana's cat")
        ana.createVideo("Ana's dog")
        val activity = Robolectric.buildActivity(MyProfileActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MyProfileActivity::class.java)).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.userViewPager)!!
        // The tab's list is looked up by its tag 0 on every call, because the pager may create or
        // replace that view after this line runs.
        fun list() = pager.findViewWithTag<RecyclerView>(0)
        // Each row is expected to be a plain TextView that holds the video's title.
        fun videos() = (0 until list().childCount).map { (list().getChildAt(it) as TextView).text.toString() }
        // A null list means the tab is not built yet, so that check comes first and keeps videos()
        // from running on null.
        waitFor { list() != null && videos() == listOf("Ana's cat", "Ana's dog") }
        assertEquals("Ana", activity.supportActionBar!!.title)

        list().getChildAt(0).performLongClick()
        // Runs the main looper's pending work so that the confirmation dialog opened by the long
        // press exists before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { videos() == listOf("Ana's dog") }
        // After the deletion, the server answers a request for the deleted video's id with an
        // error object.
        assertEquals(true, JSONObject(ana.call(Request.Builder().url(ana.api.address + "/api/videos/$cat").get())).has("error"))

        shadowOf(activity).clickMenuItem(R.id.menu_signout)
        waitFor { activity.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Sign-out must clear the local Authentication table: the row count read straight from the
        // database must be 0.
        DatabaseHelper(activity).readableDatabase.rawQuery("SELECT COUNT(*) FROM Authentication", null).use {
            it.moveToFirst(); assertEquals(0, it.getInt(0))
        }
    }
}
