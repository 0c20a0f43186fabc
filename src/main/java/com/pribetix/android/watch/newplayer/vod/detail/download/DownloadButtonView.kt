/*
 * Inflates its download button layout into itself and observes a lifecycle whose callbacks do
 * nothing except onDestroy, where the view passes itself to the owner lifecycle's d. The annotated
 * destroy method is empty.
 */
package com.pribetix.android.watch.newplayer.vod.detail.download

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import databinding.DownloadButtonBinding

class DownloadButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = -1,
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {
    init {
        // The returned binding is not kept, so nothing here refers to the inflated child views.
        DownloadButtonBinding.inflate(
            LayoutInflater.from(context),
            this,
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
    }

    override fun A(owner: LifecycleOwner) = Unit
    override fun h(owner: LifecycleOwner) = Unit
    override fun C(owner: LifecycleOwner) = Unit
    override fun onStart(owner: LifecycleOwner) = Unit
    override fun onStop(owner: LifecycleOwner) = Unit

    /**
     * This is the only callback with a body; the others, and destroy, do nothing.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.d(this)
    }
}
