/*
 * Holds the ticket part's views as its caller passes them: button, progress bar, texts, separator
 * and four guidelines.
 */
package th

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import com.pribetix.vidikit.VidioButton

/** The ticket part of the live stream bottom bar, built by hand by its view. */
class TicketInfoBinding(
    @JvmField val container: ConstraintLayout,
    @JvmField val actionButton: VidioButton,
    @JvmField val progressBar: ProgressBar,
    @JvmField val desc: TextView,
    @JvmField val guidelineBottom: Guideline,
    @JvmField val guidelineLeft: Guideline,
    @JvmField val guidelineRight: Guideline,
    @JvmField val guidelineTop: Guideline,
    @JvmField val separator: View,
    @JvmField val title: TextView,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : ViewBinding {
    /**
     * The container serves as the root; no separate root view is kept.
     */
    override fun getRoot(): View = container
}
