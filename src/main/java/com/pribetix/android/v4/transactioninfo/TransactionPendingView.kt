/*
 * Shows a pending transaction's order name and rounded total, and, for virtual-account payments,
 * the bank logo, account number and copy and transfer actions. For any other payment type it shows
 * a waiting message and hides the bank section instead. The layout is inflated once in init, and
 * populate then fills it from a Transaction.
 */
package com.pribetix.android.v4.transactioninfo

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.pribetix.android.R
import com.pribetix.android.ViewUtils
import com.pribetix.android.snackbar.CustomSnackbar
import com.pribetix.android.util.ImageLoader
import com.pribetix.android.util.PriceFormatter
import com.pribetix.domain.entity.PaymentInfo
import com.pribetix.domain.entity.Transaction
import kotlinx.android.synthetic.main.activity_waiting_transaction.*
import kotlin.math.roundToInt

class TransactionPendingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Passing true attaches the inflated layout to this FrameLayout, so the synthetic view ids
        // below are found among its children.
        ViewUtils.inflate(this, R.layout.activity_waiting_transaction, true)
    }

    fun populate(transaction: Transaction) {
        waiting_info_order_content.text = transaction.orderName
        // The price is rounded before formatting, so 1499.5 becomes 1500 and 1499.4 becomes 1499.
        waiting_total_content.text =
                resources.getString(R.string.formatted_price,
                        PriceFormatter.format(transaction.price.roundToInt()))

        if (transaction.paymentInfo is PaymentInfo.WithVirtualAccount) {
            val paymentInfo = transaction.paymentInfo as PaymentInfo.WithVirtualAccount
            bank_logo.visibility = View.VISIBLE
            bank_account.visibility = View.VISIBLE
            copy_account_number.visibility = View.VISIBLE
            account_number.text = paymentInfo.accountNumber
            if (paymentInfo.bankLogoUrl != null) {
                // The logo is loaded only when a URL is present; with a null URL bank_logo is
                // still made visible but nothing is loaded into it.
                ImageLoader.load(context, paymentInfo.bankLogoUrl)!!.into(bank_logo, null)
            }

            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE)
                    as ClipboardManager
            // The snackbar is built once per populate call and passed to the copy listener,
            // together with the clipboard service.
            val snackbar = CustomSnackbar.make(this,
                    resources.getString(R.string.copy_to_clipboard),
                    CustomSnackbar.LENGTH_SHORT).apply {
                setTextColor2(ContextCompat.getColor(this@TransactionPendingView.context, R.color.white))
            }
            copy_account_number.setOnClickListener(
                    CopyAccountClickListener(paymentInfo, clipboard, snackbar))

            // The transfer listener is given this view rather than the payment info.
            transfer_button.setOnClickListener(TransferButtonClickListener(this))
        } else {
            waiting_title.text = "Payment on progress"
            waiting_description.text =
                    "Your payment are still waiting from the system, please wait a moment."
            // Hiding this group removes the bank controls, which only the virtual-account branch
            // fills in.
            bank_method_group.visibility = View.GONE
        }
    }
}
