/*
 * Checks the gallery against a fake media store that GalleryActivity reads through the platform's
 * content resolver. gallery() registers DeviceVideos under MediaStore.AUTHORITY and opens the
 * activity for contest 12. It then waits for the list to fill and lays it out so rows have view
 * holders to click. The tests click a row, check the UploadActivity intent it starts, and feed
 * back the upload form's result: RESULT_OK must close the gallery with RESULT_OK, while a cancel
 * leaves it open.
 */
package com.pribetix.android.creator

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.v2.gallery.GalleryActivity
import com.pribetix.android.v2.upload.UploadActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The gallery lists the device's videos from the media store and opens the upload form for one. */
@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {

    /** The device's media store, holding two videos. */
    class DeviceVideos : ContentProvider() {
        /**
         * Returning true marks the provider as started; false would count as a failed load.
         */
        override fun onCreate() = true
        /**
         * Every query gets a cursor with only the DATA column, whatever projection, selection or
         * sort the caller passes.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(arrayOf(MediaStore.Video.Media.DATA)).apply {
                // Rows are added only for the external video URI; any other URI yields an empty
                // cursor. The two paths come back in this order, which fixes adapter positions 0
                // and 1.
                if (uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI) { addRow(arrayOf("/sdcard/DCIM/beach.mp4")); addRow(arrayOf("/sdcard/DCIM/cat.mp4")) }
            }
        /**
         * Every write operation is a no-op that reports nothing changed, since the gallery only
         * reads.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private fun gallery(): GalleryActivity {
        // Registered before the activity is built, because setup() runs onCreate and the query may
        // start there.
        Robolectric.setupContentProvider(DeviceVideos::class.java, MediaStore.AUTHORITY)
        val app = RuntimeEnvironment.getApplication()
        // Contest id 12 travels from this intent into the upload form's ".contest_id" extra, which
        // is checked below.
        val activity = Robolectric.buildActivity(GalleryActivity::class.java, GalleryActivity.createContestIntent(app, 12)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The adapter fills asynchronously, so this waits until at least one row has arrived.
        Creator.waitFor { list.adapter!!.itemCount > 0 }
        // A RecyclerView creates view holders only once laid out; without this,
        // findViewHolderForAdapterPosition returns null. A 1080x1920 frame leaves room for both
        // rows.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return activity
    }

    @Test
    fun listsTheDeviceVideosAndOpensTheUploadFormForThePickedOne() {
        val activity = gallery()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        assertEquals(2, list.adapter!!.itemCount)
        // Position 1 is the second cursor row, cat.mp4, so its path is what the upload intent must
        // carry.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UploadActivity::class.java.name, started.intent.component!!.className)
        assertEquals("/sdcard/DCIM/cat.mp4", started.intent.getStringExtra(".filename"))
        assertEquals(12, started.intent.getIntExtra(".contest_id", -1))

        // receiveResult delivers the result to the gallery's onActivityResult as if the upload
        // form had returned.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun leavingTheUploadFormWithoutSendingKeepsTheGalleryOpen() {
        val activity = gallery()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Position 0 is clicked here, but any row works since only the canceled result matters.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        assertFalse(activity.isFinishing)
    }
}
