/*
 * Tracks whether the current user likes one engagement-bar item and flips that state on request.
 * Nothing is tracked until init runs: on a login event it asks the like API whether the item is
 * liked, and any other auth event resets the state to false. toggleLike sends unlike or like based
 * on the current state, then inverts the state only if that call returned without throwing. Errors
 * go to handleToggleError, which emits a one-off event asking the UI to open the login page on a
 * 401. Instances come from the assisted factory, which supplies the item.
 */
package com.pribetix.android.watch.shorts.compose.fluid

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthEvent
import com.pribetix.android.fluid.watchpage.domain.FluidComponent
import com.pribetix.android.v2.AuthManager
import com.pribetix.kmm.api.request.exception.HttpResponseException
import com.pribetix.kmm.fluidwatch.api.FluidWatchLikeApi
import com.pribetix.utils.coroutines.CoroutineDispatcherProvider
import com.pribetix.utils.coroutines.launchBuilder
import com.pribetix.utils.coroutines.launchSafely
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel(assistedFactory = ShortLikeViewModel.ShortLikeViewModelFactory::class)
class ShortLikeViewModel @AssistedInject constructor(
    @Assisted
    private val item: FluidComponent.EngagementBarItem.Like,
    private val fluidWatchLikeApi: FluidWatchLikeApi,
    private val authManager: AuthManager,
    private val vidioDispatchers: CoroutineDispatcherProvider,
) : ViewModel() {
    /**
     * Created with no replay or buffer, so an event emitted while nothing collects uiEvents is
     * dropped.
     */
    private val events: MutableSharedFlow<UiEvent> = MutableSharedFlow()
    val uiEvents: SharedFlow<UiEvent> = events.asSharedFlow()

    /**
     * Stays false until init sees a login event whose lookup reports the item as liked.
     */
    private val likedState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val liked: StateFlow<Boolean> = likedState.asStateFlow()

    fun init() {
        viewModelScope.launchSafely {
            // Collection lasts as long as viewModelScope, so every later login re-queries the
            // liked state.
            authManager.authEvents().collect { event ->
                when (event) {
                    AuthEvent.Login -> {
                        val isLiked = withContext(vidioDispatchers.io) {
                            // A failed lookup counts as not liked
                            runCatching {
                                fluidWatchLikeApi.isLiked(item.id)
                            }.getOrDefault(false)
                        }
                        likedState.value = isLiked
                    }
                    else -> likedState.value = false
                }
            }
        }
    }

    fun toggleLike() {
        viewModelScope.launchBuilder()
            .dispatcher(vidioDispatchers.io)
            .onError { handleToggleError(it) }
            .launch {
                // Example: if liked is true, unlike is sent and the state then becomes false.
                if (liked.value) {
                    fluidWatchLikeApi.unlike(item.id)
                } else {
                    fluidWatchLikeApi.like(item.id)
                }
                // Reached only after the API call succeeds, so a failed call leaves the state
                // unchanged.
                likedState.update { !it }
            }
    }

    private fun handleToggleError(e: Throwable) {
        if (e is HttpResponseException) {
            val statusCode = e.statusCode
            // Unauthorized: ask the UI to open the login page
            if (statusCode == 401) {
                // A coroutine is launched here because emit suspends and this handler is not a
                // suspend function.
                viewModelScope.launch {
                    events.emit(UiEvent.OpenLoginPage)
                }
            }
        }
    }

    sealed interface UiEvent {
        data object OpenLoginPage : UiEvent
    }

    @AssistedFactory
    interface ShortLikeViewModelFactory {
        fun create(
            item: FluidComponent.EngagementBarItem.Like
        ): ShortLikeViewModel
    }
}
