package livestream

/** A part of the live page that follows the page's lifecycle (see LiveStreamLifecycleObserver). */
interface LiveStreamLifecycleCallback {
    fun onCreate()

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()
}
