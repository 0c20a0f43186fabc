/*
 * Runs the older payment page: after attachView and setTransactionGuid, loadPayment fetches the
 * payment URL for the web view, and every page the web view then reaches comes back through
 * handleUrl. Both server calls run on the io scheduler and report on the main thread through a
 * view that may be gone; detachView clears them.
 */
package com.pribetix.android.v4.payment.presentation

import android.net.Uri
import com.pribetix.android.payment.presentation.RecentTransaction
import com.pribetix.platform.api.MySubscriptionApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import paymentweb.PaymentApi

/**
 * The older payment web page's presenter: loads the transaction's payment URL from the server and
 * follows the pages the payment goes through; at the finish URL (`/payments/finish` with the
 * `transaction_id`) a paid transaction opens its target page, another shows the error.
 */
class PaymentPresenter(private val api: PaymentApi, private val transactions: MySubscriptionApi) : PaymentContract.Presenter {
    private var view: PaymentContract.View? = null
    private val disposables = CompositeDisposable()
    /**
     * A null from the caller becomes empty, which loadPayment then sends as is.
     */
    private var transactionGuid = ""

    fun attachView(view: PaymentContract.View) {
        this.view = view
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    fun setTransactionGuid(transactionGuid: String?) {
        this.transactionGuid = transactionGuid.orEmpty()
    }

    fun loadPayment() {
        view?.showLoading()
        disposables.add(api.getPaymentUrl(transactionGuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.hideLoading()
                view?.showWebView(it.url)
            }, {
                view?.hideLoading()
                // A failed request is shown with refresh.
                view?.showError(true, it.message)
            }))
    }

    override fun handleUrl(url: String) {
        val uri = Uri.parse(url)
        val transactionId = if (uri.isHierarchical) uri.getQueryParameter("transaction_id") else null
        // For example .../payments/finish?transaction_id=7 looks up transaction 7; the same path
        // without the id, or any other page, just loads.
        if (uri.path?.endsWith("/payments/finish") != true || transactionId == null) {
            view?.showWebView(url)
            return
        }
        // The finish page itself is not shown; its load stops while the status is checked.
        view?.stopWebviewLoading()
        view?.showLoading()
        disposables.add(transactions.getTransactionDetail(transactionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.hideLoading()
                if (it.paymentStatus == "success") {
                    view?.goToTargetPage(RecentTransaction.Success(it.orderInfo))
                } else {
                    // A settled status other than success is shown without refresh, with the
                    // status as the message.
                    view?.showError(false, it.paymentStatus)
                }
            }, {
                view?.hideLoading()
                view?.showError(true, it.message)
            }))
    }
}
