package com.pribetix.android.subscription.checkout

import android.app.Activity
import android.content.DialogInterface
import androidx.activity.result.ActivityResult
import com.pribetix.android.subscription.checkout.CheckoutViewModel.CheckoutEvent

/** The launcher's back: leaves the purchase. */
class CheckoutBackAction(private val activity: Activity) : () -> Unit {
    override fun invoke() = activity.finish()
}

/** Back from signing in: signed in, the purchase starts over; else it is left. */
class LoginResultHandler(private val activity: Activity) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) = startOverIfOk(activity, result)
}

/** Back from the e-mail update: updated (its result is 200), the purchase starts over; else it is left. */
class EmailUpdateResultHandler(private val activity: Activity) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) = if (result.resultCode == 200) activity.recreate() else activity.finish()
}

/** Back from the personal data form: filled in, the purchase starts over; else it is left. */
class PersonalDataFormResultHandler(private val activity: Activity) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) = startOverIfOk(activity, result)
}

/** Back from the web page of [event]: the launcher ends with the page's result. */
class WebViewResultHandler(private val event: CheckoutEvent.OpenWebView, private val activity: Activity) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        activity.setResult(result.resultCode)
        activity.finish()
    }
}

/** The account mismatch alert's button: the purchase is left. */
class MismatchAccountListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = activity.finish()
}

private fun startOverIfOk(activity: Activity, result: ActivityResult) {
    if (result.resultCode == Activity.RESULT_OK) activity.recreate() else activity.finish()
}
