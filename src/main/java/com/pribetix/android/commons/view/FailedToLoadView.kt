/*
 * A constraint layout holding an error message and a reload button, letting callers set the
 * message text and attach the reload action.
 */
package com.pribetix.android.commons.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pribetix.android.content.tag.detail.video.ui.OnReloadListener
import databinding.FailedToLoadBinding

class FailedToLoadView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    private val binding = FailedToLoadBinding.inflate(LayoutInflater.from(context), this)

    /**
     * message is a string resource id, not text.
     */
    fun setErrorMessage(message: Int) {
        binding.textErrorMessage.setText(message)
    }

    fun setOnReloadListener(onReload: OnReloadListener) {
        binding.buttonReload.setOnClickListener {
            onReload.onReload()
        }
        // The button is made visible here, after its click action is set.
        binding.buttonReload.visibility = View.VISIBLE
    }
}
