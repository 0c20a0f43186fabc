/*
 * Fills the success screen for a single purchase from a Transaction: the package name and
 * description, optional card details, and two buttons whose listeners call back into the host. The
 * watch-now callback takes a content URL and is handed to WatchNowClickListener together with the
 * transaction. The watch-list callback takes no arguments.
 */
package com.pribetix.android.transaction.info

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import clicks.WatchNowClickListener
import databinding.ActivitySuccessTransactionSinglePurchaseInfoBinding
import domain.Transaction
import ui.WatchListClickListener

class TransactionSinglePurchaseSuccessView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributes, defStyleAttr) {

    private val binding: ActivitySuccessTransactionSinglePurchaseInfoBinding =
        ActivitySuccessTransactionSinglePurchaseInfoBinding.inflate(LayoutInflater.from(context), this, true)

    fun showTransaction(
        transaction: Transaction,
        onWatchNow: (contentUrl: String) -> Unit,
        onWatchList: () -> Unit
    ) {
        with(binding) {
            packageTitle.text = transaction.packageInfo.name
            packageDesc.text = transaction.packageInfo.description
            // card details are only shown for payment type 3
            if (transaction.paymentMethod.type == 3 && transaction.cardInfo.isNotEmpty()) {
                // Both conditions must hold: a type 3 payment with empty card text leaves the card
                // section as the layout defines it.
                ccInfo.root.visibility = View.VISIBLE
                ccInfo.cardInfo.text = transaction.cardInfo
            }
            // The listeners are replaced on each call, so only the latest callbacks stay attached.
            btnWatchNow.setOnClickListener(WatchNowClickListener(onWatchNow, transaction))
            btnWatchList.setOnClickListener(WatchListClickListener(onWatchList))
        }
    }
}
