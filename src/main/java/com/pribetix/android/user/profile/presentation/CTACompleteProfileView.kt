/*
 * Inflates the view_cta_profile_completeness layout straight into this FrameLayout when the view
 * is constructed, so the view adds no behaviour of its own.
 */
package com.pribetix.android.user.profile.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pribetix.android.R

class CTACompleteProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_cta_profile_completeness, this, true)
    }
}
