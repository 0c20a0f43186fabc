/*
 * Inflates the gender picker sheet detached and keeps its male and female items.
 */
package databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The gender picker sheet's views (R.layout.gender_picker). */
class GenderPickerBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val maleItem: TextView,
    @JvmField val femaleItem: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): GenderPickerBinding {
            // With no parent, attributes meant for a container are dropped. The cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            val root = inflater.inflate(R.layout.gender_picker, null, false) as LinearLayout
            return GenderPickerBinding(root, root.findViewById(R.id.male_item)!!, root.findViewById(R.id.female_item)!!)
        }
    }
}
