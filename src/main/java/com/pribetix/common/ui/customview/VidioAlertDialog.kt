package com.pribetix.common.ui.customview

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog

/** The app's alert: an image, a title, a message and one button. */
class VidioAlertDialog(context: Context) : AlertDialog(context) {
    /** Only its button closes it. */
    fun setNonCancelable() = setCancelable(false)

    fun setImage(@DrawableRes image: Int) = setIcon(image)

    /** The button closes the dialog, then runs [onClick]. */
    fun setPositiveButton(text: String, onClick: () -> Unit) =
        setButton(DialogInterface.BUTTON_POSITIVE, text) { _, _ -> onClick() }
}
