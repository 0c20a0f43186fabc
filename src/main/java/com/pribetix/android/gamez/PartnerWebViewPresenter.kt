package com.pribetix.android.gamez

/**
 * The partner page: loads the partner's URL in the web view with a progress bar, shows the error
 * view when there is no page or it fails to load, and reloads it when the user comes back signed in.
 */
class PartnerWebViewPresenter {
    private var view: PartnerWebViewView? = null

    fun attachView(view: PartnerWebViewView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    fun openUrl(url: String) {
        view?.setErrorVisible(false)
        view?.setProgressVisible(true)
        view?.loadUrl(url)
    }

    /** A page of a named partner service shows its own header, without the app's toolbar. */
    fun startPage(url: String?, serviceName: String?) {
        if (url == null) return onPageError()
        if (serviceName != null) view?.hideToolbar()
    }

    fun refreshPage(url: String?, serviceName: String?) {
        if (url == null) return startPage(url, serviceName)
        view?.setErrorVisible(false)
        view?.setProgressVisible(true)
        view?.reloadPage()
    }

    fun onPageFinished() {
        view?.setProgressVisible(false)
    }

    fun onPageError() {
        view?.setProgressVisible(false)
        view?.setErrorVisible(true)
    }
}
