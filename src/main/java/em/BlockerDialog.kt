package em

import android.content.Context
import androidx.appcompat.app.AlertDialog
import dm.PhoneBlocker

/** Tells why no code can be sent to the phone now. */
class BlockerDialog(private val context: Context) {
    fun show(blocker: PhoneBlocker) {
        AlertDialog.Builder(context).setMessage(blocker.message).setPositiveButton(android.R.string.ok, null).show()
    }
}
