package `is`

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Keeps the owner the player was bound to; the player is in the foreground while it is started. */
class PlayerLifecycleBinderImpl : PlayerLifecycleBinder {
    private var owner: LifecycleOwner? = null

    override fun bindToLifecycleOwner(owner: LifecycleOwner) {
        this.owner = owner
    }

    override fun isLifecycleOwnerOnForeground(): Boolean =
        owner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true

    override fun getCurrentLifecycleOwner(): LifecycleOwner? = owner

    fun interface Factory {
        fun create(): PlayerLifecycleBinderImpl
    }
}
