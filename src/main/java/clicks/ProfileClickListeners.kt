/*
 * Three click listeners for the profile toolbar, each forwarding a tap to the UserActivity it
 * holds: back goes to the activity's back handling, and report and block go to its presenter. The
 * tapped view is not read.
 */
package clicks

import android.view.View
import com.pribetix.android.user.UserActivity

/** The profile toolbar's navigation: back. */
class NavigationClickListener(private val activity: UserActivity, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) = activity.onBackPressed()
}

/** Reports the shown user. */
class ReportClickListener(private val activity: UserActivity, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) = activity.presenter.report()
}

/** Blocks the shown user. */
class BlockClickListener(private val activity: UserActivity, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) = activity.presenter.block()
}
