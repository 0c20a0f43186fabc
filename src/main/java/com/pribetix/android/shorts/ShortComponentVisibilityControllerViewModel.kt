/*
 * Tracks whether a short's overlay components are visible and hides them after a delay while
 * content plays. With the default zero duration, taps are only forwarded on tapEventFlow; once
 * showComponent sets a positive duration, taps toggle visibility instead and playback starting
 * reshows the components. Every show schedules a delayed hide whose effect is decided by
 * playingContent when the delay ends.
 */
package com.pribetix.android.shorts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pribetix.utils.coroutines.CoroutineDispatcherProvider
import com.pribetix.utils.coroutines.CoroutineJobTracker
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ShortComponentVisibilityControllerViewModel @Inject constructor(
    private val dispatchers: CoroutineDispatcherProvider
) : ViewModel() {

    /**
     * Checked when a hide delay ends, not when it is scheduled, so pausing during the delay keeps
     * the components visible.
     */
    private var playingContent = false

    private val mutableUiState = MutableStateFlow(UiState.getDefault())
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    /**
     * Has no replay or buffer, so a tap reaches only collectors active at that moment, and emit
     * waits until they receive it.
     */
    private val tapEvents = MutableSharedFlow<Unit>()
    val tapEventFlow: SharedFlow<Unit> = tapEvents.asSharedFlow()

    private val autoHideJobTracker = CoroutineJobTracker()

    fun onScreenTap() {
        if (uiState.value.hasAutoHideDuration()) {
            autoHideJobTracker.cancel()
            mutableUiState.update {
                it.copy(isComponentShowing = it.isComponentShowing.not())
            }
            // Only a tap that shows the components schedules a hide; a tap that hides them
            // schedules nothing.
            if (uiState.value.isComponentShowing) {
                scheduleAutoHide()
            }
        } else {
            viewModelScope.launch(dispatchers.main) {
                tapEvents.emit(Unit)
            }
        }
    }

    fun showComponent(autoHideDuration: Duration) {
        // A zero or negative duration is ignored, leaving the current state as it was.
        if (autoHideDuration > Duration.ZERO) {
            mutableUiState.value = UiState(
                autoHideViewsDuration = autoHideDuration,
                isComponentShowing = true
            )
            scheduleAutoHide()
        }
    }

    fun onPlayingContentChanged(isPlayingContent: Boolean) {
        this.playingContent = isPlayingContent
        // Stopping playback changes nothing visible; it only keeps a pending hide from taking
        // effect.
        if (isPlayingContent && uiState.value.hasAutoHideDuration()) {
            mutableUiState.update {
                it.copy(isComponentShowing = true)
            }
            scheduleAutoHide()
        }
    }

    // Hides the components after the configured duration, but only while content is playing.
    private fun scheduleAutoHide() {
        autoHideJobTracker.track(
            viewModelScope.launch(dispatchers.main) {
                delay(uiState.value.autoHideViewsDuration)
                if (playingContent) {
                    mutableUiState.update {
                        it.copy(isComponentShowing = false)
                    }
                }
            }
        )
    }

    data class UiState(
        val autoHideViewsDuration: Duration,
        val isComponentShowing: Boolean
    ) {
        /**
         * Zero marks the default mode, where taps are forwarded instead of toggling visibility.
         */
        fun hasAutoHideDuration() = autoHideViewsDuration > Duration.ZERO

        companion object {
            private val DEFAULT = UiState(
                autoHideViewsDuration = Duration.ZERO,
                isComponentShowing = true
            )

            fun getDefault() = DEFAULT
        }
    }
}
