package com.jalsafen.vidioplayer.internal

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

class SchedulerProviderImpl : SchedulerProvider {
    /**
     * Returns whatever AndroidSchedulers.mainThread() gives on each call, with no caching here.
     */
    override fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
