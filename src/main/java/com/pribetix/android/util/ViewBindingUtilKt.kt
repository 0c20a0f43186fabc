/*
 * Exposes a Fragment property delegate that builds a view binding from the fragment's view on the
 * first read and caches it until the view lifecycle is destroyed. The delegate object is also the
 * lifecycle observer, so getValue fills the single binding field and onDestroy empties it, and the
 * next read after that builds a new binding.
 */
package com.pribetix.android.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

inline fun <T : ViewBinding> Fragment.viewBinding(
    crossinline factory: (View) -> T
): ReadOnlyProperty<Fragment, T> = object : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Copied to a local because a mutable property cannot be smart-cast after the null check.
        val binding = this.binding
        if (binding != null) return binding

        // requireView throws if the fragment has no view yet or it has been destroyed, so the
        // delegate must only be read between onCreateView and onDestroyView.
        val viewBinding = factory(requireView())
        val lifecycle = viewLifecycleOwner.lifecycle
        // Cache the binding only when it can be cleared again on the view's destruction.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            lifecycle.addObserver(this)
            this.binding = viewBinding
        }
        return viewBinding
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Clearing here drops the reference to the destroyed view hierarchy, and the next read
        // registers again with the new view lifecycle.
        binding = null
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}
}
