/*
 * A form field made of a label, an input and a help line, inflated from a layout into this
 * ConstraintLayout and filled from XML attributes. Three bit flags in state record focus, error
 * and disabled, and every change to them goes through applyState. The XML error attribute, focus
 * changes on the input and setEnabled each set or clear one bit while leaving the others as they
 * were. applyState then restyles the input background and the text colors from the combined flags.
 */
package com.pribetix.vidikit

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.pribetix.android.R

class VidiKitTextField(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    // Bit flags: 0x1 focused, 0x2 error, 0x4 disabled
    private var state = 0

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // The layout must be inflated before any findViewById or input access below, otherwise the
        // non-null assertions throw.
        inflate(context, R.layout.vidi_kit_text_field, this)

        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.VidiKitTextField, 0, 0,
        )
        try {
            // Attribute indices: 0 error, 1 help, 2 hint, 3 label
            val label = array.getString(3)
            // The label is hidden when the attribute is absent, so it takes no space in the
            // layout.
            findViewById<AppCompatTextView>(R.id.label)!!.let {
                it.text = label
                it.visibility = if (label == null) GONE else VISIBLE
            }
            input.hint = array.getString(2)
            val help = array.getString(1)
            findViewById<AppCompatTextView>(R.id.help)!!.let {
                it.text = help
                it.visibility = if (help == null) GONE else VISIBLE
            }
            val isError = array.getBoolean(0, false)
            // Starting from state 0, error true gives 0x2 and false gives 0.
            applyState(if (isError) state or 0x2 else state and 0x2.inv())
        } finally {
            // Recycling in finally returns the TypedArray even if a lookup above throws.
            array.recycle()
        }

        // Only bit 0x1 changes here, so gaining focus with state 0x2 gives 0x3, and the background
        // stays the error one because error is checked first.
        input.setOnFocusChangeListener { _, hasFocus ->
            applyState(if (hasFocus) state or 0x1 else state and 0x1.inv())
        }
    }

    /**
     * The parameter shadows the field, so this.state is the stored value after the first line.
     */
    private fun applyState(state: Int) {
        this.state = state
        input.isEnabled = (this.state and 0x4) == 0
        // The first matching branch wins, so disabled beats error and error beats focused; 0x7
        // gives the disabled drawable.
        input.setBackgroundResource(
            when {
                (this.state and 0x4) != 0 -> R.drawable.vidi_kit_text_field_background_disabled
                (this.state and 0x2) != 0 -> R.drawable.vidi_kit_text_field_background_error
                (this.state and 0x1) != 0 -> R.drawable.vidi_kit_text_field_background_focused
                else -> R.drawable.vidi_kit_text_field_background_normal
            },
        )
        findViewById<AppCompatTextView>(R.id.label)!!.setTextColor(
            ContextCompat.getColor(
                context,
                when {
                    (this.state and 0x4) != 0 -> R.color.vk_text_field_label_disabled
                    else -> R.color.vk_text_field_label_normal
                },
            ),
        )
        input.setTextColor(
            ContextCompat.getColor(
                context,
                when {
                    (this.state and 0x4) != 0 -> R.color.vk_text_field_input_disabled
                    else -> R.color.vk_text_field_input_normal
                },
            ),
        )
        input.setHintTextColor(
            ContextCompat.getColor(
                context,
                when {
                    (this.state and 0x4) != 0 -> R.color.vk_text_field_input_disabled
                    else -> R.color.vk_text_field_input_hint
                },
            ),
        )
        findViewById<AppCompatTextView>(R.id.help)!!.setTextColor(
            ContextCompat.getColor(
                context,
                when {
                    (this.state and 0x4) != 0 -> R.color.vk_text_field_help_normal
                    (this.state and 0x2) != 0 -> R.color.vk_text_field_help_error
                    else -> R.color.vk_text_field_help_normal
                },
            ),
        )
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Disabling with state 0x3 gives 0x7, and enabling again clears only 0x4.
        applyState(if (enabled) state and 0x4.inv() else state or 0x4)
    }

    /**
     * The view is looked up on every read rather than cached.
     */
    val input: AppCompatEditText get() = findViewById<AppCompatEditText>(R.id.input)!!
}
