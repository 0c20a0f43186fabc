package dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** Checkout's alert: a title, a message and one button. */
class CheckoutAlertDialog(context: Context) : AlertDialog(context) {
    fun disableCancel() = setCancelable(false)

    fun setPositiveButton(text: String, listener: DialogInterface.OnClickListener) =
        setButton(DialogInterface.BUTTON_POSITIVE, text, listener)
}
