/*
 * Binds the checkout layout's views once, at inflation. inflate looks up each top-level view and
 * each section's root by id, and each section class then looks up its own child views inside that
 * root. Every lookup is forced non-null with !!, so a missing id throws a NullPointerException
 * during inflate rather than later, when the view is first used.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R
import widget.BreadcrumbView

/** The checkout screen's views (R.layout.activity_checkout), section by section. */
class ActivityCheckoutBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val breadcrumbs: BreadcrumbView,
    @JvmField val checkoutContainer: FrameLayout,
    @JvmField val scrollView: ScrollView,
    @JvmField val productSection: ProductSection,
    @JvmField val summarySection: SummarySection,
    @JvmField val educationSection: EducationSection,
    @JvmField val hdcpSection: HdcpSection,
    @JvmField val upSellSection: UpSellSection,
    @JvmField val termsSection: TermsSection,
    @JvmField val bottomBar: BottomBar,
) : ViewBinding {
    /**
     * Returns the inflated LinearLayout itself, the view that holds every section.
     */
    override fun getRoot(): LinearLayout = rootView

    /**
     * Child lookups search only below the product section's root, so an id that is reused
     * elsewhere in the layout still resolves to this section's view.
     */
    class ProductSection(private val root: View) : ViewBinding {
        @JvmField val productName: TextView = root.findViewById(R.id.product_name)!!
        @JvmField val productDescription: TextView = root.findViewById(R.id.product_description)!!
        @JvmField val productPrice: TextView = root.findViewById(R.id.product_price)!!
        @JvmField val ppnLabel: TextView = root.findViewById(R.id.ppn_label)!!
        @JvmField val productPpnValue: TextView = root.findViewById(R.id.product_ppn_value)!!
        override fun getRoot() = root
    }

    /**
     * Only the summary's name and price are bound, and both are found inside the summary section's
     * root.
     */
    class SummarySection(private val root: View) : ViewBinding {
        @JvmField val summaryName: TextView = root.findViewById(R.id.summary_name)!!
        @JvmField val summaryPrice: TextView = root.findViewById(R.id.summary_price)!!
        override fun getRoot() = root
    }

    /**
     * Binds a container, its text and a RecyclerView of options; nothing here sets that list's
     * adapter or layout manager.
     */
    class EducationSection(private val root: View) : ViewBinding {
        @JvmField val educationContainer: View = root.findViewById(R.id.education_container)!!
        @JvmField val educationText: TextView = root.findViewById(R.id.education_text)!!
        @JvmField val optionsList: RecyclerView = root.findViewById(R.id.options_list)!!
        override fun getRoot() = root
    }

    /**
     * Only the warning text is bound; getRoot gives the section root that holds it.
     */
    class HdcpSection(private val root: View) : ViewBinding {
        @JvmField val hdcpWarning: TextView = root.findViewById(R.id.hdcp_warning)!!
        override fun getRoot() = root
    }

    /**
     * The title, description and button are all looked up inside the up-sell section's root.
     */
    class UpSellSection(private val root: View) : ViewBinding {
        @JvmField val upSellTitle: TextView = root.findViewById(R.id.up_sell_title)!!
        @JvmField val upSellDescription: TextView = root.findViewById(R.id.up_sell_description)!!
        @JvmField val upSellButton: Button = root.findViewById(R.id.up_sell_button)!!
        override fun getRoot() = root
    }

    /**
     * The terms text is looked up inside the terms section only.
     */
    class TermsSection(private val root: View) : ViewBinding {
        @JvmField val termsText: TextView = root.findViewById(R.id.terms_text)!!
        override fun getRoot() = root
    }

    /**
     * The total and the pay button are found inside the bottom bar's root.
     */
    class BottomBar(private val root: View) : ViewBinding {
        @JvmField val totalPrice: TextView = root.findViewById(R.id.total_price)!!
        @JvmField val payButton: Button = root.findViewById(R.id.pay_button)!!
        override fun getRoot() = root
    }

    /**
     * inflate is the only way to build this binding, because the constructor is private.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCheckoutBinding {
            // The layout is inflated with no parent, so the root's XML layout params are not
            // applied until a parent adds it; the cast fails if the layout's root is not a
            // LinearLayout.
            val root = inflater.inflate(R.layout.activity_checkout, null, false) as LinearLayout
            // Arguments are positional and must follow the constructor's order; each section
            // wrapper receives its section's root and then resolves its own children.
            return ActivityCheckoutBinding(root, root.findViewById(R.id.toolbar)!!, root.findViewById(R.id.breadcrumbs)!!,
                root.findViewById(R.id.checkout_container)!!, root.findViewById(R.id.scroll_view)!!,
                ProductSection(root.findViewById(R.id.product_section)!!), SummarySection(root.findViewById(R.id.summary_section)!!),
                EducationSection(root.findViewById(R.id.education_section)!!), HdcpSection(root.findViewById(R.id.hdcp_section)!!),
                UpSellSection(root.findViewById(R.id.up_sell_section)!!), TermsSection(root.findViewById(R.id.terms_section)!!),
                BottomBar(root.findViewById(R.id.bottom_bar)!!))
        }
    }
}
