/*
 * A process-wide singleton that forwards lifecycle events to registered callbacks in the order
 * they were registered. setLifecycle ties it to one Lifecycle. Passing a different one first runs
 * destroy, so the old callbacks get onDestroy and are dropped. On ON_DESTROY every callback gets
 * onDestroy, the list is emptied and the observer detaches, so callbacks must be registered again
 * for the next page.
 */
package com.pribetix.android.watch.newplayer.livestream

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import livestream.LiveStreamLifecycleCallback

/**
 * Implementation of [LifecycleObserver] that wraps all other
 * Observers
 */
internal object LiveStreamLifecycleObserver : LifecycleObserver {

    private var lifecycle: Lifecycle? = null
    private val observers = ArrayList<LiveStreamLifecycleCallback>()

    fun setLifecycle(newLifecycle: Lifecycle){
        // On the first call, or after destroy has nulled the field, the new lifecycle is stored
        // directly.
        if(this.lifecycle == null){
            this.lifecycle = newLifecycle
        }
        // For example, going from page A's lifecycle to page B's destroys A's callbacks before B
        // is stored.
        if (this.lifecycle != newLifecycle){
            destroy()
            this.lifecycle = newLifecycle
        }
        this.lifecycle?.addObserver(this)
    }

    /** Adds a part that follows the live page's lifecycle until the page is destroyed. */
    fun register(callback: LiveStreamLifecycleCallback) {
        observers.add(callback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        observers.forEach { observer -> observer.onCreate() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        observers.forEach { observer ->
            observer.onDestroy()
        }
        // Callbacks do not outlive a destroy, so a later page starts with an empty list.
        observers.clear()
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        observers.forEach { observer -> observer.onPause() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        observers.forEach { observer -> observer.onResume() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        observers.forEach { observer -> observer.onStart() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        observers.forEach { observer -> observer.onStop() }
    }
}
