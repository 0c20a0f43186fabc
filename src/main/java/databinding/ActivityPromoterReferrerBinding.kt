/*
 * Inflates the promoter referral form and looks up its toolbar, etNik input, retailer and model
 * fields and submit button, once each by id; a missing id throws during inflate.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The promoter referral form's views (R.layout.activity_promoter_referrer). */
class ActivityPromoterReferrerBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val etNik: EditText,
    @JvmField val etRetailer: TextView,
    @JvmField val etModel: TextView,
    @JvmField val btnSubmit: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPromoterReferrerBinding {
            val root = inflater.inflate(R.layout.activity_promoter_referrer, null, false) as LinearLayout
            // etRetailer and etModel are typed as TextView rather than EditText, so any TextView
            // works there in the layout; only etNik has to be an EditText.
            return ActivityPromoterReferrerBinding(root, root.findViewById(R.id.toolbar)!!, root.findViewById(R.id.etNik)!!,
                root.findViewById(R.id.etRetailer)!!, root.findViewById(R.id.etModel)!!, root.findViewById(R.id.btnSubmit)!!)
        }
    }
}
