package schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The threads the presenters run on: background work on io, results on the main thread. */
interface SchedulerProvider {
    fun io(): Scheduler
    fun mainThread(): Scheduler

    /** RxJava's io pool and Android's main thread. */
    object Default : SchedulerProvider {
        override fun io(): Scheduler = Schedulers.io()
        override fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
    }
}
