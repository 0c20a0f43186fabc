/*
 * Drives the complete-profile form. loadProfile fills the view from the profile, and each setter
 * updates the state held here and then re-checks validity, which enables or disables the submit
 * button. A non-zero birth year on a valid form sends the update at once. Results of both network
 * calls arrive through safeSubscribe and applySchedulers from ViewPresenter.
 */
package agegender

import com.pribetix.android.tracker.AgeGenderUpdateDialogTracker
import com.pribetix.common.ui.ViewPresenter
import com.pribetix.identity.api.profile.ProfileApi
import java.io.IOException
import schedulers.SchedulerProvider

/** What the complete-profile form shows. */
interface AgeAndGenderView {
    fun showBirthYear(age: Int)
    fun enableSubmitButton()
    fun disableSubmitButton()
    fun showName(fullName: String)
    fun setMaleChecked(isChecked: Boolean)
    fun setFemaleChecked(isChecked: Boolean)
    fun showGenericError()
    fun onProfileUpdated()
    fun showConnectionError()
    fun showLoading()
    fun hideLoading()
    fun showSubmitError()
}

/**
 * The complete-profile form: loads the signed-in user's name, gender and birth year; the form is
 * valid with a name, one gender and the privacy policy agreed; a picked birth year on a valid form
 * saves the name, the gender and the birth year (as 1 January of that year) to the profile.
 */
class AgeAndGenderPresenter(
    private val api: ProfileApi,
    private val tracker: AgeGenderUpdateDialogTracker,
    scheduling: SchedulerProvider,
) : ViewPresenter<AgeAndGenderView>(scheduling) {
    private var name = ""
    private var gender: String? = null
    /**
     * 0 means no year was chosen; setBirthYear(0) stores it and returns without showing or
     * submitting.
     */
    private var birthYear = 0
    private var privacyPolicyAgreed = false

    fun setTracker(properties: AgeGenderUpdateDialogTracker.AgeGenderTracker) {
        tracker.setProperties(properties)
        tracker.trackImpression()
    }

    /**
     * Only birthYear is stored from the loaded profile; name and gender reach this state only
     * through setName, setMale and setFemale.
     */
    fun loadProfile() = safeSubscribe(applySchedulers(api.getProfile().toObservable()), { response ->
        val profile = response.profile
        (profile.fullName ?: profile.name)?.let { view.showName(it) }
        // Any gender other than exactly "male" or "female", null included, checks neither box.
        when (profile.gender) {
            MALE -> view.setMaleChecked(true)
            FEMALE -> view.setFemaleChecked(true)
        }
        // The year is the first four characters of the birthdate, so "1990-05-12" gives 1990. A
        // shorter or non-numeric start leaves birthYear and the view unchanged.
        profile.birthdate?.take(4)?.toIntOrNull()?.let {
            birthYear = it
            view.showBirthYear(it)
        }
    }, { if (it is IOException) view.showConnectionError() else view.showGenericError() })

    fun setName(name: String) {
        this.name = name
        validateForm()
    }

    fun setMale(checked: Boolean) = setGender(MALE, checked) { view.setFemaleChecked(false) }

    fun setFemale(checked: Boolean) = setGender(FEMALE, checked) { view.setMaleChecked(false) }

    /**
     * Checking one gender unchecks the other box. Unchecking clears gender only if it holds this
     * value, so unchecking female while male is chosen keeps male.
     */
    private fun setGender(value: String, checked: Boolean, uncheckOther: () -> Unit) {
        if (checked) {
            gender = value
            uncheckOther()
        } else if (gender == value) {
            gender = null
        }
        validateForm()
    }

    fun setPrivacyPolicyAgreed(agreed: Boolean) {
        privacyPolicyAgreed = agreed
        validateForm()
    }

    /**
     * Birth year is not part of validity; it decides submission in setBirthYear instead.
     */
    private fun isFormValid() = name.isNotBlank() && gender != null && privacyPolicyAgreed

    fun validateForm() = if (isFormValid()) view.enableSubmitButton() else view.disableSubmitButton()

    /**
     * Picking a non-zero year shows it and submits at once if the form is valid; on an invalid
     * form the year is only kept.
     */
    fun setBirthYear(year: Int) {
        birthYear = year
        if (year == 0) return
        view.showBirthYear(year)
        if (isFormValid()) submit()
    }

    private fun submit() {
        tracker.trackClick()
        view.showLoading()
        // birthYear 1990 is sent as "1990-01-01", and the name goes as typed.
        val request = ProfileApi.UpdateProfileRequest(fullName = name, gender = gender, birthdate = "$birthYear-01-01")
        safeSubscribe(applySchedulers(api.updateProfile(request).toObservable()), {
            view.hideLoading()
            view.onProfileUpdated()
        }, {
            view.hideLoading()
            view.showSubmitError()
        })
    }

    private companion object {
        const val MALE = "male"
        const val FEMALE = "female"
    }
}
