package com.pribetix.utils.coroutines

import kotlinx.coroutines.Job

/** Holds the latest job of one kind of work: a new one replaces (and cancels) the one before. */
class CoroutineJobTracker {
    private var job: Job? = null

    fun track(job: Job) {
        this.job?.cancel()
        this.job = job
    }

    fun set(job: Job) = track(job)

    fun cancel() {
        job?.cancel()
        job = null
    }
}
