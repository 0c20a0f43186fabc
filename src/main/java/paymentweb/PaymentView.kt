/*
 * Callbacks the payment presenter makes on its web page screen, from loading and error states to
 * the two ways a finished payment ends.
 */
package paymentweb

import com.pribetix.android.payment.presentation.RecentTransaction
import transaction.Transaction

/** The payment web page as its presenter drives it. */
interface PaymentView {
    fun loadPaymentUrl(url: String)
    fun loadUrl(url: String)
    fun stopLoading()
    fun showError(needToRefresh: Boolean)
    fun goBackOrExit()
    fun showLoading()
    fun dismissLoading()
    fun showAfterPayment(transaction: Transaction)
    fun onRecentTransaction(transaction: RecentTransaction?)
}
