package un

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** The reminder buttons of the live page's capsules: the requests they run end with the page. */
class ReminderButtonPresenter {
    private val requests = CompositeDisposable()

    fun add(request: Disposable) {
        requests.add(request)
    }

    fun detachView() {
        requests.clear()
    }
}
