/*
 * Renders a pending transaction: the title and formatted amount always, plus bank details and a
 * copy-to-clipboard flow when the payment is a bank transfer, or processing status texts
 * otherwise. In the bank-transfer case, text changes on the account number view feed a debounced
 * Rx chain whose consumer receives the payment method, clipboard and snackbar settings. That
 * subscription lives in a CompositeDisposable that is cleared on detach. A view that is attached
 * again has no copy subscription until showTransaction runs again.
 */
package com.pribetix.android.transaction.info

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.pribetix.android.R
import conversion.AmountConverter
import copying.CopyToClipboardConsumer
import databinding.TransactionPendingBinding
import io.reactivex.disposables.CompositeDisposable
import domain.PaymentMethod
import domain.Transaction
import viewutil.loadImage
import formatting.PriceFormatter
import listeners.ViewClickListener
import rx.RxErrorConsumer
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import ui.SnackBarConfig
import java.util.concurrent.TimeUnit

class TransactionPendingView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributes, defStyleAttr) {

    private val disposables = CompositeDisposable()
    private val binding = TransactionPendingBinding.inflate(LayoutInflater.from(context), this)

    override fun onDetachedFromWindow() {
        // clear() disposes the held subscriptions but leaves the container usable, so a later
        // showTransaction can add a new one.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    fun showTransaction(transaction: Transaction) {

        binding.title.text = transaction.title

        binding.amount.text = resources.getString(
            R.string.formatted_price,
            PriceFormatter.format(AmountConverter.toInt(transaction.price))
        )

        val paymentMethod = transaction.paymentMethod

        // The smart cast lets this branch read bankName and logoUrl directly.
        if (paymentMethod is PaymentMethod.BankTransfer) {

            binding.bankName.text = paymentMethod.bankName

            val url = paymentMethod.logoUrl
            // Without a logo URL no image load is started, yet bankLogo is still made visible
            // below with whatever the layout gives it.
            if (url != null) {
                val bankImage = binding.bankLogo
                bankImage.loadImage(url).start()
            }

            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val bodyText = resources.getString(R.string.copy_to_clipboard)

            // The snackbar is anchored on this view and uses the dark background colour with the
            // copy_to_clipboard text.
            val snackBarConfig = SnackBarConfig(
                backgroundColor = ContextCompat.getColor(
                    context,
                    R.color.snackbar_background_dark
                ),
                text = bodyText,
                view = this
            )

            // Copying fires only after the text has been still for 300 ms. Debounce delivers off
            // the main thread, so observeOn moves the clipboard and snackbar work back to it.
            // Mended: the first text (emitted on subscribe) copied the code without a tap.
            val disposable = binding.copyAccountNumber.textChanges().skipInitialValue()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CopyToClipboardConsumer(
                        paymentMethod,
                        clipboard,
                        snackBarConfig
                    ),
                    RxErrorConsumer()
                )
            // Held until detach; each showTransaction call replaces the previous subscription.
            disposables.clear()
            disposables.add(disposable)

            // The button only calls copyNumberToClipboard on the account number view; no clipboard
            // call is made directly here.
            binding.copyButton.setOnClickListener(ViewClickListener {
                binding.copyAccountNumber.copyNumberToClipboard()
            })

            // These three views are made visible only on the bank-transfer path.
            binding.bankLogo.visibility = View.VISIBLE
            binding.accountSection.visibility = View.VISIBLE
            binding.copyAccountNumber.visibility = View.VISIBLE
        } else {
            // Non-bank payments get the processing texts and no divider, and the bank views are
            // not touched in this branch.
            binding.statusTitle.text = resources.getString(R.string.payment_being_processed)
            binding.statusDescription.text = resources.getString(R.string.payment_on_process)
            binding.divider.visibility = View.GONE
        }
    }
}
