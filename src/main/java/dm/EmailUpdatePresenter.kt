package dm

import android.util.Patterns
import com.pribetix.android.v4.api.NewPhoneApi
import com.pribetix.identity.api.profile.ProfileApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * The signed-in user's e-mail: shows it with whether it is verified, saves a new one (after the
 * user confirms it; the server then sends it a verification link) and sends the link again.
 */
class EmailUpdatePresenter(private val profileApi: ProfileApi, private val confirmationApi: NewPhoneApi) {
    private var view: EmailUpdateView? = null
    private val subscriptions = CompositeDisposable()

    fun attach(view: EmailUpdateView) {
        this.view = view
    }

    fun detach() {
        subscriptions.clear()
        view = null
    }

    /** Read again each time the screen shows, so a link verified meanwhile is seen. */
    fun onResume() {
        call(profileApi.getProfile(), { view?.showUnknownError(); view?.closeScreen() }) { response ->
            val email = response.profile.email
            when {
                email.isNullOrBlank() -> view?.showEmailNotRegistered()
                response.profile.emailVerification == true -> { view?.setEmail(email); view?.showEmailVerified() }
                else -> { view?.setEmail(email); view?.showEmailNotVerified() }
            }
        }
    }

    fun submitEmail(email: String) {
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) view?.showConfirmEmailDialog() else view?.showEmailInvalid()
    }

    /** The confirmed new e-mail; the server refuses one that another account holds (422). */
    fun updateEmail(email: String) {
        call(profileApi.updateProfile(ProfileApi.UpdateProfileRequest(email = email)), { code ->
            if (code == 422) view?.showEmailAlreadyRegistered() else view?.showUnknownError()
        }) { view?.finishWithSuccess() }
    }

    /** The verification link again, to the stored e-mail; the server allows a few a day (429). */
    fun sendVerification() {
        call(profileApi.getProfile().flatMap { confirmationApi.sendEmailVerification(it.profile.email).toSingleDefault(Unit) }, { code ->
            if (code == 429) view?.showRequestLimitError() else view?.showUnknownError()
        }) { view?.showVerificationSent() }
    }

    /** Runs [single] off the main thread with the progress shown; a refusal gives its HTTP code (0 for no answer). */
    private fun <T : Any> call(single: Single<T>, onError: (Int) -> Unit, onSuccess: (T) -> Unit) {
        view?.showProgress()
        subscriptions.add(single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view?.hideProgress() }
            .subscribe({ onSuccess(it) }, { error -> onError((error as? HttpException)?.code() ?: 0) }))
    }
}
