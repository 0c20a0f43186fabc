/*
 * Reacts to each emitted text by copying the bank transfer's account number to the clipboard and
 * confirming with a short snackbar built from the given config.
 */
package copying

import android.content.ClipData
import android.content.ClipboardManager
import com.google.android.material.snackbar.Snackbar
import domain.PaymentMethod
import io.reactivex.functions.Consumer
import ui.SnackBarConfig

/** Puts the bank transfer's payment code on the clipboard and says so in a snackbar. */
class CopyToClipboardConsumer(
    private val paymentMethod: PaymentMethod.BankTransfer,
    private val clipboard: ClipboardManager,
    private val snackBarConfig: SnackBarConfig
) : Consumer<CharSequence> {

    override fun accept(text: CharSequence) {
        // The clip's label is the bank name, and its text is the account number.
        clipboard.setPrimaryClip(ClipData.newPlainText(paymentMethod.bankName, paymentMethod.accountNumber))
        Snackbar.make(snackBarConfig.view, snackBarConfig.text, Snackbar.LENGTH_SHORT)
            .setBackgroundTint(snackBarConfig.backgroundColor)
            .show()
    }
}
