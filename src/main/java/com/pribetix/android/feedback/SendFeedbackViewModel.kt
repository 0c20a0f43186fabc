/*
 * load stores the channel slug and startMtr gathers traces; both should come before
 * submitFeedback, since a submission sends only the slug and traces present when it is called.
 * submitFeedback posts on the io dispatcher. It then publishes the outcome both to result, which
 * SendFeedbackResultContent renders, and to feedbackSubmitted. traces is shared between io
 * coroutines and the caller's thread and is guarded by locking on the list. dismiss reports the
 * close tap through intents.
 */
package com.pribetix.android.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pribetix.android.feedback.SendFeedbackWebViewActivity.FeedbackFromWebView
import com.pribetix.android.feedback.SendFeedbackWebViewActivity.Source
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.AppApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.net.InetAddress

/**
 * The web feedback form: the form page's address at the server, the feedback the page submits
 * (sent to the backend's /api/feedbacks with the content played and the channel), the network
 * traces the page asks for, and the result the panel shows.
 */
class SendFeedbackViewModel(
    private val client: OkHttpClient,
    private val api: AppApi = AppApi.DEFAULT,
    private val io: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    sealed interface Intent {
        object Dismissed : Intent
    }

    enum class Result { Sent, Failed }

    /**
     * There is no replay and one buffer slot. An intent sent through tryEmit with no collector, or
     * with the slot full, is lost.
     */
    private val _intents = MutableSharedFlow<Intent>(extraBufferCapacity = 1)
    val intents: Flow<Intent> = _intents

    /**
     * result is null until a submission finishes. Being a StateFlow, it skips a value equal to the
     * current one, so a second Sent does not notify its collectors.
     */
    private val _result = MutableStateFlow<Result?>(null)
    val result: StateFlow<Result?> = _result

    private val _feedbackSubmitted = MutableSharedFlow<Result>(extraBufferCapacity = 1)
    val feedbackSubmitted: Flow<Result> = _feedbackSubmitted

    private var channelSlug: String? = null
    /**
     * Nothing in this class clears traces, so each submission carries every trace gathered so far.
     */
    private val traces = mutableListOf<String>()

    suspend fun getFeedbackWebViewUrl(source: Source): String {
        // The when must cover every Source, so a new Source fails to compile here. For example,
        // FromPlaybackGearButton gives api.address followed by
        // /feedback/webview?source=playback_gear_button.
        val from = when (source) {
            Source.FromGeneral -> "general"
            Source.FromPlaybackGearButton -> "playback_gear_button"
            Source.FromPlaybackBlocker -> "playback_blocker"
        }
        return "${api.address}/feedback/webview?source=$from"
    }

    fun load(channelSlug: String?) {
        this.channelSlug = channelSlug
    }

    /**
     * The body is built on the caller's thread from a snapshot of traces, so traces added after
     * this call are not sent. org.json's put removes a key given null, so a null field here leaves
     * its key out, while a missing slug is sent as empty text.
     */
    fun submitFeedback(feedback: FeedbackFromWebView, playUuid: String, contentId: String, contentType: String) {
        val category = feedback.toIssueCategory()
        val detail = feedback.toIssueDetail()
        val body = JSONObject()
            .put("category", category.code).put("category_name", category.name)
            .put("detail", detail.code).put("detail_description", detail.description)
            .put("phone", feedback.phoneOrEmail).put("message", feedback.message)
            .put("play_uuid", playUuid).put("content_id", contentId).put("content_type", contentType)
            .put("channel_slug", channelSlug ?: "")
            .put("mtr", JSONArray(synchronized(traces) { traces.toList() }))
        viewModelScope.launch {
            // post blocks, so it runs on io. runCatching turns any throw into Failed, such as the
            // IOException for an HTTP 500.
            val sent = withContext(io) { runCatching { post(body) }.isSuccess }
            val result = if (sent) Result.Sent else Result.Failed
            // result is set before feedbackSubmitted emits, so a collector of the latter already
            // reads the new result.
            _result.value = result
            _feedbackSubmitted.emit(result)
        }
    }

    /** Traces each host the page names (its addresses, or that it can't be reached) for the next feedback. */
    fun startMtr(hosts: List<String>?) {
        viewModelScope.launch(io) {
            // A null list traces nothing. Hosts are resolved one after another, so a submission
            // made mid-run includes only the hosts finished so far.
            hosts.orEmpty().forEach { host ->
                val trace = runCatching { InetAddress.getAllByName(host).joinToString { it.hostAddress.orEmpty() } }
                    .fold({ "$host: $it" }, { "$host: unreachable" })
                synchronized(traces) { traces += trace }
            }
        }
    }

    fun dismiss() {
        _intents.tryEmit(Intent.Dismissed)
    }

    private fun post(body: JSONObject) {
        val request = Request.Builder().url("${api.address}/api/feedbacks")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        // use closes the response. Any status outside 200 to 299 becomes an IOException naming the
        // code.
        client.newCall(request).execute().use { if (!it.isSuccessful) throw IOException("HTTP ${it.code}") }
    }
}
