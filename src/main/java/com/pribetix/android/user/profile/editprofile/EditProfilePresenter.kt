/*
 * Presenter for the edit-profile screen. It loads the profile as soon as a view is attached,
 * validates fields through the use case and saves the form. Each save failure is mapped to a
 * specific view call. Work runs on ioScheduler and results arrive on uiScheduler. Every
 * subscription goes into one CompositeDisposable, which destroyPresenter clears. initPresenter
 * must come before any other call, because view is lateinit.
 */
package com.pribetix.android.user.profile.editprofile

import com.pribetix.android.v4.profile.ProfileDisplayName
import com.pribetix.android.v4.profile.ProfileForm
import com.pribetix.android.v4.profile.ProfileUsername
import com.pribetix.domain.repository.ProfileRepository
import com.pribetix.domain.usecase.profile.EditProfileUseCase
import logging.Logger
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class EditProfilePresenter(
    private val editProfileUseCase: EditProfileUseCase,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler
) : EditProfileContract.Presenter {

    private lateinit var view: EditProfileContract.View
    /**
     * clear() rather than dispose() is used on this container, so it can still accept new
     * subscriptions after destroyPresenter.
     */
    private var compositeDisposable = CompositeDisposable()

    override fun initPresenter(view: EditProfileContract.View) {
        this.view = view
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
                        // A load failure is only logged, and the view keeps whatever it showed
                        // before.
                        Logger.error(TAG, "Error when loading profile data", it)
                    })
        )
    }


    override fun validateDisplayName(displayName: String) {
        // The use case's validation result is passed straight to the view, which decides how to
        // render it.
        view.showErrorOnDisplayName(editProfileUseCase.validateFullName(displayName))
    }

    override fun validateUsername(username: String) {
        view.showErrorOnUsername(editProfileUseCase.validateUsername(username))
    }

    override fun destroyPresenter() {
        compositeDisposable.clear()
    }

    override fun validateData(username: String, displayName: String) {
        // The flag is inverted because the view takes a "disable" flag, while the use case reports
        // whether the form is valid.
        view.disableButtonSave(!editProfileUseCase.isFormValid())
    }

    override fun performSave(profileForm: ProfileForm) {
        compositeDisposable.add(
            editProfileUseCase
                .saveProfile(profileForm)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnSubscribe {
                    // The progress dialog appears on subscription. doOnEvent fires on both success
                    // and error, so it is dismissed before either subscriber callback runs.
                    view.showProgressDialog()
                }
                .doOnEvent { _, _ ->
                    view.dismissProgressDialog()
                }
                .subscribe({
                    view.showSuccessUpdatingProfile()
                },
                    {
                        // The submitted form goes along with the error, so a rejected username can
                        // be used to ask for suggestions.
                        newHandleError(it, profileForm)
                    })
        )
    }

    /**
     * Routes each save failure to the field it concerns. The server's message is wrapped as a
     * custom error of that field so the view shows it verbatim.
     */
    private fun newHandleError(throwable: Throwable, profileForm: ProfileForm) {
        if (throwable is ProfileRepository.SaveProfileException.DisplayNameException) {
            view.showErrorOnDisplayName(ProfileDisplayName.CustomDisplayNameError(throwable.displayName))
        } else if (throwable is ProfileRepository.SaveProfileException.UserNameException) {
            view.showErrorOnUsername(ProfileUsername.CustomUsernameError(throwable.userName))

            // fetch username suggestion
            compositeDisposable.add(
            editProfileUseCase.getUsernameSuggestions(profileForm.username)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    view.showUsernameSuggestion(it)
                },
                    {
                        Logger.debug(TAG, "Username Suggestion Error : " + it.message)
                    })
            )
        } else if (throwable is ProfileRepository.SaveProfileException.BirthdateException) {
            // A null birthdate message becomes an empty toast text instead of failing.
            view.showToast(throwable.birthdate.orEmpty())
        } else {
            // Any other failure type falls back to the generic error.
            view.showGeneralError()
        }
    }

    companion object {
        private val TAG = EditProfilePresenter::class.java.simpleName
    }
}
