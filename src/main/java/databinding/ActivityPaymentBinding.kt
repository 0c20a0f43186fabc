/*
 * Inflates the payment layout and looks up its toolbar, web view, error banner and retry button,
 * once each by id; a missing id throws during inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The payment page's views (R.layout.activity_payment). */
class ActivityPaymentBinding private constructor(
    private val rootView: View,
    @JvmField val toolbar: Toolbar,
    @JvmField val webView: WebView,
    @JvmField val errorBanner: View,
    @JvmField val failedRefreshButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPaymentBinding {
            // The root is kept as a plain View with no cast, so any root type is accepted, and no
            // parent is given.
            val root = inflater.inflate(R.layout.activity_payment, null, false)
            // The toolbar's id here is payment_toolbar, not toolbar.
            return ActivityPaymentBinding(root, root.findViewById(R.id.payment_toolbar)!!, root.findViewById(R.id.web_view)!!,
                root.findViewById(R.id.error_banner)!!, root.findViewById(R.id.failed_refresh_button)!!)
        }
    }
}
