package agegender

import com.pribetix.android.tracker.AgeGenderUpdateDialogTracker
import com.pribetix.identity.api.profile.ProfileApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import shared.util.log.Logger

/** What the age and gender form shows while it is saved. */
interface AgeGenderUpdateView {
    fun showGenderRequired()
    fun showSaveError()
    fun setSaving(saving: Boolean)
}

/**
 * The age and gender form asked for by a dialog: it saves the birth year (as 1 January of that
 * year) and the gender to the signed-in user's profile; a gender must be chosen.
 */
class AgeGenderUpdatePresenter(
    private val api: ProfileApi,
    private val tracker: AgeGenderUpdateDialogTracker,
) {
    private var view: AgeGenderUpdateView? = null
    private var onSuccess: () -> Unit = {}
    private var onDialogShown: () -> Unit = {}
    private val disposables = CompositeDisposable()

    fun attachView(view: AgeGenderUpdateView) {
        this.view = view
    }

    fun setOnSuccess(action: () -> Unit) {
        onSuccess = action
    }

    fun setOnDialogShown(action: () -> Unit) {
        onDialogShown = action
    }

    fun dialogShown() = onDialogShown()

    fun setTrackerProperties(properties: AgeGenderUpdateDialogTracker.AgeGenderTracker) = tracker.setProperties(properties)

    fun trackImpression() = tracker.trackImpression()

    fun save(birthYear: Int, gender: String?) {
        if (gender == null) return view?.showGenderRequired() ?: Unit
        tracker.trackClick()
        view?.setSaving(true)
        disposables.add(api.updateProfile(ProfileApi.UpdateProfileRequest(gender = gender, birthdate = "$birthYear-01-01"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.setSaving(false)
                onSuccess()
            }, {
                Logger.error(TAG, "age and gender update failed", it)
                view?.setSaving(false)
                view?.showSaveError()
            }))
    }

    private companion object {
        const val TAG = "AgeGenderUpdate"
    }
}
