package com.pribetix.common.ui.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** A button whose label is set as its heading (the voucher redemption screen's action). */
class HeadingButton(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    var heading: CharSequence
        get() = text
        set(value) { text = value }
}
