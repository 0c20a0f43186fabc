package viewutils

import android.text.TextUtils
import android.widget.TextView

/**
 * Shows at most [maxLines] lines, ending with an ellipsis; a tap shows the whole text (and, when
 * [collapsible], a second tap [maxLines] again). [moreLabel] is read out for the tap.
 */
fun TextView.makeExpandable(maxLines: Int, moreLabel: String, collapsible: Boolean) {
    this.maxLines = maxLines
    ellipsize = TextUtils.TruncateAt.END
    contentDescription = moreLabel
    setOnClickListener {
        if (this.maxLines == maxLines) this.maxLines = Int.MAX_VALUE else if (collapsible) this.maxLines = maxLines
    }
}
