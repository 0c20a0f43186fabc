/*
 * Drives the v2 feedback screen. start records an issue code to preselect and loads the issue
 * list. The chosen issue, the trimmed description and the trimmed contact are fields that the
 * screen's listeners update; submit builds a JSON body from them and posts it on the io scheduler.
 * Results arrive on the main thread. All subscriptions share one CompositeDisposable, which
 * detachView clears before nulling the view, so late callbacks do nothing. Submit is enabled only
 * while an issue is chosen and the description is non-empty.
 */
package com.pribetix.android.feedback.v2

import com.pribetix.platform.api.AppIssueApi
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.AppApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException

/**
 * The v2 feedback form: lists the issues the server offers (AppIssueApi), then sends the chosen
 * issue with the description and phone or e-mail to the backend's /api/feedbacks.
 */
class SendFeedbackPresenter(
    private val issueApi: AppIssueApi,
    private val client: OkHttpClient,
    private val api: AppApi = AppApi.DEFAULT,
    private val io: Scheduler = Schedulers.io(),
) {
    private var view: SendFeedbackView? = null
    /**
     * detachView uses clear rather than dispose, which leaves the container usable for a later
     * attachView and load.
     */
    private val disposables = CompositeDisposable()
    /**
     * The issue to preselect when the list arrives; a null or unlisted code selects nothing.
     */
    private var focusedIssueCode: String? = null
    private var issue: FeedbackIssue? = null
    private var description = ""
    private var phoneOrEmail = ""

    fun attachView(view: SendFeedbackView) {
        this.view = view
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    fun start(focusedIssueCode: String?) {
        this.focusedIssueCode = focusedIssueCode
        loadIssues()
    }

    fun retry() = loadIssues()

    private fun loadIssues() {
        view?.showLoading()
        disposables.add(issueApi.getAppIssues()
            .map { document -> document.map { FeedbackIssue(it.code, it.name) } }
            .subscribeOn(io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ issues ->
                view?.hideLoading()
                view?.showIssues(issues)
                // Preselection goes through onIssueChecked, so it also reveals the input fields,
                // scrolls and updates the submit button, just as a user tap would.
                issues.firstOrNull { it.code == focusedIssueCode }?.let { onIssueChecked(it) }
            }, {
                view?.hideLoading()
                view?.showError()
            }))
    }

    fun onIssueChecked(issue: FeedbackIssue) {
        this.issue = issue
        view?.showInputFields()
        view?.scrollToBottom()
        updateSubmit()
    }

    fun onDescriptionChanged(text: String) {
        // Trimmed, so a description of only spaces counts as empty and keeps submit disabled.
        description = text.trim()
        updateSubmit()
    }

    fun onPhoneOrEmailChanged(text: String) {
        // Does not call updateSubmit, because the contact is not part of the enable rule and may
        // be sent empty.
        phoneOrEmail = text.trim()
    }

    private fun updateSubmit() {
        view?.setSubmitEnabled(issue != null && description.isNotEmpty())
    }

    fun cancel() {
        view?.closeScreen()
    }

    /** An issue and a description are needed; without them the submit error is shown. */
    fun submit() {
        val chosen = issue
        if (chosen == null || description.isEmpty()) return view?.showSubmitError() ?: Unit
        // Built on the calling thread from the current fields, so edits made during the send do
        // not change its body.
        val body = JSONObject().put("category", chosen.code).put("phone", phoneOrEmail).put("message", description)
        view?.showLoading()
        disposables.add(Completable.fromAction { post(body) }
            .subscribeOn(io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { view?.hideLoading(); view?.showSubmitSuccess() },
                { view?.hideLoading(); view?.showSubmitError() },
            ))
    }

    private fun post(body: JSONObject) {
        val request = Request.Builder().url("${api.address}/api/feedbacks")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        // use closes the response; a non-success code throws, which the submit subscription turns
        // into showSubmitError.
        client.newCall(request).execute().use { if (!it.isSuccessful) throw IOException("HTTP ${it.code}") }
    }
}
