/*
 * Hosts a web-based feedback form in a WebView and connects it to SendFeedbackViewModel. onCreate
 * shows a cancellable loading dialog, asks the view model for the page URL based on the launch
 * Source, and loads it; the dialog closes when the page finishes loading. Page script calls
 * backAction, submitFeedback and startMTR through the "Android" bridge, and the last two parse
 * JSON with Moshi before handing the results to the view model. Collecting the view model's
 * intents and feedbackSubmitted flows either closes the screen or overlays a Compose result view.
 * IntentFactory builds the launch intents whose extras getSource, onResume and submitFeedback read
 * back.
 */
package com.pribetix.android.feedback

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import coroutines.launchCatching
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivitySendFeedbackWebviewBinding
import com.pribetix.common.ui.customview.LoadingDialog
import extras.getChannelSlug
import extras.putChannelSlug
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import model.IssueCategory
import model.IssueDetail
import screen.ScreenConfigurable
import ui.setUpSystemBars

@AndroidEntryPoint
class SendFeedbackWebViewActivity : Hilt_SendFeedbackWebViewActivity(), ScreenConfigurable {

  private val viewModel: SendFeedbackViewModel by viewModels()
  private lateinit var binding: ActivitySendFeedbackWebviewBinding
  private lateinit var loadingDialog: LoadingDialog

  /**
   * Where the screen was opened from; it is stored as a Parcelable extra under
   * SEND_FEEDBACK_SOURCE and passed to getFeedbackWebViewUrl.
   */
  sealed interface Source : Parcelable {
    @Parcelize
    object FromGeneral : Source

    @Parcelize
    object FromPlaybackGearButton : Source

    @Parcelize
    object FromPlaybackBlocker : Source
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    setUpSystemBars(this)
    super.onCreate(savedInstanceState)
    ScreenConfigurable.configure(this)

    binding = ActivitySendFeedbackWebviewBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Shown before the page loads and dismissed in onPageFinished; cancelling it finishes the
    // activity.
    loadingDialog = LoadingDialog(this).apply {
      setOnCancelListener { finish() }
      show()
      setCancelable(true)
    }

    // This static switch applies to every WebView in the process, not only this one.
    WebView.setWebContentsDebuggingEnabled(false)
    binding.webView.apply {
      settings.javaScriptEnabled = true
      settings.domStorageEnabled = true
      webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
          super.onPageFinished(view, url)
          loadingDialog.dismiss()
        }
      }
      // Exposes this activity's @JavascriptInterface methods to page script as the global object
      // Android, for example Android.submitFeedback(json).
      addJavascriptInterface(this@SendFeedbackWebViewActivity, "Android")
    }

    // The onError block dismisses the dialog, shows a toast and finishes, so a failed URL fetch or
    // load does not leave the spinner on screen.
    lifecycleScope.launchCatching(onError = {
      loadingDialog.dismiss()
      Toast.makeText(this@SendFeedbackWebViewActivity, "Unable to load the feedback page.", Toast.LENGTH_SHORT).show()
      finish()
    }) {
      val feedbackWebViewUrl = viewModel.getFeedbackWebViewUrl(getSource())
      binding.webView.loadUrl(feedbackWebViewUrl)
    }

    lifecycleScope.launch {
      viewModel.intents.collect {
        when (it) {
          SendFeedbackViewModel.Intent.Dismissed -> finish()
        }
      }
    }

    // Each emission of feedbackSubmitted runs setupComposeContent again, making the Compose result
    // view visible over the page.
    lifecycleScope.launchCatching {
      viewModel.feedbackSubmitted.collect { setupComposeContent() }
    }
  }

  /**
   * Dismissing here keeps the dialog window from outliving the activity when it is destroyed while
   * the page is still loading.
   */
  override fun onDestroy() {
    loadingDialog.dismiss()
    super.onDestroy()
  }

  /**
   * API 33 and later use the typed overload, while older versions read an untyped Parcelable and
   * safe-cast it. A missing extra, or one of another type, falls back to FromGeneral.
   */
  private fun getSource(): Source {
    val source = if (Build.VERSION.SDK_INT >= 33) {
      intent.getParcelableExtra(IntentFactory.SEND_FEEDBACK_SOURCE, Source::class.java)
    } else {
      @Suppress("DEPRECATION")
      intent.getParcelableExtra<Parcelable>(IntentFactory.SEND_FEEDBACK_SOURCE) as? Source
    }
    return source ?: Source.FromGeneral
  }

  private fun setupComposeContent() {
    binding.composeView.visibility = View.VISIBLE
    binding.composeView.setContent {
      SendFeedbackResultContent(
        viewModel = viewModel,
      )
    }
  }

  /**
   * Runs on every resume, not only the first, so load repeats each time the user returns. The
   * channel slug is only present when the intent was built with one.
   */
  override fun onResume() {
    super.onResume()
    viewModel.load(intent.getChannelSlug())
  }

  @JavascriptInterface
  fun backAction() {
    finish()
  }

  /**
   * feedback is a JSON object with the snake_case keys of FeedbackFromWebView. A JSON null makes
   * requireNotNull throw, and malformed or incomplete JSON throws inside fromJson. The play and
   * content extras are only set by createIntentWithDetails; otherwise they are sent as empty
   * strings.
   */
  @JavascriptInterface
  fun submitFeedback(feedback: String) {
    // Because of @JsonClass(generateAdapter = true), Moshi finds
    // SendFeedbackWebViewActivity_FeedbackFromWebViewJsonAdapter by its class name.
    val feedbackFromWebView = Moshi.Builder().build()
      .adapter(FeedbackFromWebView::class.java)
      .fromJson(feedback)

    val playUuid = intent.getStringExtra(IntentFactory.PLAY_UUID) ?: ""
    val contentId = intent.getStringExtra(IntentFactory.CONTENT_ID) ?: ""
    val contentType = intent.getStringExtra(IntentFactory.CONTENT_TYPE) ?: ""
    viewModel.submitFeedback(requireNotNull(feedbackFromWebView), playUuid, contentId, contentType)
  }

  /**
   * hosts is a JSON array of strings; for example, ["h1","h2"] becomes a two-element list. A JSON
   * null passes null to startMtr.
   */
  @JavascriptInterface
  fun startMTR(hosts: String) {
    val listType = Types.newParameterizedType(List::class.java, String::class.java)
    val adapter = Moshi.Builder().build().adapter<List<String>>(listType)
    val hostList = adapter.fromJson(hosts)
    viewModel.startMtr(hostList)
  }

  @JsonClass(generateAdapter = true)
  data class FeedbackFromWebView(
    @Json(name = "issue_category_code")
    val issueCategoryCode: String,
    @Json(name = "issue_category")
    val issueCategory: String,
    @Json(name = "issue_detail")
    val issueDetail: String,
    @Json(name = "issue_detail_code")
    val issueDetailCode: String,
    @Json(name = "phone_or_email")
    val phoneOrEmail: String,
    @Json(name = "message")
    val message: String,
  ) {
    /**
     * details is left empty because the page sends only the chosen category's code and name.
     */
    fun toIssueCategory() = IssueCategory(
      code = issueCategoryCode,
      name = issueCategory,
      details = emptyList(),
    )

    fun toIssueDetail() = IssueDetail(
      code = issueDetailCode,
      description = issueDetail,
    )
  }

  /**
   * These extra keys are shared between the intent builders and the readers in getSource and
   * submitFeedback, so renaming one breaks the round trip.
   */
  object IntentFactory {
    internal const val SEND_FEEDBACK_SOURCE = "send.feedback.source"
    internal const val PLAY_UUID = "play.uuid"
    internal const val CONTENT_ID = "content.id"
    internal const val CONTENT_TYPE = "content.type"

    /**
     * Without details, submitFeedback later sends empty play and content fields. channelSlug is
     * only stored when it is non-null.
     */
    fun createIntent(
      context: Context,
      source: Source = Source.FromGeneral,
      channelSlug: String? = null,
    ): Intent = Intent(context, SendFeedbackWebViewActivity::class.java).apply {
      putExtra(SEND_FEEDBACK_SOURCE, source)
      channelSlug?.let { putChannelSlug(it) }
    }

    fun createIntentWithDetails(
      context: Context,
      playUUID: String,
      contentId: String,
      contentType: String,
      source: Source,
      channelSlug: String?,
    ): Intent {
      return Intent(context, SendFeedbackWebViewActivity::class.java).apply {
        putExtra(PLAY_UUID, playUUID)
        putExtra(CONTENT_ID, contentId)
        putExtra(CONTENT_TYPE, contentType)
        putExtra(SEND_FEEDBACK_SOURCE, source)
        channelSlug?.let { putChannelSlug(it) }
      }
    }
  }

  companion object {
    const val NO_FLAGS: Int = 0
  }
}
