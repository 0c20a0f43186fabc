package schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Where a presenter's work runs ([background]) and where its results reach the view ([main]). */
class Scheduling(
    val background: Scheduler = Schedulers.io(),
    val main: Scheduler = AndroidSchedulers.mainThread()
)
