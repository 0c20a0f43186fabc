/*
 * Inflates a user profile layout inside a CoordinatorLayout and looks up each of its views once by
 * id: the app bar, toolbar, cover and avatar images, name, verified badge, username, description,
 * the follow, report, block and edit buttons, the tab layout and the view pager. A missing id
 * stops inflate with a NullPointerException.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.pribetix.android.R
import follow.FollowButton

/** A user's profile page's views (R.layout.activity_user). */
class ActivityUserBinding private constructor(
    private val rootView: CoordinatorLayout,
    @JvmField val appBar: AppBarLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val cover: ImageView,
    @JvmField val avatar: ImageView,
    @JvmField val displayName: TextView,
    @JvmField val badgeVerified: ImageView,
    @JvmField val username: TextView,
    @JvmField val description: TextView,
    @JvmField val btnFollow: FollowButton,
    @JvmField val btnReport: Button,
    @JvmField val btnBlock: Button,
    @JvmField val btnEditProfile: Button,
    @JvmField val tabLayout: TabLayout,
    @JvmField val viewPager: ViewPager,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityUserBinding {
            // No parent is passed, so the root's XML layout params are ignored until it is
            // attached; the root must be a CoordinatorLayout.
            val root = inflater.inflate(R.layout.activity_user, null, false) as CoordinatorLayout
            // Arguments are positional. Report, block and edit profile are all Buttons, and cover,
            // avatar and badge are all ImageViews, so a reordered id still compiles and binds the
            // wrong view.
            return ActivityUserBinding(
                root,
                root.findViewById(R.id.app_bar)!!,
                root.findViewById(R.id.toolbar)!!,
                root.findViewById(R.id.cover)!!,
                root.findViewById(R.id.avatar)!!,
                root.findViewById(R.id.display_name)!!,
                root.findViewById(R.id.badge_verified)!!,
                root.findViewById(R.id.username)!!,
                root.findViewById(R.id.description)!!,
                root.findViewById(R.id.btn_follow)!!,
                root.findViewById(R.id.btn_report)!!,
                root.findViewById(R.id.btn_block)!!,
                root.findViewById(R.id.btn_edit_profile)!!,
                root.findViewById(R.id.tab_layout)!!,
                root.findViewById(R.id.view_pager)!!,
            )
        }
    }
}
