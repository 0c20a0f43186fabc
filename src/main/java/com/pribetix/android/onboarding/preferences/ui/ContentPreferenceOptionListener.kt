/*
 * Connects the adapter's option callback to ContentPreferencePresenter, passing each tapped option
 * through unchanged and returning whatever the presenter returns.
 */
package com.pribetix.android.onboarding.preferences.ui

import adapter.ContentPreferenceAdapter
import model.PreferenceOption
import presentation.ContentPreferencePresenter

/** A tapped option goes to the presenter. */
class ContentPreferenceOptionListener(private val presenter: ContentPreferencePresenter) : ContentPreferenceAdapter.OptionListener {
    override fun onOptionClicked(option: PreferenceOption) = presenter.onOptionClicked(option)
}
