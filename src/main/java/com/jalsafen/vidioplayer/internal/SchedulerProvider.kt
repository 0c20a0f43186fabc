/*
 * Gives access to a main-thread RxJava scheduler through one method.
 */
package com.jalsafen.vidioplayer.internal

import io.reactivex.Scheduler

interface SchedulerProvider {
    fun mainThread(): Scheduler
}
