package com.pribetix.android.util

import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * The clickable "more" text that makeTextViewResizable appends. On a cut text ([viewMore]) a click
 * shows the whole text, which makeTextViewResizable keeps in the view's tag.
 */
internal class ExpandTextSpan(private val textView: TextView, private val viewMore: Boolean) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (viewMore) {
            textView.text = textView.tag as CharSequence
        }
    }
}
