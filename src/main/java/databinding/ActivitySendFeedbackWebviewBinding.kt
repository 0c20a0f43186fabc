/*
 * Inflates the web feedback layout, a FrameLayout that holds a WebView and a ComposeView, and
 * looks both up once by id; a missing id throws during inflate.
 */
package databinding

import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The web feedback form's views (R.layout.activity_send_feedback_webview). */
class ActivitySendFeedbackWebviewBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val webView: WebView,
    @JvmField val composeView: ComposeView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySendFeedbackWebviewBinding {
            val root = inflater.inflate(R.layout.activity_send_feedback_webview, null, false) as FrameLayout
            // These ids are camel case (webView, composeView), unlike the snake case ids of the
            // other layouts.
            return ActivitySendFeedbackWebviewBinding(root, root.findViewById(R.id.webView)!!, root.findViewById(R.id.composeView)!!)
        }
    }
}
