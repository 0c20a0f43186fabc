/*
 * A button that follows or unfollows the user in FollowInfo when tapped. Call bind first, or a tap
 * does nothing. updateFollowing sets the shown state, and toggle reads that state to choose the
 * request. Only one request runs at a time, and its result is handled on the main thread. release
 * cancels it.
 */
package follow

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.pribetix.android.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Follows or unfollows the bound user at the server on a tap; signed out, a tap only asks for
 * sign-in (FollowEvent.LoginRequired).
 */
class FollowButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    private var info: FollowInfo? = null
    private var following = false
    private var listener: ((FollowEvent) -> Unit)? = null
    private var call: Disposable? = null

    init {
        setOnClickListener { toggle() }
    }

    fun bind(info: FollowInfo) {
        this.info = info
    }

    fun updateFollowing(isFollowing: Boolean) {
        following = isFollowing
        setText(if (isFollowing) R.string.user_following else R.string.user_follow)
    }

    fun setOnFollowEventListener(listener: (FollowEvent) -> Unit) {
        this.listener = listener
    }

    fun release() {
        call?.dispose()
    }

    private fun toggle() {
        val info = info ?: return
        if (!info.isSignedIn) {
            listener?.invoke(FollowEvent.LoginRequired)
            return
        }
        // A tap while a request is still running is ignored, so rapid taps send only one call.
        if (call?.isDisposed == false) return
        val follow = !following
        // unfollow takes an Int id, so the Long id is narrowed here.
        val request = if (follow) info.api.follow(info.userId) else info.api.unfollow(info.userId.toInt())
        call = request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The label and the state change only after the server succeeds. A failure leaves
                // both as they were.
                updateFollowing(follow)
                listener?.invoke(if (follow) FollowEvent.Followed(info.userId) else FollowEvent.Unfollowed(info.userId))
                info.onFollowChanged()
            }, { listener?.invoke(FollowEvent.Failed(it)) })
    }
}
