package com.pribetix.android.subscription.checkout

import android.view.View

/** The Play Billing education's "see detail" link: the terms, which tell from when Play bills. */
class CheckoutEducationListener(private val activity: CheckoutActivity, private val commencementDate: String) : View.OnClickListener {
    override fun onClick(view: View) = activity.openTermsAndConditions()
}

/** The error's retry button. */
class CheckoutErrorListener(private val activity: CheckoutActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.presenter.onRetryClicked()
}

/** The HDCP warning's link: the HDCP support page. */
class HdcpLinkAction(private val activity: CheckoutActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.openHdcpSupport()
}
