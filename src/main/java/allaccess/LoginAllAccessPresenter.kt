package allaccess

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The partner sign-in: asks the server for the partner's sign-in page, shows it, and ends once
 * the page says its form is completed (which it says from the page's thread).
 */
class LoginAllAccessPresenter(private val api: AllAccessApi) {
    private var view: LoginAllAccessView? = null
    private val disposables = CompositeDisposable()

    fun attachView(view: LoginAllAccessView) {
        this.view = view
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    fun loadAllAccessUrl() {
        disposables.add(api.loginUrl()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.loadAuthPage(it.url) }, { view?.showUrlError() }))
    }

    fun onFormCompleted() {
        AndroidSchedulers.mainThread().scheduleDirect { view?.onAllAccessCompleted() }
    }
}
