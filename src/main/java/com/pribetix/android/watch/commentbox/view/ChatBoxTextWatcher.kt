package com.pribetix.android.watch.commentbox.view

import android.text.Editable
import android.text.TextWatcher

/** The chat box's input: a typed text highlights the box, an empty input shows the default background. */
class ChatBoxTextWatcher(private val chatBox: ChatBox) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (s.isNullOrBlank()) chatBox.applyDefaultBackground() else chatBox.applyHighlightBackground()
    }
}
