/*
 * Lets the shorts adult-content blocker record that the user accepted adult content.
 */
package com.pribetix.android.shorts

import androidx.lifecycle.ViewModel
import com.pribetix.domain.identity.usecases.AdultContentAgreementUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ShortAdultBlockerViewModel @Inject constructor(
    private val adultContentAgreementUseCase: AdultContentAgreementUseCase
) : ViewModel() {
    fun acceptAdultContent() {
        // Delegates straight to the use case; this class keeps no state of its own.
        adultContentAgreementUseCase.accept()
    }
}
