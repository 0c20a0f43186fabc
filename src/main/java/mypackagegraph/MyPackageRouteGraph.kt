/*
 * Gets the activity's MyPackageViewModel, asks it to load once, and draws whatever State its flow
 * holds. The tappable title, which calls navigateUp, is always shown. While loading nothing else
 * is shown. On failure an error and a retry appear, and retry goes back through load(). With no
 * packages it offers the catalogue through the router. Otherwise the running packages come first
 * and the ended ones second, each group under its own title.
 */
package mypackagegraph

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.pribetix.android.R
import navigation.Navigator

/**
 * The my-packages page: the user's running and ended packages; with none it offers the package
 * catalogue through [router], and when they cannot be loaded it offers to try again.
 */
@Composable
fun MyPackageRouteGraph(router: Navigator, navigateUp: () -> Unit) {
    // The cast needs the composable to be hosted directly by a ComponentActivity. The view model
    // is then scoped to that activity's ViewModelStore.
    val activity = LocalContext.current as ComponentActivity
    val viewModel = remember { ViewModelProvider(activity)[MyPackageViewModel::class.java] }
    // Keyed on the view model, so the load starts when this enters the composition and not again
    // on each recomposition.
    LaunchedEffect(viewModel) { viewModel.load() }
    // Each new State from the view model recomposes the column below.
    val state by viewModel.state.collectAsState()
    val text = TextStyle(color = Color.Black)
    Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp)) {
        BasicText(stringResource(R.string.my_package_title), Modifier.clickable(onClick = navigateUp), style = text)
        // Binding the state to current lets the Packages branch smart-cast and read its list.
        when (val current = state) {
            MyPackageViewModel.State.Loading -> Unit
            MyPackageViewModel.State.Failed -> {
                BasicText(stringResource(R.string.my_package_error), style = text)
                // Retry calls load() again, which first sets the state back to Loading, so the
                // error and this button disappear until the new result arrives.
                BasicText(stringResource(R.string.my_package_retry), Modifier.clickable { viewModel.load() }, style = text)
            }
            is MyPackageViewModel.State.Packages -> if (current.packages.isEmpty()) {
                BasicText(stringResource(R.string.my_package_empty), style = text)
                BasicText(stringResource(R.string.my_package_buy),
                    Modifier.clickable { router.openProductCatalog("my subscription") }, style = text)
            } else {
                // partition puts packages with expired true in the first list, so ended holds the
                // expired ones; each list keeps the server's order.
                val (ended, running) = current.packages.partition { it.expired }
                // The running group is listed before the ended one, and a group with no packages
                // is dropped. For example, when every package has expired, only the expired title
                // and its rows are shown.
                listOf(R.string.my_package_active to running, R.string.my_package_expired to ended)
                    .filter { it.second.isNotEmpty() }
                    .forEach { (title, packages) ->
                        BasicText(stringResource(title), Modifier.padding(top = 16.dp), style = text)
                        packages.forEach {
                            BasicText(it.name, Modifier.padding(top = 8.dp), style = text)
                            BasicText(it.period, style = text)
                        }
                    }
            }
        }
    }
}
