package compositionlocals

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.pribetix.feature.engagement.notification.ComposeDependenciesProvider

/** What the app hands to a Compose screen's composables (the screen provides it). */
object ComposeDependenciesLocals {
    private val localComposeDependencies =
        staticCompositionLocalOf<ComposeDependenciesProvider> { error("no compose dependencies provided") }

    fun getLocalComposeDependencies(): ProvidableCompositionLocal<ComposeDependenciesProvider> = localComposeDependencies
}
