/*
 * Shows a failed transaction's title and total in a layout inflated into this frame;
 * showTransaction overwrites both fields each time it is called.
 */
package com.pribetix.android.transaction.info

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pribetix.android.R
import conversion.AmountConverter
import databinding.ActivityFailedTransactionBinding
import domain.Transaction
import formatting.PriceFormatter

class TransactionFailedView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributes, defStyleAttr) {

    private val binding: ActivityFailedTransactionBinding =
        ActivityFailedTransactionBinding.inflate(LayoutInflater.from(context), this, true)

    fun showTransaction(transaction: Transaction) {
        binding.failedView.failedTitle.text = transaction.title
        // The price goes through AmountConverter.toInt, then PriceFormatter, and the formatted
        // text fills the formatted_price string resource.
        binding.failedView.failedTotal.text = resources.getString(
            R.string.formatted_price,
            PriceFormatter.format(AmountConverter.toInt(transaction.price))
        )
    }
}
