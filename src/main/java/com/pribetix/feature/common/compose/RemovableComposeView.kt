package com.pribetix.feature.common.compose

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

/** A view laid over a screen for a Compose part, which takes itself off its parent. */
class RemovableComposeView(context: Context) : FrameLayout(context) {
    fun remove() {
        (parent as? ViewGroup)?.removeView(this)
    }
}
