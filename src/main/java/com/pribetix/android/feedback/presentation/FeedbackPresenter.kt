/*
 * Validates the native feedback form and posts it as JSON in the background. attachView,
 * attachFile and removeImage set state that the presenter keeps between calls. sendLog rejects a
 * blank category or message, snapshots the attachment, shows loading and runs post on the io
 * scheduler. The result returns to the view on the main thread. post reads the attached content
 * URI into Base64 and sends one POST, and it treats any unsuccessful HTTP answer as an error.
 */
package com.pribetix.android.feedback.presentation

import android.content.Context
import android.net.Uri
import android.util.Base64
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import network.AppApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException

/**
 * The native feedback form's presenter: checks the form, then posts the feedback (category,
 * phone, message and the attached file, if any) to the backend's /api/feedbacks.
 */
class FeedbackPresenter(
    private val context: Context,
    private val client: OkHttpClient,
    private val api: AppApi = AppApi.DEFAULT,
) {
    private var view: FeedbackView? = null
    /**
     * The URI string given to attachFile; null means the feedback goes without a file.
     */
    private var attachment: String? = null
    private var sending: Disposable? = null

    fun attachView(view: FeedbackView) {
        this.view = view
    }

    fun attachFile(uri: String) {
        attachment = uri
    }

    fun removeImage() {
        attachment = null
    }

    fun sendLog(category: String, phone: String, message: String) {
        // Returns before loading is shown. A blank category is checked first, so only one error
        // shows at a time.
        if (category.isBlank()) return view?.showCategoryError() ?: Unit
        if (message.isBlank()) return view?.showDescriptionError() ?: Unit
        // Copied before the async work, so a later removeImage or attachFile does not change the
        // file of a send already started.
        val file = attachment
        view?.showLoading()
        sending = Completable.fromAction { post(category, phone, message, file) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { view?.hideLoading(); view?.onSendSuccess() },
                { view?.hideLoading(); view?.showSendFailed() },
            )
    }

    private fun post(category: String, phone: String, message: String, file: String?) {
        val body = JSONObject().put("category", category).put("phone", phone).put("message", message)
        if (file != null) {
            // A null stream becomes an IOException, which reaches sendLog's error branch as
            // showSendFailed.
            val bytes = context.contentResolver.openInputStream(Uri.parse(file))?.use { it.readBytes() }
                ?: throw IOException("cannot read $file")
            // NO_WRAP keeps the Base64 text on one line, so it sits in the JSON string without
            // line breaks.
            body.put("attachment", Base64.encodeToString(bytes, Base64.NO_WRAP))
        }
        val request = Request.Builder().url("${api.address}/api/feedbacks")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        // use closes the response. For example, a 500 answer throws "HTTP 500" and the view gets
        // hideLoading then showSendFailed.
        client.newCall(request).execute().use { if (!it.isSuccessful) throw IOException("HTTP ${it.code}") }
    }
}
