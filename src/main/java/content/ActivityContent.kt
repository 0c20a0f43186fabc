package content

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue

/** Sets an activity's Compose content with the composition locals the activity provides. */
object ActivityContent {
    fun setComposeContentWithActivityCompositionLocals(
        activity: ComponentActivity,
        values: Array<ProvidedValue<*>>,
        content: @Composable () -> Unit,
    ) {
        activity.setContent { CompositionLocalProvider(*values, content = content) }
    }
}
