package em

import androidx.appcompat.app.AlertDialog
import com.pribetix.android.R
import com.pribetix.feature.identity.verification.email_update.EmailUpdateActivity

/**
 * The e-mail update screen's dialogs: [Type.Email] asks to confirm the new e-mail before it is
 * saved; [Type.Sent] tells that the verification link was sent.
 */
class VerificationDialog(private val activity: EmailUpdateActivity, private val type: Type) {

    sealed class Type {
        object Sent : Type()
        data class Email(val email: String) : Type()
    }

    fun show() {
        val builder = AlertDialog.Builder(activity)
        when (type) {
            is Type.Email -> builder.setMessage(activity.getString(R.string.confirm_email_update, type.email))
                .setPositiveButton(R.string.save) { _, _ -> activity.presenter.updateEmail(type.email) }
                .setNegativeButton(R.string.cancel, null)
            Type.Sent -> builder.setMessage(R.string.verification_email_sent)
                .setPositiveButton(android.R.string.ok, null)
        }
        builder.show()
    }
}
