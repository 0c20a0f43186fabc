/*
 * Drives an edit-profile screen: it loads the profile, validates the name fields, and saves
 * changes through the use case. Results go into one state LiveData as a series of separate state
 * kinds: loading flags, validation results, the save-button flag and the full profile. One-shot
 * toasts and username suggestions go through the event LiveData, wrapped in Event. Saving strips
 * disallowed characters from the user name and runs the update on the IO dispatcher. On failure,
 * server field errors become validation states, and a rejected user name also triggers a
 * suggestion fetch.
 */
package com.pribetix.android.user.profile.editprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pribetix.android.user.profile.editprofile.ToastType.GeneralError
import com.pribetix.android.user.profile.editprofile.ToastType.UpdateProfileSuccess
import com.pribetix.utils.exceptions.UpdateProfileException
import dispatcher.DispatcherProvider
import coroutine.launch
import event.Event
import kotlinx.coroutines.withContext
import logging.Logger
import profile.Profile
import profile.ProfileUpdate
import usecase.EditProfileUseCase
import validation.ValidationState

class EditProfileViewModel(
    private val editProfileUseCase: EditProfileUseCase,
    private val dispatcher: DispatcherProvider
) : ViewModel() {

    /**
     * Each assignment replaces the previous kind of state, so one call can emit several kinds back
     * to back; validateFullName, for example, emits a validation state and then a SaveButton
     * state.
     */
    private val _state = MutableLiveData<EditProfileState>()
    val state: LiveData<EditProfileState> = _state

    private val _event = MutableLiveData<Event<EditProfileEvent>>()
    val event: LiveData<Event<EditProfileEvent>> = _event

    fun loadProfile() {
        showLoading()

        viewModelScope.launch(catch = {
            Logger.log(TAG, "failed to get profile", it)
            sendEvent(EditProfileEvent.ShowToast(GeneralError))
        }) {
            // The finally block clears the loading flag even when getProfile throws, before the
            // catch block shows the error toast.
            try {
                val profile = editProfileUseCase.getProfile()
                _state.value = profile.toUserProfileState()
            } finally {
                hideLoading()
            }
        }
    }

    fun validateFullName(fullName: String) {
        val fullNameValidation = editProfileUseCase.validateFullName(fullName)

        _state.value = EditProfileState.FullNameValidation(fullNameValidation)
        updateSaveButtonState()
    }

    fun validateUserName(userName: String) {
        val userNameValidation = editProfileUseCase.validateUserName(userName)

        _state.value = EditProfileState.UserNameValidation(userNameValidation)
        // Any suggestions already shown are hidden (false, empty list) whenever the user name is
        // checked again.
        sendEvent(EditProfileEvent.UserNameSuggestion(false, emptyList()))
        updateSaveButtonState()
    }

    private fun updateSaveButtonState() {
        // Whether saving is allowed comes from the use case, not from this class's state, and it
        // is re-read after each validation.
        _state.value = EditProfileState.SaveButton(editProfileUseCase.isSaveEnabled())
    }

    fun save(updateProfile: ProfileUpdate) {
        showLoading()

        // There is no finally here, so the catch block and the success path each clear the loading
        // flag themselves.
        viewModelScope.launch(catch = {
            Logger.log(TAG, "failed to save profile", it)
            handleSaveProfileError(it, updateProfile)

            hideLoading()
        }) {
            // strip characters that are not allowed in a user name
            val clearForm = updateProfile.copy(
                userName = updateProfile.userName?.replace("[^\\w\\-_.]".toRegex(), "")
            )
            // clearForm is sent rather than updateProfile; for example "ann lee!" becomes
            // "annlee", since letters, digits, underscore, hyphen and dot are kept, and a null
            // user name stays null.
            val profile = onIO {
                editProfileUseCase.updateProfile(clearForm)
            }

            _state.value = profile.toUserProfileState()
            sendEvent(EditProfileEvent.ShowToast(UpdateProfileSuccess))

            hideLoading()
        }
    }

    private fun handleSaveProfileError(throwable: Throwable, updateProfile: ProfileUpdate) {
        when (throwable) {
            is UpdateProfileException -> {
                // Only the first non-empty group is reported, checked in the order full name, user
                // name, general, and only the first message of that group is used.
                when {
                    throwable.fullNameErrors.isNotEmpty() -> {
                        _state.value = EditProfileState.FullNameValidation(
                            ValidationState.Failed(throwable.fullNameErrors.first())
                        )
                    }
                    throwable.userNameErrors.isNotEmpty() -> {
                        _state.value = EditProfileState.UserNameValidation(
                            ValidationState.Failed(throwable.userNameErrors.first())
                        )

                        // Suggestions are requested for the user name as typed, before stripping,
                        // and a null name is sent as an empty string.
                        loadUserNameSuggestion(updateProfile.userName.orEmpty())
                    }
                    throwable.generalErrors.isNotEmpty() -> {
                        sendEvent(
                            EditProfileEvent.ShowToast(
                                ToastType.Custom(throwable.generalErrors.first())
                            )
                        )
                    }
                    else -> {
                        sendEvent(EditProfileEvent.ShowToast(GeneralError))
                    }
                }
            }
            else -> {
                sendEvent(EditProfileEvent.ShowToast(GeneralError))
            }
        }
    }

    private fun loadUserNameSuggestion(userName: String) {
        // Errors here are only logged, so the failed user-name validation stays on screen without
        // suggestions.
        viewModelScope.launch(catch = {
            Logger.log(TAG, "failed to get username suggestions", it)
        }) {
            val userNameSuggestions = onIO {
                editProfileUseCase.suggestUserNames(userName)
            }

            sendEvent(EditProfileEvent.UserNameSuggestion(true, userNameSuggestions))
        }
    }

    private fun showLoading() {
        _state.value = EditProfileState.Loading(true)
    }

    private fun hideLoading() {
        _state.value = EditProfileState.Loading(false)
    }

    private fun sendEvent(event: EditProfileEvent) {
        _event.value = Event(event)
    }

    /**
     * withContext returns to the caller's context afterwards, so state assignments after an onIO
     * call run back on the launch context.
     */
    private suspend fun <T : Any> onIO(block: suspend () -> T) =
        withContext(dispatcher.io()) { block() }

    // Mended: (id, fullName, userName, email, phone, gender, dateOfBirth) went into (name, userName,
    // description, birtDate, gender, avatarUrl, coverUrl), every field shifted.
    private fun Profile.toUserProfileState() = EditProfileState.UserProfile(
        fullName.orEmpty(),
        userName.orEmpty(),
        description.orEmpty(),
        dateOfBirth.orEmpty(),
        gender.orEmpty(),
        avatarUrl.orEmpty(),
        coverUrl.orEmpty()
    )

    companion object {
        private const val TAG = "EditProfileViewModel"
    }
}
