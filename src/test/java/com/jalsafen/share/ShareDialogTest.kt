/*
 * Registers a chat activity that handles text/plain ACTION_SEND with Robolectric's package
 * manager, then drives ExampleActivity's ShareDialog. Tapping the first list entry should start
 * the chat activity with the example's subject and text. After a recreate, the activity should
 * still hold exactly one such dialog.
 */
package com.jalsafen.share

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.jalsafen.share.dialog.ShareDialog
import com.jalsafen.share.example.ExampleActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareDialogTest {
    private val chat = ComponentName("org.example.chat", "org.example.chat.SendActivity")

    init {
        // Without this registration, nothing would resolve the send intent for the dialog to list.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(chat)
            addIntentFilterForActivity(chat, IntentFilter(Intent.ACTION_SEND).apply { addDataType("text/plain") })
        }
    }

    @Test
    fun exampleSharesTheSubjectAndTextThroughThePickedApp() {
        val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
        // Runs the posted fragment transaction so the dialog exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        // ExampleActivity shows its ShareDialog under the tag "somehow".
        val dialog = (activity.supportFragmentManager.findFragmentByTag("somehow") as ShareDialog).dialog as AlertDialog
        val list: ListView = dialog.listView
        // Position 0 is expected to be the chat activity registered above, as the next assertions
        // check.
        shadowOf(list).performItemClick(0)

        // The intent the pick started, read back from the shadow activity.
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(chat, sent.component)
        assertEquals("some subject", sent.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("something", sent.getStringExtra(Intent.EXTRA_TEXT))
        // Checks the dialog's title through appcompat's alertTitle view.
        assertEquals("Share to", dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }

    /** Recreated, the example keeps its one dialog, which still shares the text through the picked app. */
    @Test
    fun recreatedExampleKeepsOneDialogThatStillShares() {
        val controller = Robolectric.buildActivity(ExampleActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment manager restores the dialog into the new activity instance.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val activity = controller.get()
        val dialogs = activity.supportFragmentManager.fragments.filterIsInstance<ShareDialog>()
        // A second dialog here would mean the example showed another one on top of the restored
        // dialog.
        assertEquals(1, dialogs.size)
        shadowOf((dialogs[0].dialog as AlertDialog).listView).performItemClick(0)
        assertEquals("something", shadowOf(activity).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT))
    }
}
