package com.pribetix.common.ui.customview

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** A progress dialog shown while a screen waits for the server. */
class LoadingDialog @JvmOverloads constructor(context: Context, themeResId: Int = 0) : Dialog(context, themeResId) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }

    /** Checkout's name for showing it. */
    fun showDialog() = show()

    /** The Play purchase launcher's name for showing it. */
    fun showLoading() = show()

    fun showWithMessage(message: Int) {
        setTitle(message)
        show()
    }
}
