// Stand-in for Compose Material's ScaffoldState and SnackbarHostState (androidx.compose.material,
// not served at the Compose version in the build): the snackbar message a Scaffold shows.
package androidx.compose.material

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/** Shows one message at a time, at the bottom of the Scaffold that holds it. */
class SnackbarHostState {
    var currentMessage: String? by mutableStateOf(null)
        private set

    suspend fun showSnackbar(message: String) {
        currentMessage = message
    }
}

class ScaffoldState(val snackbarHostState: SnackbarHostState)

@Composable
fun rememberScaffoldState(): ScaffoldState = remember { ScaffoldState(SnackbarHostState()) }
