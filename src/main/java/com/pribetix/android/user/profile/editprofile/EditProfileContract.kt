/*
 * Defines the two sides of the edit-profile screen. The presenter receives its view through
 * initPresenter, validates fields, saves a ProfileForm, and stops its work in destroyPresenter.
 * The view renders the loaded profile, per-field errors, progress, the save button state and
 * username suggestions.
 */
package com.pribetix.android.user.profile.editprofile

import com.pribetix.android.v4.profile.ProfileDisplayName
import com.pribetix.android.v4.profile.ProfileForm
import com.pribetix.android.v4.profile.ProfileUsername
import com.pribetix.domain.entity.Profile

interface EditProfileContract {

    interface View {

        fun initProfileData(profile: Profile)

        fun showErrorOnDisplayName(type: ProfileDisplayName)

        fun showErrorOnUsername(type: ProfileUsername)

        fun showGeneralError()

        fun showSuccessUpdatingProfile()

        fun showProgressDialog()

        fun dismissProgressDialog()

        fun showToast(errorMessage: String)

        /**
         * A true argument means the save button should be disabled.
         */
        fun disableButtonSave(disableButton: Boolean)

        fun showMessageDialog(message: String)

        fun showUsernameSuggestion(data: List<String>)

        fun hideUsernameSuggestion()
    }

    interface Presenter {
        fun initPresenter(view: View)

        fun validateDisplayName(displayName: String)

        fun validateUsername(username: String)

        fun performSave(profileForm: ProfileForm)

        fun validateData(username: String, displayName: String)

        fun destroyPresenter()
    }
}
