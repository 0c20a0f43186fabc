/*
 * Lifecycle observer forwarding each event to the callback currently held in a Compose State, so
 * updated callbacks apply without re-registering.
 */
package com.pribetix.feature.common.compose

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class OnLifecycleEventObserver(
  private val stateBlock: State<(LifecycleOwner, Lifecycle.Event) -> Unit>,
) : LifecycleEventObserver {
  override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
    stateBlock.value.invoke(owner, event)
  }
}
