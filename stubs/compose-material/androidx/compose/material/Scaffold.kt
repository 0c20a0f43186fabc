// Stand-in for Compose Material's Scaffold (androidx.compose.material:material, not served at the
// Compose version in the build): the top bar above the content, on the background colour, and
// the snackbar message of its state below.
package androidx.compose.material

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState? = null,
    topBar: @Composable () -> Unit = {},
    backgroundColor: Color = Color.White,
    content: @Composable (PaddingValues) -> Unit,
) {
    Column(modifier.fillMaxSize().background(backgroundColor)) {
        topBar()
        Box(Modifier.fillMaxWidth().weight(1f)) { content(PaddingValues()) }
        scaffoldState?.snackbarHostState?.currentMessage?.let {
            BasicText(it, Modifier.fillMaxWidth().background(Color.DarkGray).padding(16.dp), style = TextStyle(color = Color.White))
        }
    }
}
