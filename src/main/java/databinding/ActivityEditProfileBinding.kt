/*
 * Inflates the edit profile layout and looks up its toolbar, images, form fields with their
 * FormInputLayout wrappers, username suggestion list and save button, once each by id. Each input
 * and its wrapper are found separately from the root, not through each other. Any missing id stops
 * inflate with a NullPointerException.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R
import com.pribetix.common.ui.customview.FormInputLayout

/** The edit profile screen's views (R.layout.activity_edit_profile). */
class ActivityEditProfileBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val coverImage: ImageView,
    @JvmField val customAvatar: ImageView,
    @JvmField val fullNameInputLayout: FormInputLayout,
    @JvmField val fullNameInput: EditText,
    @JvmField val userNameInputLayout: FormInputLayout,
    @JvmField val userNameInput: EditText,
    @JvmField val userSuggestion: View,
    @JvmField val usernameSuggestionList: RecyclerView,
    @JvmField val descriptionInput: EditText,
    @JvmField val birthDateInput: EditText,
    @JvmField val genderInputLayout: FormInputLayout,
    @JvmField val genderInput: EditText,
    @JvmField val saveButton: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityEditProfileBinding {
            // The layout is inflated without a parent, so the root keeps no XML layout params
            // until it is added to one; a root that is not a LinearLayout fails the cast.
            val root = inflater.inflate(R.layout.activity_edit_profile, null, false) as LinearLayout
            // Constructor arguments are positional, and the EditText ids land on the EditText
            // fields purely by order, so a new field needs its lookup inserted at the same
            // position.
            return ActivityEditProfileBinding(
                root,
                root.findViewById(R.id.toolbar)!!,
                root.findViewById(R.id.cover_image)!!,
                root.findViewById(R.id.custom_avatar)!!,
                root.findViewById(R.id.full_name_input_layout)!!,
                root.findViewById(R.id.full_name_input)!!,
                root.findViewById(R.id.user_name_input_layout)!!,
                root.findViewById(R.id.user_name_input)!!,
                root.findViewById(R.id.user_suggestion)!!,
                root.findViewById(R.id.username_suggestion_list)!!,
                root.findViewById(R.id.description_input)!!,
                root.findViewById(R.id.birth_date_input)!!,
                root.findViewById(R.id.gender_input_layout)!!,
                root.findViewById(R.id.gender_input)!!,
                root.findViewById(R.id.save_button)!!,
            )
        }
    }
}
