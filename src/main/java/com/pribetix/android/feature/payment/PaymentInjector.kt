package com.pribetix.android.feature.payment

import com.pribetix.android.ApplicationComponentImpl
import com.pribetix.android.VidioApplication
import com.pribetix.android.v4.payment.ui.PaymentActivity

/** The older payment page's injector: its component, from the application's, sets the page's presenter. */
object PaymentInjector {
    fun interface Component {
        fun inject(activity: PaymentActivity)
    }

    @JvmStatic
    fun getComponent(): Component = (VidioApplication.getInstance().getComponent() as ApplicationComponentImpl).paymentComponent
}
