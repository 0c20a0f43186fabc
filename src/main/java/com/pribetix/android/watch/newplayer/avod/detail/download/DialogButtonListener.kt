package com.pribetix.android.watch.newplayer.avod.detail.download

import android.content.DialogInterface

/** A dialog button's tap: runs the action and closes the dialog. */
class DialogButtonListener(private val action: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        action()
        dialog.dismiss()
    }
}
