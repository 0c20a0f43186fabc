/*
 * Inflates the shaped text input layout and adds it to parent as one child, keeping its input
 * container, helper text and error text.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The shaped text input layout's views (R.layout.shaped_text_input_layout), added to the layout itself. */
class ShapedTextInputLayoutBinding private constructor(
    private val rootView: View,
    @JvmField val inputContainer: LinearLayout,
    @JvmField val helperTextView: TextView,
    @JvmField val errorTextView: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ShapedTextInputLayoutBinding {
            // Inflating with parent but not attaching gives the root layout params that suit
            // parent before it is added.
            val root = inflater.inflate(R.layout.shaped_text_input_layout, parent, false)
            // Adding is a separate step, so the root is the inflated view and lookups search only
            // it, unlike the merging bindings whose root is parent.
            parent.addView(root)
            return ShapedTextInputLayoutBinding(root, root.findViewById(R.id.input_container)!!,
                root.findViewById(R.id.helper_text_view)!!, root.findViewById(R.id.error_text_view)!!)
        }
    }
}
