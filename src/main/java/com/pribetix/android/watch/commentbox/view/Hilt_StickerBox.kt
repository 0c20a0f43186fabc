/*
 * Gives StickerBox its injected fields: inject() takes the application's Hilt component and passes
 * the box to that component's StickerBox injector.
 */
package com.pribetix.android.watch.commentbox.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import dagger.hilt.internal.GeneratedComponentManager

/** The Hilt base of [StickerBox]: injects its fields from the application's component. */
abstract class Hilt_StickerBox(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    protected fun inject() {
        // Both casts throw ClassCastException when the application or its component doesn't
        // provide this injector.
        val component = (context.applicationContext as GeneratedComponentManager<*>).generatedComponent()
        (component as StickerBox_GeneratedInjector).injectStickerBox(this as StickerBox)
    }
}

interface StickerBox_GeneratedInjector {
    fun injectStickerBox(stickerBox: StickerBox)
}
