/*
 * Lifecycle observer that removes the RemovableComposeView held in a shared reference once its
 * owner reaches ON_DESTROY.
 */
package com.pribetix.feature.subscription.gpb

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.pribetix.feature.common.compose.RemovableComposeView
import kotlin.jvm.internal.Ref

 private class GPBPaymentLaunch2LifeCycleObserver1(
    private val holder: Ref.ObjectRef<RemovableComposeView?>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The holder is read when the event arrives, so a view set after registration is still
            // removed; a null element is skipped.
            holder.element?.remove()
        }
    }
}
