package navigation

import android.content.Context
import com.pribetix.android.user.UserActivity

/** Opens a user's profile page. */
object UserNavigator {
    fun openPage(userId: Long, referrer: String, context: Context) =
        context.startActivity(UserActivity.UserIntentFactory.createIntent(userId, referrer, context))

    /** The profile has no overlay form of its own here: it opens as its page. */
    fun openOverlay(userId: Long, referrer: String, context: Context) = openPage(userId, referrer, context)
}
