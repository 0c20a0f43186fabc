package survey

/**
 * The survey screen's presenter: hands the survey page to the attached view and tells it of
 * load errors.
 */
class SurveyPresenter {
    private var view: SurveyView? = null

    fun attachView(view: SurveyView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    fun loadUrl(url: String?) {
        view?.loadSurvey(url)
    }

    fun onPageStarted(url: String?) {
        // nothing to do until the page shows or fails; the view hides its loader then
    }

    fun onLoadError(error: String) {
        view?.showError(error)
    }
}
