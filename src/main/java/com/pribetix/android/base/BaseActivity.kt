package com.pribetix.android.base

import androidx.appcompat.app.AppCompatActivity
import com.pribetix.android.VidioApplication
import com.pribetix.android.v2.di.ApplicationComponent

/** Base of the newer screens (SuicidalActivity and the watch screens): an AppCompatActivity. */
abstract class BaseActivity : AppCompatActivity() {
    /** The application component, which injects the screens built on this base. */
    protected val component: ApplicationComponent get() = VidioApplication.getInstance().getComponent()
}
