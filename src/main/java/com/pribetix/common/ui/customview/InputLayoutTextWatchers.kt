/*
 * Two text watchers keep a character counter under a text input layout up to date after each edit.
 * When the layout's maximum length is above its no-limit sentinel, the counter shows the typed
 * count against that limit through input_character_counter. Otherwise it shows only the typed
 * count.
 */
package com.pribetix.common.ui.customview

import android.text.Editable
import android.text.TextWatcher
import com.pribetix.android.R

/** Shows how many characters are typed (of the most allowed, when limited) in the shaped layout's counter. */
internal class CounterTextWatcher(private val layout: ShapedTextInputLayout) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        // While the layout hides its counter, edits leave the counter text untouched.
        if (!layout.showCounter) return
        // Example: with a limit of 20 and 5 characters typed, the counter gets
        // input_character_counter formatted with 5 and 20; with no limit it reads "5".
        layout.counterView.text = if (layout.maxLength > ShapedTextInputLayout.DEFAULT_VALUE) {
            layout.resources.getString(R.string.input_character_counter, s.length, layout.maxLength)
        } else {
            s.length.toString()
        }
    }
}

/** The same for the pill-shaped layout, when it shows a counter. */
class PillTextWatcher(private val layout: PillShapedTextInputLayout) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        // Reading a Kotlin lateinit property before it is set throws
        // UninitializedPropertyAccessException; in that case the edit is skipped and no counter is
        // written.
        val counter = try {
            PillShapedTextInputLayout.getCounterView(layout)
        } catch (noCounter: UninitializedPropertyAccessException) {
            return
        }
        val maxLength = PillShapedTextInputLayout.getMaxLength(layout)
        counter.text = if (maxLength > PillShapedTextInputLayout.NO_LIMIT) {
            layout.resources.getString(R.string.input_character_counter, s.length, maxLength)
        } else {
            s.length.toString()
        }
    }
}
