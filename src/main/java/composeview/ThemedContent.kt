/*
 * Wraps Compose content in a full-size box with a fixed dark background and sets it on a
 * ComposeView.
 */
package composeview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView

/** Sets a Compose view's content on the app's dark surface. */
fun setThemedContent(view: ComposeView, content: @Composable () -> Unit) {
    view.setContent {
        // fillMaxSize makes the background cover the whole view.
        Box(Modifier.fillMaxSize().background(Color(0xFF121212))) { content() }
    }
}
