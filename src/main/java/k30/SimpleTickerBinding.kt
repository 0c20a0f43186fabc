/*
 * Inflates simple_ticker into a given parent and binds to it. The binding's root is that parent,
 * not a new view. Its four views are looked up in the parent once, when the binding is built.
 */
package k30

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The ticker's icon, its tint and its two lines (R.layout.simple_ticker, merged into its parent). */
class SimpleTickerBinding private constructor(private val rootView: ViewGroup) : ViewBinding {
    @JvmField val ivIcon: ImageView = rootView.findViewById(R.id.iv_icon)!!
    @JvmField val ivIconTint: ImageView = rootView.findViewById(R.id.iv_icon_tint)!!
    @JvmField val tvText: TextView = rootView.findViewById(R.id.tv_text)!!
    @JvmField val tvSubtitle: TextView = rootView.findViewById(R.id.tv_subtitle)!!

    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): SimpleTickerBinding {
            // With a non-null parent, inflate attaches the new views to it, so they can be found
            // through the parent.
            inflater.inflate(R.layout.simple_ticker, parent)
            return SimpleTickerBinding(parent)
        }
    }
}
