/*
 * Exposes each lifecycle owner's coroutine scope through its lifecycle's coroutineScope.
 */
package androidx.lifecycle

public val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
    get() = lifecycle.coroutineScope
