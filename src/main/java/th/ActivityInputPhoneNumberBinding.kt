/*
 * Holds the phone number screen's views: the input layout with its field, the verified text and
 * the save button. inflate builds the layout without a parent, so the caller sets getRoot() as the
 * content. Each child is found once by id.
 */
package th

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import com.pribetix.android.R

/** The phone number screen's views (R.layout.activity_input_phone_number). */
class ActivityInputPhoneNumberBinding private constructor(
    private val rootView: View,
    @JvmField val toolbar: Toolbar,
    @JvmField val tilPhone: TextInputLayout,
    @JvmField val etPhone: EditText,
    @JvmField val tvVerified: TextView,
    @JvmField val btnSave: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityInputPhoneNumberBinding {
            val root = inflater.inflate(R.layout.activity_input_phone_number, null, false)
            // Every lookup is asserted non-null, so a layout missing any of these ids throws
            // during inflation, not at first use.
            return ActivityInputPhoneNumberBinding(root, root.findViewById(R.id.toolbar)!!, root.findViewById(R.id.til_phone)!!,
                root.findViewById(R.id.et_phone)!!, root.findViewById(R.id.tv_verified)!!, root.findViewById(R.id.btn_save)!!)
        }
    }
}
