package survey

/** The survey screen, as its presenter drives it. */
interface SurveyView {
    fun hideOverlay()
    fun showError(error: String)
    fun loadSurvey(url: String?)
}
