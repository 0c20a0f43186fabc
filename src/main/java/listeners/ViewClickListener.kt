package listeners

import android.view.View

/** Runs [action] on a click. */
class ViewClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = action()
}
