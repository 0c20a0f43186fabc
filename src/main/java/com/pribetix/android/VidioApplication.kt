package com.pribetix.android

import android.app.Application
import com.pribetix.android.v2.di.ApplicationComponent
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The app's Application. The Hilt_ bases in the tree look their components up here, so it hands
 * out the hand-written singleton component of AppComponents.kt; the v2 screens read the v2
 * [ApplicationComponent] through [getInstance] and [getComponent].
 */
class VidioApplication : Application(), GeneratedComponentManager<Any>, HasAndroidInjector {

    private val hiltComponent by lazy { SingletonComponentImpl() }

    private val v2Component: ApplicationComponent by lazy { ApplicationComponentImpl(this) }

    init {
        instance = this
    }

    override fun generatedComponent(): Any = hiltComponent

    fun getComponent(): ApplicationComponent = v2Component

    /**
     * dagger-android screens (DaggerAppCompatActivity) ask for this; their fragments take their
     * parts from the v2 component, so the activities themselves get nothing injected.
     */
    override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { }

    companion object {
        private lateinit var instance: VidioApplication

        /** The running Application: v2 BaseActivity reads it in its constructor. */
        @JvmStatic
        fun getInstance(): VidioApplication = instance
    }
}
