package com.pribetix.feature.common.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

/** A screen's frame: its content, with the back press going to [onBack]. */
@Composable
fun CommonScaffold(onBack: () -> Unit, content: @Composable () -> Unit) {
    BackHandler(onBack = onBack)
    Column { content() }
}
