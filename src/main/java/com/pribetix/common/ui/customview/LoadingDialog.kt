package com.pribetix.common.ui.customview

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** A progress dialog shown while a screen waits for the server. */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }

    fun showWithMessage(message: Int) {
        setTitle(message)
        show()
    }
}
