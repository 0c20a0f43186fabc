package com.pribetix.android.misc

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pribetix.android.mvvmViewModelFactory
import tracking.ScreenViewTracker

/**
 * Base of the MVVM screens: records the view of the screen named [screenName], starts observing
 * the screen's state, and takes the screen's view models from the app's component. [B] is the
 * screen's binding type; the Compose screens bind no view.
 */
abstract class BaseActivityMVVM<B>(private val screenName: String) : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenViewTracker(applicationContext).track(screenName, this)
        observeState()
    }

    /** Starts observing the view model's state; a screen with nothing to observe keeps this empty. */
    open fun observeState() {}

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = mvvmViewModelFactory(super.defaultViewModelProviderFactory)
}
