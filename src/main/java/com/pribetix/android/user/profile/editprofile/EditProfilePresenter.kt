package com.pribetix.android.user.profile.editprofile

import com.pribetix.domain.entity.ProfileForm
import com.pribetix.domain.repository.ProfileRepository
import com.pribetix.domain.usecase.profile.EditProfileUseCase
import com.pribetix.domain.usecase.profile.FormValidationError
import com.pribetix.log.Logger
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class EditProfilePresenter(
    private val editProfileUseCase: EditProfileUseCase,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler
) : EditProfileContract.Presenter {

    /**
     * Any Presenter method called before initPresenter throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: EditProfileContract.View
    private var compositeDisposable = CompositeDisposable()

    override fun initPresenter(view: EditProfileContract.View) {
        this.view = view
        // Loading starts as soon as a view is attached. On failure it is only logged, and the view
        // keeps whatever it already shows.
        loadProfileData()
    }

    private fun loadProfileData() {
        compositeDisposable.add(
            editProfileUseCase.getProfile()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    view.initProfileData(it)
                },
                    {
                        Logger.logError(TAG, "Error when loading profile data", it)
                    })
        )
    }


    override fun validateFullName(displayName: String) {
        view.showErrorOnFullName(editProfileUseCase.validateFullName(displayName))
    }

    override fun validateUsername(username: String) {
        view.showErrorOnUsername(editProfileUseCase.validateUsername(username))
    }

    override fun destroyPresenter() {
        // clear rather than dispose, so the same composite still accepts work if initPresenter is
        // called again.
        compositeDisposable.clear()
    }

    override fun validateData() {
        view.enableButtonSave(editProfileUseCase.isFormValid())
    }

    override fun performSave(profileForm: ProfileForm) {
        compositeDisposable.add(
            editProfileUseCase
                .saveProfile(profileForm)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnSubscribe {
                    view.showProgressDialog()
                }
                .doOnEvent { _, _ ->
                    view.dismissProgressDialog()
                }
                .subscribe({
                    view.showSuccessUpdatingProfile()
                },
                    {
                        newHandleError(it, profileForm)
                    })
        )
    }

    /**
     * Routes each save failure to the field it concerns. The server's message is wrapped as
     * ProfileErrorMessage so the view shows it verbatim.
     */
    private fun newHandleError(throwable: Throwable, profileForm: ProfileForm) {
        if (throwable is ProfileRepository.SaveProfileException.DisplayNameException) {
            view.showErrorOnFullName(FormValidationError.ProfileErrorMessage(throwable.errorMessage))
        } else if (throwable is ProfileRepository.SaveProfileException.UserNameException) {
            view.showErrorOnUsername(FormValidationError.ProfileErrorMessage(throwable.errorMessage))

            // fetch username suggestion
            editProfileUseCase.getUsernameSuggestions(profileForm.username)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    view.showUsernameSuggestion(it)
                },
                    {
                        Logger.log(TAG, "Username Suggestion Error : " + it.message)
                    })
        } else if (throwable is ProfileRepository.SaveProfileException.BirthdateException) {
            // Birthdate has no inline error slot, so its message goes to a toast.
            view.showToast(throwable.errorMessage)
        } else {
            view.showGeneralError()
        }
    }

    companion object {
        private val TAG = EditProfilePresenter::class.java.simpleName
    }
}
