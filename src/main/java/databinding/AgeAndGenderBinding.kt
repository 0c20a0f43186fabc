/*
 * Holds direct references to the complete-profile screen's views and to its birth-year picker
 * dialog's view. Each view is found once by id, right after its layout is inflated. Each inflate
 * call builds the whole view tree first, then looks up every child. A missing id throws at once
 * through !! instead of giving a null view later.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The complete-profile screen's views (R.layout.age_and_gender). */
class AgeAndGenderBinding private constructor(
    private val rootView: View,
    @JvmField val textName: TextView,
    @JvmField val textYear: TextView,
    @JvmField val checkMale: CheckBox,
    @JvmField val checkFemale: CheckBox,
    @JvmField val privacyPolicyChecker: CheckBox,
    @JvmField val buttonSubmit: Button,
    @JvmField val ageContainer: ViewGroup,
) : ViewBinding {
    /**
     * The root is the view that inflate created.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AgeAndGenderBinding {
            // No parent is passed, so the root's layout attributes that need a container are not
            // applied until the caller adds the root somewhere.
            val root = inflater.inflate(R.layout.age_and_gender, null, false)
            return AgeAndGenderBinding(root, root.findViewById(R.id.text_name)!!, root.findViewById(R.id.text_year)!!,
                root.findViewById(R.id.check_male)!!, root.findViewById(R.id.check_female)!!,
                root.findViewById(R.id.privacy_policy_checker)!!, root.findViewById(R.id.button_submit)!!,
                root.findViewById(R.id.age_container)!!)
        }
    }
}

/** The birth-year picker of the complete-profile screen (R.layout.dialog_age), laid out for [parent] but not added to it. */
class DialogAgeBinding private constructor(
    private val rootView: View,
    @JvmField val pickerYear: android.widget.NumberPicker,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): DialogAgeBinding {
            // Passing parent with attachToRoot false gives the root layout params that suit
            // parent, but leaves it detached for the caller to place.
            val root = inflater.inflate(R.layout.dialog_age, parent, false)
            return DialogAgeBinding(root, root.findViewById(R.id.picker_year)!!)
        }
    }
}
