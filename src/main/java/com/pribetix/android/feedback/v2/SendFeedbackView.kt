package com.pribetix.android.feedback.v2

/** What SendFeedbackPresenter asks of the v2 feedback screen. */
interface SendFeedbackView {
    fun hideLoading()
    fun showLoading()
    fun closeScreen()
    fun showError()
    fun showInputFields()
    fun showIssues(issues: List<FeedbackIssue>)
    fun scrollToBottom()
    fun showSubmitSuccess()
    fun showSubmitError()
    fun setSubmitEnabled(enable: Boolean)
}

/** One issue the user can report, as the server lists it. */
data class FeedbackIssue(val code: String, val label: String)
