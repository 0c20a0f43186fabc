package com.pribetix.android.v2.watch.live

/** Watches a portrait live stream (a phone's broadcast); its screen stays upright. */
class LiveStreamingFragment : WatchLiveFragment()
