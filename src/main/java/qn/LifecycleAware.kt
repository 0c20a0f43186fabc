package qn

import livestream.LiveStreamLifecycleCallback

/** A live page view that follows the page's lifecycle (registered with LiveStreamLifecycleObserver). */
interface LifecycleAware : LiveStreamLifecycleCallback {
    override fun onCreate() = Unit
}
