/*
 * Inflates one error layout per container and reuses it. show fills in the layout and attaches it
 * on demand, and hide detaches it again, so the two can be called in any order and any number of
 * times.
 */
package widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.pribetix.android.R

/** An error shown over [container]'s content: a title, a message and, if asked, a retry button. */
class ErrorView(private val container: ViewGroup, private val retry: View.OnClickListener) {
    /**
     * Inflated without attaching, so the layout stays off screen until the first show.
     */
    private val view: View = LayoutInflater.from(container.context).inflate(R.layout.view_checkout_error, container, false)

    fun show(title: Int, message: String, showRetry: Boolean) {
        // The !! throws if the layout lacks this id. The same holds for the next two lookups.
        view.findViewById<TextView>(R.id.error_title)!!.setText(title)
        view.findViewById<TextView>(R.id.error_message)!!.text = message
        view.findViewById<Button>(R.id.error_retry)!!.apply {
            // GONE rather than INVISIBLE, so a hidden retry button takes no space.
            visibility = if (showRetry) View.VISIBLE else View.GONE
            setOnClickListener(retry)
        }
        // Attaches only while detached. Adding a view that already has a parent throws, so a
        // second show just updates the texts.
        if (view.parent == null) container.addView(view)
    }

    /**
     * Does nothing if the view is not attached. After it runs, the next show attaches the view
     * again.
     */
    fun hide() = container.removeView(view)
}
