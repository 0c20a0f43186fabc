/*
 * Shows the notification screen in Compose: a back arrow and title above a body chosen from one
 * Inbox state. A LaunchedEffect takes the token from the composition's dependencies and loads the
 * inbox with it as a Bearer header. It stores the outcome in remembered state, which recomposes
 * the body. Navigation is left to the caller through onBack, openUrl and openSettings.
 */
package ui

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import com.pribetix.android.R
import com.pribetix.gateway.api.pns.responses.NotificationResponse
import compositionlocals.ActivityLocals
import compositionlocals.ComposeDependenciesLocals
import kotlinx.coroutines.CancellationException

/**
 * The notification screen (Compose): the signed-in user's inbox, newest first; a row opens its link.
 * Signed out it asks to sign in; an empty inbox shows the empty state (notifications turned off
 * when the device blocks them, with the way to the settings); a failed call the error state.
 */
object NotificationUi {

    private sealed class Inbox {
        object Loading : Inbox()
        object SignedOut : Inbox()
        object Failed : Inbox()
        class Loaded(val notifications: List<NotificationResponse>) : Inbox()
    }

    @Composable
    fun Theme(initialData: Bundle, onBack: () -> Unit, openUrl: (String) -> Unit, openSettings: () -> Unit) {
        val dependencies = ComposeDependenciesLocals.getLocalComposeDependencies().current
        val activity = ActivityLocals.getLocalActivity().current
        var inbox by remember { mutableStateOf<Inbox>(Inbox.Loading) }
        // Keyed on initialData, so a new bundle restarts the load but recompositions alone do not.
        // The inbox is not set back to Loading, so the previous state stays shown until the new
        // call ends.
        LaunchedEffect(initialData) {
            val token = dependencies.token()
            inbox = if (token == null) Inbox.SignedOut else try {
                Inbox.Loaded(dependencies.inboxApi.getInbox("Bearer $token").notifications)
            } catch (cancelled: CancellationException) {
                // Cancellation is rethrown so that leaving the screen or restarting the effect
                // ends the coroutine instead of landing in Failed. Any other exception shows the
                // error state.
                throw cancelled
            } catch (failed: Exception) {
                Inbox.Failed
            }
        }
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.padding(16.dp)) {
                BasicText("←", Modifier.clickable(onClick = onBack).padding(end = 16.dp))
                BasicText(stringResource(R.string.notification))
            }
            // Binding the delegated var to a local val lets the smart cast to Loaded work.
            when (val shown = inbox) {
                // Loading draws nothing under the header.
                Inbox.Loading -> Unit
                Inbox.SignedOut -> BasicText(stringResource(R.string.notification_not_login), Modifier.padding(16.dp))
                Inbox.Failed -> BasicText(stringResource(R.string.notification_failed), Modifier.padding(16.dp))
                is Inbox.Loaded -> if (shown.notifications.isEmpty()) {
                    // Read while composing and not remembered, so the text follows a settings
                    // change only when this part recomposes.
                    val enabled = NotificationManagerCompat.from(activity).areNotificationsEnabled()
                    // The text opens the settings only while notifications are off; with them on
                    // it is not clickable.
                    BasicText(stringResource(if (enabled) R.string.notification_empty else R.string.notification_turned_off),
                        Modifier.padding(16.dp).clickable(enabled = !enabled, onClick = openSettings))
                } else {
                    LazyColumn {
                        items(shown.notifications) { notification ->
                            Column(Modifier.clickable { openUrl(notification.url) }.padding(16.dp)) {
                                BasicText(notification.title)
                                BasicText(notification.body)
                            }
                        }
                    }
                }
            }
        }
    }
}
