package userprofile

import com.google.android.material.appbar.AppBarLayout
import com.pribetix.android.user.UserActivity
import databinding.ActivityUserBinding
import kotlin.math.abs

/** Shows the user's name in the toolbar once the profile header has scrolled away. */
class ProfileOffsetListener(
    private val binding: ActivityUserBinding,
    private val activity: UserActivity,
    private val displayName: String,
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val collapsed = appBarLayout.totalScrollRange > 0 && abs(verticalOffset) >= appBarLayout.totalScrollRange
        binding.toolbar.title = if (collapsed) displayName else ""
    }
}
