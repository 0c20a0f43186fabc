package com.jalsafen.vidioplayer.internal

import io.reactivex.x_2

import u70.a_2

class SchedulerProviderImpl : SchedulerProvider {
    /**
     * Returns whatever a_2.a() gives on each call, with no caching here.
     */
    override fun mainThread(): x_2 = a_2.a()
}
