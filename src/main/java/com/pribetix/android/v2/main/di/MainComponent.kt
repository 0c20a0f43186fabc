package com.pribetix.android.v2.main.di

import com.pribetix.android.ui.view.HomeActivity
import com.pribetix.android.v2.di.ApplicationComponent
import com.pribetix.android.v2.recorder.OpenRecorderButton

/** The home screen's component: the application component's members, and the home screen's injections. */
interface MainComponent : ApplicationComponent {
    fun inject(activity: HomeActivity)

    fun inject(button: OpenRecorderButton)
}

/** What the home screen's component is made from: the application component. */
class MainModule(val application: ApplicationComponent)
