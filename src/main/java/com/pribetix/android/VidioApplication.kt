package com.pribetix.android

import android.app.Application
import com.pribetix.android.v2.di.ApplicationComponent
import com.pribetix.identity.ui.register.phonenumber.RegistrationActivity
import com.pribetix.identity.ui.resetpassword.ResetPasswordActivity
import com.pribetix.android.user.changepassword.view.ChangePasswordActivity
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
     * dagger-android screens (AndroidInjection.inject) ask for this: it hands them to the v2
     * component. The sign-in screen's fragment takes its parts from that component itself.
     */
    override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { target ->
        if (target is RegistrationActivity) v2Component.inject(target)
        if (target is ResetPasswordActivity) v2Component.inject(target)
        if (target is ChangePasswordActivity) v2Component.inject(target)
    }

    companion object {
        private lateinit var instance: VidioApplication

        /** The running Application: v2 BaseActivity reads it in its constructor. */
        @JvmStatic
        fun getInstance(): VidioApplication = instance
    }
}
