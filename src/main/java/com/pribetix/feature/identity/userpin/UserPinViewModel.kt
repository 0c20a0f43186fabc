/*
 * Keeps the user-pin screen state in a StateFlow and runs pin actions. onEvent sends each event
 * into a channel, and only collecting uiEvent receives those events and passes Action events to
 * handleEvent. Load, Delete and Save set isLoading, then call their use case on the io dispatcher
 * and clear it afterwards, while pin edits and visibility toggles update state directly.
 */
package com.pribetix.feature.identity.userpin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatchers.VidioDispatchers
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import userpin.DeleteUserPinUseCase
import userpin.GetUserPinUseCase
import userpin.SaveUserPinUseCase

class UserPinViewModel(
    private val getUseCase: GetUserPinUseCase,
    private val deleteUseCase: DeleteUserPinUseCase,
    private val saveUserPinUseCase: SaveUserPinUseCase,
    private val vidioDispatchers: VidioDispatchers
) : ViewModel() {

    /**
     * Uses the default rendezvous capacity, so each send suspends until a uiEvent collector
     * receives the event, and each event goes to only one collector.
     */
    private val events = Channel<UserPinEvent>()

    private val _uiState = MutableStateFlow(UserPinUiState())

    val uiState: StateFlow<UserPinUiState>
        get() = _uiState.asStateFlow()

    // Actions are handled while the event flow is collected.
    val uiEvent: Flow<UserPinEvent>
        get() = events.receiveAsFlow().onEach { event ->
            if (event is UserPinEvent.Action) {
                handleEvent(event)
            }
        }

    fun onEvent(event: UserPinEvent) {
        // Each event gets its own coroutine, started undispatched so send is reached in call
        // order and events sent close together keep their order.
        viewModelScope.launch(vidioDispatchers.io(), start = CoroutineStart.UNDISPATCHED) {
            events.send(event)
        }
    }

    /**
     * Runs inside the uiEvent collector, so its state updates are done before the next event is
     * received.
     */
    private fun handleEvent(action: UserPinEvent.Action) {
        when (action) {
            UserPinEvent.Action.Load -> _uiState.update {
                it.copy(isLoading = true)
            }.also {
                // The use case runs in a separate coroutine, so uiEvent keeps receiving events
                // while it works.
                viewModelScope.launch(vidioDispatchers.io()) {
                    loadUserPin()
                }
            }

            UserPinEvent.Action.Delete -> _uiState.update {
                it.copy(isLoading = true)
            }.also {
                viewModelScope.launch(vidioDispatchers.io()) {
                    deleteUserPin()
                }
            }

            UserPinEvent.Action.Save -> _uiState.update {
                it.copy(isLoading = true)
            }.also {
                viewModelScope.launch(vidioDispatchers.io()) {
                    saveUserPin()
                }
            }

            is UserPinEvent.Action.PinChanged -> {
                // Applied at once, so a Save handled next reads the new pin.
                updatePin(action.pin)
            }

            UserPinEvent.Action.ToggleVisibility -> {
                val isPinVisible = !_uiState.value.isPinVisible
                _uiState.update {
                    it.copy(isPinVisible = isPinVisible)
                }
            }
        }
    }

    /**
     * Copies whatever the get use case returns into pin and ends the loading state.
     */
    private suspend fun loadUserPin() {
        val pin = getUseCase()
        _uiState.update { it.copy(pin = pin, isLoading = false) }
    }

    /**
     * Sets pin to null only after the delete use case returns.
     */
    private suspend fun deleteUserPin() {
        deleteUseCase()
        _uiState.update { it.copy(pin = null, isLoading = false) }
    }

    /**
     * Reads the pin when this coroutine runs; a null pin is passed as an empty string.
     */
    private suspend fun saveUserPin() {
        saveUserPinUseCase(_uiState.value.pin.orEmpty())
        _uiState.update { it.copy(isLoading = false) }
    }

    private fun updatePin(pin: String) {
        _uiState.update { it.copy(pin = pin) }
    }
}
