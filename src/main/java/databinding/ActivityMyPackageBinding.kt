/*
 * Inflates the my-packages layout and looks up its toolbar, package list, error view and refresh
 * container, along with the empty-state block, which gets a binding of its own that holds its
 * button. Every lookup is forced non-null, so a missing id fails during inflate.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R
import mysubscription.ErrorView

/** The my-packages screen's views (R.layout.activity_my_package). */
class ActivityMyPackageBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbarDaurUlang: Toolbar,
    @JvmField val listDaurUlang: RecyclerView,
    @JvmField val errorView: ErrorView,
    @JvmField val emptyPlanPackage: EmptyPlanPackageBinding,
    @JvmField val refreshContainer: SwipeRefreshLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The no-package notice and its buy button. */
    class EmptyPlanPackageBinding(private val rootView: LinearLayout, @JvmField val btnTryNow: Button) : ViewBinding {
        override fun getRoot(): LinearLayout = rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMyPackageBinding {
            // There is no parent, so the root's XML layout params are dropped.
            val root = inflater.inflate(R.layout.activity_my_package, null, false) as LinearLayout
            // The empty-state block must be a LinearLayout, and its button is searched for only
            // inside it.
            val empty = root.findViewById<LinearLayout>(R.id.empty_plan_package)!!
            // Arguments follow the constructor's order, with the empty-state binding in fourth
            // place.
            return ActivityMyPackageBinding(
                root, root.findViewById(R.id.toolbar_daur_ulang)!!, root.findViewById(R.id.list_daur_ulang)!!,
                root.findViewById(R.id.error_view)!!, EmptyPlanPackageBinding(empty, empty.findViewById(R.id.btn_try_now)!!),
                root.findViewById(R.id.refresh_container)!!
            )
        }
    }
}
