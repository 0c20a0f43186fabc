/*
 * Error panel that inflates its own layout into itself, shows a message the host supplies and
 * offers a reload button that can be hidden or wired to a retry callback.
 */
package com.pribetix.android.commons.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.pribetix.android.R
import com.pribetix.android.databinding.GamezErrorBinding

class GamezErrorView : FrameLayout {

    private val binding: GamezErrorBinding

    /**
     * Two-argument form used when inflating from XML; it passes a default style attribute of zero.
     */
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context ,attrs, defStyleAttr) {
        // The layout is attached directly to this frame, and the reload icon goes on the start
        // side of the button text.
        binding = GamezErrorBinding.inflate(LayoutInflater.from(context), this, true).apply {
            reloadBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_reload, 0, 0, 0)
        }
    }

    fun setErrorMessage(errorMsg: String) {
        binding.errorText.text = errorMsg
    }

    fun hideReloadButton() {
        binding.reloadBtn.visibility = View.GONE
    }

    fun setOnRetryClickListener(onClick: ()-> Unit) {
        binding.reloadBtn.setOnClickListener(ClickListenerAdapter(onClick))
    }
}
