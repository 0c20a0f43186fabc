package dm

import com.google.gson.Gson
import com.pribetix.android.api.model.NewSmsVerificationRequest
import com.pribetix.android.api.model.PhoneApiResponse
import com.pribetix.android.v4.api.NewPhoneApi
import com.pribetix.identity.api.profile.ProfileApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * The signed-in user's phone number: shows it with whether it is verified, and sends a code by SMS
 * to a new one, which the verify-phone screen then takes.
 */
class InputPhoneNumberPresenter(private val profileApi: ProfileApi, private val phoneApi: NewPhoneApi) {
    private var view: InputPhoneNumberView? = null
    private var verifiedPhone: String? = null
    private val subscriptions = CompositeDisposable()

    fun attach(view: InputPhoneNumberView) {
        this.view = view
        call(profileApi.getProfile(), { }) { response ->
            val phone = response.profile.phone ?: return@call
            if (response.profile.phoneVerification == true) verifiedPhone = phone
            view.setPhoneNumber(phone)
            view.setVerifiedVisible(phone == verifiedPhone)
        }
    }

    fun onPhoneChanged(phone: String) {
        view?.setSubmitEnabled(isValid(phone))
    }

    fun submitPhone(phone: String) {
        when {
            !isValid(phone) -> view?.showPhoneNotValid()
            phone == verifiedPhone -> view?.showPhoneAlreadyVerified()
            // The server refuses more codes than it allows a day (400) with its reason.
            else -> call(phoneApi.getSmsVerificationCode(NewSmsVerificationRequest(phone)), { error ->
                val message = runCatching { error?.response()?.errorBody()?.string()?.let { Gson().fromJson(it, PhoneApiResponse::class.java)?.message } }.getOrNull()
                if (error?.code() == 400 && message != null) view?.showBlocker(PhoneBlocker(message)) else view?.showSendCodeError()
            }) { view?.openPhoneNumberUpdate(phone) }
        }
    }

    /** As the app's PhoneNumberRule: an optional leading '+', then digits. */
    private fun isValid(phone: String) = phone.matches(Regex("^\\+?[0-9]+$"))

    private fun <T : Any> call(single: Single<T>, onError: (HttpException?) -> Unit, onSuccess: (T) -> Unit) {
        view?.showProgress()
        subscriptions.add(single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view?.hideProgress() }
            .subscribe({ onSuccess(it) }, { error -> onError(error as? HttpException) }))
    }
}
