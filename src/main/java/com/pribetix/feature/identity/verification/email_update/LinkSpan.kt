package com.pribetix.feature.identity.verification.email_update

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.pribetix.android.R

/** A tappable link in a text: runs [onClick], drawn in the link colour. */
class LinkSpan(private val onClick: () -> Unit, private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) = onClick()

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(context, R.color.textLink)
    }
}
