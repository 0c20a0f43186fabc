/*
 * Builds and shows the voucher screen's alert dialogs, each with a title, a message, an image and
 * one okay button.
 */
package com.pribetix.android.voucher.ui

import android.content.Context
import androidx.annotation.DrawableRes
import com.pribetix.android.R
import com.pribetix.common.ui.customview.VidioAlertDialog

/** The voucher screen's dialogs: a redeemed voucher, and a voucher the server refused. */
class VoucherDialog(private val context: Context) {
    fun showRedeemSuccess(title: String, subtitle: String, @DrawableRes resImage: Int, onClick: () -> Unit) {
        VidioAlertDialog(context).apply {
            setTitle(title)
            setMessage(subtitle)
            setImage(resImage)
            // Unlike the error dialog, this one is set not cancelable, and its okay button runs
            // onClick.
            setCancelable(false)
            setPositiveButton(context.getString(R.string.okay), onClick)
        }.show()
    }

    fun showError(message: String, title: String, @DrawableRes resImage: Int) {
        VidioAlertDialog(context).apply {
            setTitle(title)
            setMessage(message)
            setImage(resImage)
            // The okay button here gets an empty action.
            setPositiveButton(context.getString(R.string.okay)) {}
        }.show()
    }
}
