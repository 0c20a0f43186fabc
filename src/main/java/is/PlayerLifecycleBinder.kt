package `is`

import androidx.lifecycle.LifecycleOwner

/** Binds a player to a lifecycle owner and tells whether that owner is in the foreground. */
interface PlayerLifecycleBinder {
    fun bindToLifecycleOwner(owner: LifecycleOwner)

    fun isLifecycleOwnerOnForeground(): Boolean

    fun getCurrentLifecycleOwner(): LifecycleOwner?
}
