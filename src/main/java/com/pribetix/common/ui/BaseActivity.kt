package com.pribetix.common.ui

import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject

/** Base of the presenter screens: the injector sets the screen's presenter. */
abstract class BaseActivity<P : Any> : AppCompatActivity() {
    @Inject
    lateinit var presenter: P

    /** The presenter, as ContentPreferenceActivity calls it. */
    fun presenter(): P = presenter

    /** The screen the user came from, "" when the intent names none. */
    val pageReferrer: String
        get() = intent.getReferrer().orEmpty()
}
