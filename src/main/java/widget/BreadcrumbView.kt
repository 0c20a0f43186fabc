/*
 * Rebuilds the breadcrumb row from a list of step states, one numbered text mark per step, with
 * selected steps in bold. Each call replaces the previous marks, so callers pass the whole list
 * every time.
 */
package widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** The purchase breadcrumbs: one mark per step, the selected ones in bold. */
class BreadcrumbView @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null) : LinearLayout(context, attributes) {
    /**
     * An empty call leaves the row with no marks. For example, setSteps(SELECTED, NOT_SELECTED)
     * gives a bold "1 " followed by a normal "2 ".
     */
    fun setSteps(vararg steps: BreadcrumbState) {
        // Clears the old marks so that repeated calls don't pile up steps.
        removeAllViews()
        steps.forEachIndexed { index, state ->
            addView(TextView(context).apply {
                // Numbers are 1-based. The trailing space keeps neighbouring marks apart in the
                // row.
                text = "${index + 1} "
                setTypeface(null, if (state == BreadcrumbState.SELECTED) Typeface.BOLD else Typeface.NORMAL)
            })
        }
    }
}
