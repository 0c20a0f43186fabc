package widget

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View

/** A link in a text: a tap runs [listener]. */
class ClickableLinkSpan(private val context: Context, private val listener: View.OnClickListener) : ClickableSpan() {
    override fun onClick(widget: View) = listener.onClick(widget)
}
