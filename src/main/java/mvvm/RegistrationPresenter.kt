package mvvm

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import registrationscreen.RegistrationEvent
import registrationscreen.RegistrationState

/**
 * What a registration screen asks of its view model: the form's state and events, and a new
 * account's e-mail and password ([registrationscreen.RegistrationViewModel] does the work).
 */
interface RegistrationPresenter {
    fun uiState(): StateFlow<RegistrationState>
    fun uiEvents(): Flow<RegistrationEvent>
    fun setOnBoardingSource(source: String)
    fun onRegisterClicked(email: String, password: String)
}
