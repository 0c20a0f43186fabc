/*
 * Draws a centred white column with two texts. The first follows the view model's result, and the
 * second asks the view model to dismiss when tapped. The column recomposes each time result
 * changes.
 */
package com.pribetix.android.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.pribetix.android.R

/** The panel shown once the form's feedback was sent or failed, with a button that closes the form. */
@Composable
fun SendFeedbackResultContent(viewModel: SendFeedbackViewModel) {
    // collectAsState starts from the StateFlow's current value, so the first frame already
    // reflects any result set before composition.
    val result by viewModel.result.collectAsState()
    Column(
        modifier = Modifier.fillMaxSize().background(Color.White).padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Anything other than Sent picks the failed message, including the null held before a
        // submission finishes.
        val message = if (result == SendFeedbackViewModel.Result.Sent) R.string.feedback_sent else R.string.feedback_failed
        BasicText(stringResource(message), style = TextStyle(color = Color.Black))
        // The tap only calls dismiss, which emits Dismissed on intents. Closing happens wherever
        // those intents are collected.
        BasicText(
            stringResource(R.string.feedback_close),
            modifier = Modifier.padding(top = 16.dp).clickable { viewModel.dismiss() },
            style = TextStyle(color = Color.Black),
        )
    }
}
