package follow

import com.pribetix.android.api.UserApi

/** The user a follow button follows, through which API, whether anyone is signed in, and what to do once following changed. */
class FollowInfo(
    val userId: Long,
    val api: UserApi,
    val isSignedIn: Boolean,
    val onFollowChanged: () -> Unit,
)
