package extensions

import android.text.Editable
import android.text.TextWatcher
import android.os.SystemClock
import android.view.View
import android.widget.TextView

/** Calls [action] with the field's text after each change. */
fun TextView.onTextChanged(action: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = action(s?.toString().orEmpty())
    })
}

/** Calls [action] on a click, ignoring clicks that follow the last one within half a second. */
fun View.onDebouncedClickAction(action: () -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= 500) {
            last = now
            action()
        }
    }
}
