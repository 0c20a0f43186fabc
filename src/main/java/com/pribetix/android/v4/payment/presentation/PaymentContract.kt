package com.pribetix.android.v4.payment.presentation

import com.pribetix.android.payment.presentation.RecentTransaction

/** The older payment web page and its presenter. */
interface PaymentContract {
    interface View {
        fun showLoading()
        fun hideLoading()
        fun showError(withRefresh: Boolean, message: String?)
        fun showWebView(url: String)
        fun stopWebviewLoading()
        fun goToTargetPage(recentTransaction: RecentTransaction)
    }

    interface Presenter {
        /** A page the payment web view goes to: loaded, or, at the finish URL, the end of the payment. */
        fun handleUrl(url: String)
    }
}
