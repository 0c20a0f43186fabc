package com.pribetix.android.v4.checkout

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import com.pribetix.android.R
import com.pribetix.android.ViewUtils
import io.reactivex.subscribers.DisposableSubscriber

/** A changed voucher code clears the last error; the apply button works once a code is typed. */
class CheckoutVoucherInputObserver(private val activity: CheckoutActivity) : DisposableSubscriber<CharSequence>() {
    override fun onNext(text: CharSequence) {
        ViewUtils.hide(activity.findViewById<TextView>(R.id.apply_voucher_error)!!)
        activity.findViewById<Button>(R.id.apply_voucher_button)!!.isEnabled = text.isNotBlank()
    }

    override fun onError(e: Throwable) = Unit

    override fun onComplete() = Unit
}

/** The keyboard goes when the voucher field loses focus. */
class CheckoutFocusChangeListener(private val activity: CheckoutActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) ViewUtils.hideKeyboard(view, activity)
    }
}

/** The keyboard's done key applies the typed voucher code. */
class CheckoutEditorActionListener(private val activity: CheckoutActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        activity.presenter.applyVoucher(view.text.toString())
        return true
    }
}
