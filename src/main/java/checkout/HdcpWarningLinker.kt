package checkout

import android.view.View
import android.widget.TextView

/** Makes the HDCP warning's text open the HDCP support page. */
class HdcpWarningLinker(private val warning: TextView) {
    fun bind(action: View.OnClickListener) = warning.setOnClickListener(action)
}
