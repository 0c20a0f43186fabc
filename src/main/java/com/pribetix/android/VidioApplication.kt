package com.pribetix.android

import android.app.Application
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The app's Application. The Hilt_ bases in the tree look their components up here, so it hands
 * out the hand-written singleton component of AppComponents.kt.
 */
class VidioApplication : Application(), GeneratedComponentManager<Any> {

    private val component by lazy { SingletonComponentImpl() }

    override fun generatedComponent(): Any = component
}
