package com.pribetix.android.watch.newplayer.avod.detail.download

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** A download error: its title, its message and one button that closes it. */
class ErrorDialog(context: Context) : AlertDialog(context) {
    fun setTitleText(title: String) = setTitle(title)

    fun setMessageText(message: String) = setMessage(message)

    fun setDismissButton(text: String, listener: DialogInterface.OnClickListener) =
        setButton(DialogInterface.BUTTON_NEGATIVE, text, listener)
}
