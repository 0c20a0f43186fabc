/*
 * Fills the success screen for a transaction with the package name and description, card details
 * under the same rule as the single-purchase view, and one watch-now button. The button's
 * TransactionClickListener is built from the transaction and a lambda that forwards the content
 * URL it receives to the host's onWatchNow.
 */
package com.pribetix.android.transaction.info

import actions.TransactionClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import databinding.ActivitySuccessTransactionInfoBinding
import domain.Transaction

class TransactionSuccessView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributes, defStyleAttr) {

    private val binding: ActivitySuccessTransactionInfoBinding =
        ActivitySuccessTransactionInfoBinding.inflate(LayoutInflater.from(context), this, true)

    fun showTransaction(transaction: Transaction, onWatchNow: (contentUrl: String) -> Unit) {
        with(binding) {
            packageTitle.text = transaction.packageInfo.name
            packageDesc.text = transaction.packageInfo.description
            // card details are only shown for payment type 3
            if (transaction.paymentMethod.type == 3 && transaction.cardInfo.isNotEmpty()) {
                ccInfo.root.visibility = View.VISIBLE
                ccInfo.cardInfo.text = transaction.cardInfo
            }
            // Each call sets a new listener, which drops the previous one along with the
            // transaction and callback it captured.
            btnWatchNow.setOnClickListener(TransactionClickListener(transaction) { contentUrl ->
                onWatchNow.invoke(contentUrl)
            })
        }
    }
}
