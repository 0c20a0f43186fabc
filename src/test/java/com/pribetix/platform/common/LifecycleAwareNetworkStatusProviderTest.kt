/*
 * Checks that LifecycleAwareNetworkStatusProvider passes on statuses from a wrapped
 * NetworkStatusProvider only while the given lifecycle is resumed, drops a status equal to the one
 * just passed on, and takes its lifecycle observer off again once its subscriber disposes.
 */
package com.pribetix.platform.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.pribetix.platform.common.network.LifecycleAwareNetworkStatusProvider
import f10.NetworkStatus
import f10.NetworkStatusProvider
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LifecycleAwareNetworkStatusProviderTest {
    /**
     * A hand-made owner exposes its LifecycleRegistry, so the test can move the lifecycle itself
     * with handleLifecycleEvent.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun statusesPassOnlyWhileResumedAndRepeatsAreDropped() {
        val inner = PublishSubject.create<NetworkStatus>()
        val provider = LifecycleAwareNetworkStatusProvider(owner.lifecycle, object : NetworkStatusProvider {
            override fun observe(): Observable<NetworkStatus> = inner
        })
        val seen = provider.observe().test()

        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        inner.onNext(NetworkStatus.CONNECTED)
        // A second CONNECTED in a row is expected to be dropped, so only one CONNECTED is in the
        // values.
        inner.onNext(NetworkStatus.CONNECTED)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        // Sent while paused, so it must not arrive; the same status sent after resuming must still
        // come through, as it is not a repeat of anything passed on.
        inner.onNext(NetworkStatus.DISCONNECTED)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        inner.onNext(NetworkStatus.DISCONNECTED)

        seen.assertValues(NetworkStatus.CONNECTED, NetworkStatus.DISCONNECTED)
        seen.dispose()
        // With its only subscriber disposed, the provider must leave no observer on the lifecycle.
        assertEquals(0, owner.registry.observerCount)
    }
}
