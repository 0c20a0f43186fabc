/*
 * Sets up, when it is constructed, a dialog saying the download needs more free storage than the
 * device has.
 */
package com.pribetix.android.watch.newplayer.avod.detail.download

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.pribetix.android.R

/** Tells that the download needs more free storage than the device has. */
class InsufficientStorageDialog(context: Context, neededSize: String) : AlertDialog(context) {
    init {
        setTitle(context.getString(R.string.insufficient_storage_title))
        // The needed size fills the message's format argument exactly as the caller formatted it.
        setMessage(context.getString(R.string.insufficient_storage_message, neededSize))
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.action_close), DialogButtonListener(NoOpAction))
    }
}
