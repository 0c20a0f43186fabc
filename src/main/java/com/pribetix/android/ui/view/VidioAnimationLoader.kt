package com.pribetix.android.ui.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/** The older screens' loading animation (a Lottie view), placed by their layouts. */
class VidioAnimationLoader : LottieAnimationView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** Makes the animation loop for as long as the loader runs. */
    fun setupLoadingDrawable() {
        repeatCount = LottieDrawable.INFINITE
    }

    fun start() = playAnimation()

    fun stop() = cancelAnimation()
}
