/*
 * Inflates the partner sign-in layout, a FrameLayout root that holds a WebView and a loading view,
 * and looks both up once by id; a missing id throws during inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The partner sign-in screen's views (R.layout.activity_login_all_access). */
class ActivityLoginAllAccessBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val webView: WebView,
    @JvmField val loadingView: View,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLoginAllAccessBinding {
            // No parent is given, so the FrameLayout root's XML layout params are not applied.
            val root = inflater.inflate(R.layout.activity_login_all_access, null, false) as FrameLayout
            return ActivityLoginAllAccessBinding(root, root.findViewById(R.id.web_view)!!, root.findViewById(R.id.loading_view)!!)
        }
    }
}
