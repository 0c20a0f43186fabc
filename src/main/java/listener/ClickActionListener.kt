package listener

import android.view.View
import com.jalsafen.vidioplayer.api.compose.ClickAction

/** Runs the click action on each click. */
class ClickActionListener(private val action: ClickAction) : View.OnClickListener {
    override fun onClick(view: View) = action()
}
