/*
 * Checks the PIN view model wired to the real use cases over the device repository. The act helper
 * sends one action, then polls uiState until a condition holds, idling the main looper between
 * polls so the model's asynchronous work can finish. A scope on the IO dispatcher collects uiEvent
 * for the life of the test and is cancelled after it.
 */
package com.pribetix.feature.identity.userpin

import dispatchers.VidioDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import userpin.DeleteUserPinUseCase
import userpin.GetUserPinUseCase
import userpin.SaveUserPinUseCase
import userpin.UserPinRepository

/** The PIN screen's view model over the PIN kept on the device. */
@RunWith(RobolectricTestRunner::class)
class UserPinViewModelTest {
    private val repository = UserPinRepository(RuntimeEnvironment.getApplication())
    private val model = UserPinViewModel(GetUserPinUseCase(repository), DeleteUserPinUseCase(repository),
        SaveUserPinUseCase(repository), VidioDispatchers())
    /**
     * Launched in the property initialiser, so collection is running before any action is sent.
     */
    private val collector = CoroutineScope(Dispatchers.IO).also { scope -> scope.launch { model.uiEvent.collect {} } }

    @After
    fun stop() = collector.cancel()

    private fun act(action: UserPinEvent.Action, until: (UserPinUiState) -> Boolean): UserPinUiState {
        model.onEvent(action)
        return runBlocking {
            // Fails with a timeout if the condition has not held within 5 s.
            withTimeout(5_000) {
                while (!until(model.uiState.value)) {
                    shadowOf(android.os.Looper.getMainLooper()).idle()
                    kotlinx.coroutines.delay(10)
                }
                // first() on a StateFlow returns its current value at once, which is the state
                // that met the condition.
                model.uiState.first()
            }
        }
    }

    @Test
    fun typedPinIsSavedShownAndDeleted() {
        act(UserPinEvent.Action.PinChanged("4321")) { it.pin == "4321" }
        // The condition also reads the repository, so the step waits until the PIN is really
        // stored, not only until loading ends.
        act(UserPinEvent.Action.Save) { !it.isLoading && repository.get() == "4321" }
        assertTrue(act(UserPinEvent.Action.ToggleVisibility) { it.isPinVisible }.isPinVisible)
        // Delete must clear both the state's pin and, as checked next, the stored value.
        act(UserPinEvent.Action.Delete) { it.pin == null && !it.isLoading }
        assertNull(repository.get())
    }

    @Test
    fun loadReadsTheStoredPin() {
        // Stored straight into the repository without going through the model, so Load has to read
        // it back.
        repository.save("1111")
        assertEquals("1111", act(UserPinEvent.Action.Load) { !it.isLoading && it.pin != null }.pin)
    }
}
