package core.auth.identity.ui.text

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

/** Hands each change of a field's text to [onChanged]. */
object TextChangeBinder {
    fun bind(editText: EditText, onChanged: (String) -> Unit) {
        editText.doAfterTextChanged { onChanged(it?.toString().orEmpty()) }
    }
}
