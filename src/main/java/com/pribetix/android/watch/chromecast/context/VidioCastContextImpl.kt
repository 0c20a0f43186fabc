/*
 * Connects the Cast framework to VidioCastContext. It reports whether a receiver is available or a
 * session is connected, and passes cast-state changes to one stored callback. The listener is on
 * the CastContext only between ON_RESUME and ON_PAUSE of the owner given to registerLifecycle, so
 * the callback fires only while that owner is resumed. With a null CastContext every query returns
 * false and no listener is added.
 */
package com.pribetix.android.watch.chromecast.context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastStateListener

import cast.VidioCastContext

internal class VidioCastContextImpl(private val castContext: CastContext?) : VidioCastContext, LifecycleEventObserver, CastStateListener {

    private var receiverAvailableCallback: ((Boolean) -> Unit)? = null

    // cast state 1 means no receiver device is available
    override fun isAvailable(): Boolean = castContext != null && castContext.castState != 1

    override fun registerLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    override fun setOnReceiverDeviceAvailable(onReceiverDeviceAvailable: (Boolean) -> Unit) {
        // Replaces any earlier callback, since only one is kept.
        this.receiverAvailableCallback = onReceiverDeviceAvailable
    }

    /**
     * This is false when there is no current session or no CastContext.
     */
    override fun isCastDeviceConnected(): Boolean = castContext?.sessionManager?.currentCastSession?.isConnected == true

    override fun onCastStateChanged(state: Int) {
        // This uses the same rule as isAvailable.
        val isAvailable = state != 1
        // The state change is dropped if no callback has been set yet.
        receiverAvailableCallback?.invoke(isAvailable)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> castContext?.addCastStateListener(this)
            Lifecycle.Event.ON_PAUSE -> castContext?.removeCastStateListener(this)
            else -> Unit
        }
    }
}
