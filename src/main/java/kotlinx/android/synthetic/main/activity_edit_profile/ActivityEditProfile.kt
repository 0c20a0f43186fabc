package kotlinx.android.synthetic.main.activity_edit_profile

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.common.ui.customview.FormInputLayout

// The views of layout activity_edit_profile by the names the v4 edit profile screen uses, as the
// Kotlin Android Extensions compiler plugin (not run here) gives them to an Activity. The layout is
// the one the newer edit profile screen binds, so some names stand for views of another id.
val Activity.toolbar_edit_profile: Toolbar get() = findViewById(R.id.toolbar)!!
val Activity.cover_image: ImageView get() = findViewById(R.id.cover_image)!!
val Activity.custom_avatar: ImageView get() = findViewById(R.id.custom_avatar)!!
val Activity.til_form_full_name: FormInputLayout get() = findViewById(R.id.full_name_input_layout)!!
val Activity.form_full_name: EditText get() = findViewById(R.id.full_name_input)!!
val Activity.til_form_username: FormInputLayout get() = findViewById(R.id.user_name_input_layout)!!
val Activity.form_username: EditText get() = findViewById(R.id.user_name_input)!!
val Activity.user_suggestion: View get() = findViewById(R.id.user_suggestion)!!
val Activity.rv_user_suggestion: RecyclerView get() = findViewById(R.id.username_suggestion_list)!!
val Activity.form_description: EditText get() = findViewById(R.id.description_input)!!
val Activity.form_birthday: EditText get() = findViewById(R.id.birth_date_input)!!
val Activity.til_form_gender: FormInputLayout get() = findViewById(R.id.gender_input_layout)!!
val Activity.form_gender: EditText get() = findViewById(R.id.gender_input)!!
val Activity.btn_save_profile: Button get() = findViewById(R.id.save_button)!!
