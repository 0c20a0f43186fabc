/*
 * Builds one spannable text for a chat message and sets it on the view. The time comes first in
 * the chat_time colour, then the sender name in bold with the verified mark and each badge, then
 * the content with each web address made clickable. Empty time or sender parts are left out
 * together with their following space. A link tap reports a LinkClicked action carrying the
 * matched address.
 */
package chattext

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pribetix.android.R

/** Draws a chat text into a text view: time, sender in bold with its verified mark, then the text with its links. */
object ChatTextRenderer {
    fun render(view: TextView, context: Context, model: ChatTextUiModel, onAction: ((ChatTextAction) -> Unit)?, textSizeSp: Int) {
        val text = SpannableStringBuilder()
        // An empty time adds nothing, not even its trailing space.
        if (model.time.isNotEmpty()) {
            text.append(model.time, ForegroundColorSpan(ContextCompat.getColor(context, R.color.chat_time)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(' ')
        }
        // The verified mark and badges appear only when there is a sender name; without one they
        // are dropped.
        if (model.senderName.isNotEmpty()) {
            text.append(model.senderName, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (model.isVerified) text.append(' ').append(context.getString(R.string.chat_verified_mark))
            model.badges.forEach { text.append(' ').append(it) }
            text.append(' ')
        }
        // Link positions are found in the content alone, so they are shifted by where the content
        // starts: with 13 characters before it, a match at 0 to 10 is spanned at 13 to 23.
        val start = text.length
        text.append(model.content)
        val links = Patterns.WEB_URL.matcher(model.content)
        // Each Patterns.WEB_URL match gets its own span; with onAction null, a tap does nothing.
        while (links.find()) {
            val url = links.group()
            text.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onAction?.invoke(ChatTextAction.LinkClicked(url))
                    }
                },
                start + links.start(), start + links.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        // The size is applied in sp units.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat())
        view.text = text
    }
}
