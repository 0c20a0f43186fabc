/*
 * Holds the e-mail screen's views. inflate builds the layout without a parent, so the caller sets
 * getRoot() as the screen's content. Each child is found once by id and kept in a public field, so
 * callers need no further lookups.
 */
package th

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The e-mail update screen's views (R.layout.activity_edit_email). */
class ActivityEditEmailBinding private constructor(
    private val rootView: View,
    @JvmField val toolbar: Toolbar,
    @JvmField val etEmail: EditText,
    @JvmField val tvWarning: TextView,
    @JvmField val tvDescription: TextView,
    @JvmField val btnSave: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityEditEmailBinding {
            val root = inflater.inflate(R.layout.activity_edit_email, null, false)
            // Every lookup is asserted non-null, so a layout missing any of these ids throws
            // during inflation, not at first use.
            return ActivityEditEmailBinding(root, root.findViewById(R.id.toolbar)!!, root.findViewById(R.id.et_email)!!,
                root.findViewById(R.id.tv_warning)!!, root.findViewById(R.id.tv_description)!!, root.findViewById(R.id.btn_save)!!)
        }
    }
}
