package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** An alert with a message and up to two buttons; each button runs its action, then the alert closes. */
fun createAlertDialog(
    context: Context,
    message: String,
    positiveText: String? = null,
    onPositiveClick: () -> Unit = {},
    negativeText: String? = null,
    onNegativeClick: () -> Unit = {},
): AlertDialog = AlertDialog.Builder(context)
    .setMessage(message)
    .apply {
        positiveText?.let { setPositiveButton(it) { _, _ -> onPositiveClick() } }
        negativeText?.let { setNegativeButton(it) { _, _ -> onNegativeClick() } }
    }
    .create()
