package cast

import androidx.lifecycle.LifecycleOwner

/** The cast context the watch page asks: is a receiver in reach, is one connected. */
interface VidioCastContext {
    fun isAvailable(): Boolean

    fun registerLifecycle(owner: LifecycleOwner)

    fun setOnReceiverDeviceAvailable(onReceiverDeviceAvailable: (Boolean) -> Unit)

    fun isCastDeviceConnected(): Boolean
}
