/*
 * The presenter holds an optional view plus the ids set by setup. loadPayment fetches the start
 * URL, and the view then routes each page it reaches through handlePaymentUrl. Both network calls
 * run on the io scheduler and report on the main thread. They are kept in one CompositeDisposable
 * that detachView clears, so their results stop reaching the view. Every view call is null-safe,
 * so calls made while detached do nothing.
 */
package paymentweb

import android.net.Uri
import com.pribetix.android.payment.presentation.RecentTransaction
import com.pribetix.platform.api.MySubscriptionApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import transaction.Transaction

/**
 * The payment web page of a transaction: loads its payment URL from the server, follows the pages
 * the payment goes through and, once the page reaches the finish URL (`/payments/finish` with the
 * `transaction_id`), ends with the transaction: a paid one opens its result, another its details.
 */
class PaymentPresenter(private val api: PaymentApi, private val transactions: MySubscriptionApi) {
    private var view: PaymentView? = null
    private val disposables = CompositeDisposable()
    /**
     * setup must run before loadPayment, which sends this value as the transaction id in the URL
     * path.
     */
    private var guid = ""
    private var paymentVia: String? = null
    private var dcbChannelCode: String? = null

    fun attachView(view: PaymentView) {
        this.view = view
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    fun setup(guid: String, paymentVia: String?, dcbChannelCode: String?) {
        this.guid = guid
        this.paymentVia = paymentVia
        this.dcbChannelCode = dcbChannelCode
    }

    fun loadPayment() {
        view?.showLoading()
        disposables.add(api.getPaymentUrl(guid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.dismissLoading()
                view?.loadPaymentUrl(it.url)
            }, {
                view?.dismissLoading()
                view?.showError(true)
            }))
    }

    fun openPaymentUrl(url: String) {
        view?.loadPaymentUrl(url)
    }

    fun handlePaymentUrl(url: String) {
        val uri = Uri.parse(url)
        val transactionId = uri.getQueryParameter("transaction_id")
        // A URL that is not the finish path, or that has no transaction_id, keeps loading in the
        // page. For example, .../payments/finish?transaction_id=42 stops the page and looks up
        // transaction 42.
        if (uri.path?.endsWith("/payments/finish") != true || transactionId == null) {
            view?.loadUrl(url)
            return
        }
        view?.stopLoading()
        view?.showLoading()
        disposables.add(transactions.getTransactionDetail(transactionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.dismissLoading()
                // Only the exact status "success" counts as paid. Any other status shows the
                // transaction built from its product, total and payment method.
                if (it.paymentStatus == "success") {
                    view?.onRecentTransaction(RecentTransaction.Success(it.orderInfo))
                } else {
                    view?.showAfterPayment(Transaction(Transaction.Product(it.productCatalog.id, it.productCatalog.name),
                        it.total.toLong(), it.paymentMethod))
                }
            }, {
                view?.dismissLoading()
                view?.showError(true)
            }))
    }

    fun onBack() {
        view?.goBackOrExit()
    }
}
