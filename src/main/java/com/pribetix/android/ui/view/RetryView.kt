package com.pribetix.android.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.pribetix.android.R

/** An error or empty state: its message and a button (R.id.retry_button) that tries again. */
class RetryView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    fun setOnRetryListener(retry: () -> Unit) {
        findViewById<View>(R.id.retry_button)!!.setOnClickListener { retry() }
    }
}
