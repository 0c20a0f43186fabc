package com.pribetix.android.feedback.presentation

/** The native feedback form, as its presenter drives it. */
interface FeedbackView {
    fun showSendFailed()
    fun onSendSuccess()
    fun showCategoryError()
    fun hideLoading()
    fun showDescriptionError()
    fun showLoading()
}
