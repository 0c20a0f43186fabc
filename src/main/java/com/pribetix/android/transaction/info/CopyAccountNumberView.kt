package com.pribetix.android.transaction.info

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.pribetix.android.R

/** Tells that the payment code is copied; the text change is what the pending view copies on. */
class CopyAccountNumberView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null
) : AppCompatTextView(context, attributes) {

    fun copyNumberToClipboard() {
        text = context.getString(R.string.payment_code_copied)
    }
}
