/*
 * Replaces the first or second URL span of a text view's text, in reading order, with a clickable
 * span that calls a listener. Both setters edit the same spannable copy.
 */
package core.auth.identity.ui.span

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

/** Turns the first and second links of a text view's text into clickable spans with listeners. */
class ClickableSpanBinder(private val textView: TextView) {
    private val text = SpannableString(textView.text)
    private val links = text.getSpans(0, text.length, URLSpan::class.java).sortedBy { text.getSpanStart(it) }

    fun setFirstClickListener(listener: () -> Unit) = bind(0, listener)

    fun setSecondClickListener(listener: () -> Unit) = bind(1, listener)

    private fun bind(index: Int, listener: () -> Unit) {
        // A missing link, such as index 1 when the text holds one link, leaves the text unchanged.
        val link = links.getOrNull(index) ?: return
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = listener()
        }, text.getSpanStart(link), text.getSpanEnd(link), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Removing the URL span means a tap runs only the listener. The movement method lets the
        // view deliver taps to spans.
        text.removeSpan(link)
        textView.text = text
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
