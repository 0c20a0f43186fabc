/*
 * Adds no behaviour to LottieAnimationView; the three constructors forward to the matching
 * superclass ones, so the view can be created in code or inflated from XML.
 */
package com.jalsafen.videoplayer2

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

class PlayerAnimationLoader : LottieAnimationView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
