package com.pribetix.android.user.verification.ui

import com.pribetix.common.ui.BaseActivity

/** The Hilt entry point that sets the complete-profile screen's fields. */
interface AgeAndGenderActivity_GeneratedInjector {
    fun inject(activity: AgeAndGenderActivity)
}

/** The presenter screen's presenter, as the screen asks for it. */
internal fun <P : Any> BaseActivity<P>.getPresenter(): P = presenter
