package com.pribetix.android.user.profile.editprofile

import com.pribetix.domain.entity.ProfileForm
import com.pribetix.domain.entity.UserProfile
import com.pribetix.domain.usecase.profile.FormValidationError

/**
 * Pairs the edit-profile screen with its presenter; the presenter drives the screen only through
 * View callbacks.
 */
interface EditProfileContract {

    interface View {

        fun initProfileData(profile: UserProfile)

        fun showErrorOnFullName(type: FormValidationError)

        fun showErrorOnUsername(type: FormValidationError)

        fun showGeneralError()

        fun showSuccessUpdatingProfile()

        fun showProgressDialog()

        fun dismissProgressDialog()

        fun showToast(errorMessage: String)

        fun enableButtonSave(isEnabled: Boolean)

        fun showUsernameSuggestion(data: List<String>)

        fun hideUsernameSuggestion()
    }

    interface Presenter {
        /**
         * Call first; the other Presenter methods report results to this view.
         */
        fun initPresenter(view: View)

        fun validateFullName(displayName: String)

        fun validateUsername(username: String)

        fun performSave(profileForm: ProfileForm)

        fun validateData()

        /**
         * Cancels pending loads and saves started by the presenter.
         */
        fun destroyPresenter()
    }
}
