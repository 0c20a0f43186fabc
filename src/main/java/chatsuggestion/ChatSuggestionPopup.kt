/*
 * Shows a bottom-aligned dialog with an input field and a list of quick replies from the
 * chat_suggestions array. show copies the chat box's text into the field. From then on, every
 * edit, typed or from a tapped reply, goes out through onTextChanged together with this popup. The
 * field's background switches between the default and highlight drawables depending on whether it
 * holds non-blank text, and dismissing calls onDismissed.
 */
package chatsuggestion

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.pribetix.android.R

/**
 * The chat's input with quick replies above it: its field starts with the chat box's text and hands
 * each change back; tapping a reply puts it in the field and reports the selection.
 */
class ChatSuggestionPopup(
    context: Context,
    private val onTextChanged: (ChatSuggestionPopup, String) -> Unit,
    private val onShown: (ChatSuggestionPopup) -> Unit,
    private val onDismissed: () -> Unit,
    private val onSelected: (ChatSuggestionPopup) -> Unit,
    private val defaultBackground: Drawable?,
    private val highlightBackground: Drawable?,
) {
    private val dialog = Dialog(context)
    private val field: EditText

    init {
        dialog.setContentView(R.layout.chat_suggestion_popup)
        dialog.window?.setGravity(Gravity.BOTTOM)
        field = dialog.findViewById<EditText>(R.id.suggestion_input)!!
        val list = dialog.findViewById<LinearLayout>(R.id.suggestion_list)!!
        // Adds one row per string in the array, in order; an empty array leaves only the field.
        context.resources.getStringArray(R.array.chat_suggestions).forEach { suggestion ->
            val item = LayoutInflater.from(context).inflate(R.layout.item_chat_suggestion, list, false) as TextView
            item.text = suggestion
            item.setOnClickListener {
                // setText runs the watcher first, so onTextChanged is reported before onSelected.
                field.setText(suggestion)
                onSelected(this)
            }
            list.addView(item)
        }
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Blank text, including spaces only, uses the default background.
                field.background = if (s.isNullOrBlank()) defaultBackground else highlightBackground
                onTextChanged(this@ChatSuggestionPopup, s.toString())
            }
        })
        dialog.setOnDismissListener { onDismissed() }
    }

    fun show(text: String) {
        // setText runs the watcher, which reports the incoming text through onTextChanged before
        // the dialog is shown.
        field.setText(text)
        field.background = if (text.isBlank()) defaultBackground else highlightBackground
        dialog.show()
        onShown(this)
    }

    fun dismiss() = dialog.dismiss()
}
