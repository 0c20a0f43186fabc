/*
 * Shows a labelled value row with an optional separator. The label and separator come from XML
 * attributes, while the value, and if needed the label, are set from code as strings or string
 * resources.
 */
package com.pribetix.android.subscription.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.pribetix.android.R
import com.pribetix.android.databinding.ViewDetailPropertyBinding

class ViewDetailProperty : ConstraintLayout {

    /**
     * The two-argument binding inflate places the layout's children directly inside this view.
     */
    private val binding = ViewDetailPropertyBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle) {
        // xml to this view
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it,
                R.styleable.ViewDetailProperty,
                0,
                0
            )
            typedArray.run {
                // attribute indices: 0 = label, 1 = separator visibility
                binding.label.text = getString(0)
                // The separator shows by default; when disabled it becomes GONE and frees its
                // space.
                val showSeparator = getBoolean(1, true)
                binding.separator.visibility = if (showSeparator) View.VISIBLE else View.GONE
                recycle()
            }
        }
    }

    fun setValue(value: String) {
        binding.value.text = value
    }

    /**
     * getText keeps any styling in the string resource, which a plain string lookup would drop.
     */
    fun setLabelRes(@StringRes res: Int) {
        binding.label.text = resources.getText(res)
    }

    fun setValueRes(@StringRes value: Int) {
        binding.value.text = resources.getText(value)
    }
}
