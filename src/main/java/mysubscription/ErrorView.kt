/*
 * A vertical LinearLayout that inflates its error layout into itself. Callers wire the retry
 * button through setOnRetryClickListener and remove the view with hide().
 */
package mysubscription

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.pribetix.android.R

/** The my-packages screen's failed-to-load view: a message and a retry button. */
class ErrorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_my_package_error, this, true)
    }

    fun setOnRetryClickListener(onRetry: () -> Unit) {
        // The inflated layout must contain a Button with the id retry, otherwise the !! throws.
        findViewById<Button>(R.id.retry)!!.setOnClickListener { onRetry() }
    }

    fun hide() {
        visibility = View.GONE
    }
}
