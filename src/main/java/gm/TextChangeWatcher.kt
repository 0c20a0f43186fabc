package gm

import android.text.Editable
import android.text.TextWatcher

/** Hands each new text of a field to [callback]. */
class TextChangeWatcher(private val callback: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) = callback(s?.toString().orEmpty())
}
