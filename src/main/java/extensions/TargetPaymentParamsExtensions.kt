package extensions

import android.content.Intent
import com.pribetix.android.payment.presentation.TargetPaymentParams

/** Carries where the payment flow goes once paid, for the screens that start it. */
fun Intent.putTargetPaymentParams(params: TargetPaymentParams): Intent = putExtra("target_payment_params", params)
