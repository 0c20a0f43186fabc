package core.auth.identity.ui.span

import android.widget.TextView

/** Makes a text view act as a link. */
class LinkTextBinder(private val textView: TextView) {
    fun setClickListener(listener: () -> Unit) {
        textView.setOnClickListener { listener() }
    }
}
