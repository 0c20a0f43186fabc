/*
 * Reads the stats-for-nerds setting once, when Hilt builds the view model, and exposes that value
 * as a flow.
 */
package com.pribetix.android.shorts

import androidx.lifecycle.ViewModel
import com.pribetix.android.settings.presentation.SettingKeys
import com.pribetix.android.settings.presentation.SettingUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class ComposePlayerViewModel @Inject constructor(
    settingUseCase: SettingUseCase
) : ViewModel() {
    /**
     * Nothing here writes to this flow, so a later change to the setting only shows in a new
     * instance.
     */
    val statsForNerds: StateFlow<Boolean> = MutableStateFlow(
        settingUseCase.getSetting(SettingKeys.SettingKey.SETTING_STAT_FOR_NERDS)
    )
}
