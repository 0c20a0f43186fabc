/*
 * Media route button that runs a caller-supplied action each time a click is performed. Until
 * setClickAction is called, that action does nothing.
 */
package com.pribetix.android.watch.chromecast

import android.content.Context
import android.util.AttributeSet
import androidx.mediarouter.app.MediaRouteButton

class CastButton : MediaRouteButton {

    // Default click action that does nothing.
    private object NoOpAction : () -> Unit {
        override fun invoke() {
        }
    }

    private var clickAction: () -> Unit = NoOpAction

    constructor(context: Context, set: AttributeSet?): this(context, set, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setClickAction(action: () -> Unit) {
        clickAction = action
    }

    override fun performClick(): Boolean {
        // The action runs before the route button's own click handling in super.
        clickAction()
        return super.performClick()
    }
}
