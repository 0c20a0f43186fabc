package com.pribetix.common.ui.customview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/** A form field's frame: shows a field's error (none for null) and takes a tap on its end icon. */
class FormInputLayout(context: Context, attrs: AttributeSet? = null) : TextInputLayout(context, attrs) {
    fun showError(message: String?) {
        error = message
        isErrorEnabled = message != null
    }

    fun setOnEndIconClick(action: () -> Unit) {
        setEndIconOnClickListener { action() }
    }
}
