package com.pribetix.android.v3.login.reset

import android.content.DialogInterface
import android.util.Patterns
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import com.pribetix.android.R
import com.pribetix.android.api.VidioService
import rx.Observable
import rx.functions.Action1
import rx.functions.Func1
import rx.functions.Func2

/** What happens on the reset form: the e-mail changed, or a reset request is sent, done or refused. */
sealed class ResetEvent {
    data class EmailChanged(val email: String) : ResetEvent()
    object Sending : ResetEvent()
    object Sent : ResetEvent()
    object Failed : ResetEvent()
}

/** The reset form's state: the e-mail typed, whether it is an e-mail address, and where the request stands. */
class ResetPasswordValidator {
    var email = ""
    var status = Status.EDITING
    var error: String? = null

    val isValid: Boolean
        get() = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    enum class Status { EDITING, SENDING, SENT, FAILED }
}

object EmailTextMapper : Func1<CharSequence, String> {
    override fun call(text: CharSequence) = text.toString().trim()
}

object EmailChangedMapper : Func1<String, ResetEvent> {
    override fun call(email: String): ResetEvent = ResetEvent.EmailChanged(email)
}

/** A click on reset asks for a reset of the e-mail typed. */
class ResetClickMapper(private val activity: ResetPasswordActivity) : Func1<Void?, String> {
    override fun call(click: Void?) = (activity.getView(R.id.inputEmail) as EditText).text.toString().trim()
}

/** Asks the server to mail a reset link; a refusal is a failed event, so the form stays usable. */
class ResetRequestMapper(private val activity: ResetPasswordActivity) : Func1<String, Observable<ResetEvent>> {
    override fun call(email: String): Observable<ResetEvent> =
        activity.service.resetPassword(VidioService.ResetPasswordRequest(email))
            .map<ResetEvent> { ResetEvent.Sent }
            .onErrorReturn { ResetEvent.Failed }
            .startWith(ResetEvent.Sending)
}

class ResetStateReducer(private val activity: ResetPasswordActivity) : Func2<ResetPasswordValidator, ResetEvent, ResetPasswordValidator> {
    override fun call(state: ResetPasswordValidator, event: ResetEvent): ResetPasswordValidator {
        when (event) {
            is ResetEvent.EmailChanged -> {
                state.email = event.email
                state.status = ResetPasswordValidator.Status.EDITING
                state.error = null
            }
            ResetEvent.Sending -> state.status = ResetPasswordValidator.Status.SENDING
            ResetEvent.Sent -> state.status = ResetPasswordValidator.Status.SENT
            ResetEvent.Failed -> {
                state.status = ResetPasswordValidator.Status.FAILED
                state.error = activity.getString(R.string.error_reset_password_failed)
            }
        }
        return state
    }
}

/** Shows the state: reset works for an e-mail address while no request runs; a sent reset says so. */
class ResetStateAction(private val activity: ResetPasswordActivity) : Action1<ResetPasswordValidator> {
    override fun call(state: ResetPasswordValidator) {
        (activity.getView(R.id.buttonReset) as Button).isEnabled =
            state.isValid && state.status != ResetPasswordValidator.Status.SENDING
        (activity.getView(R.id.inputEmail) as EditText).error = state.error
        if (state.status == ResetPasswordValidator.Status.SENT) ResetPasswordActivity.showResetDialog(activity)
    }
}

class ResetErrorAction(private val activity: ResetPasswordActivity) : Action1<Throwable> {
    override fun call(error: Throwable) {
        Toast.makeText(activity, R.string.error_reset_password_failed, Toast.LENGTH_SHORT).show()
    }
}

/** Closing the "reset mail sent" dialog ends the screen. */
class ResetDialogDismissListener(private val activity: ResetPasswordActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) = activity.finish()
}
