package authcontract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.pribetix.android.authentication.registration.RegistrationActivity
import com.pribetix.android.user.verification.ui.AgeAndGenderUpdateActivity
import com.pribetix.feature.identity.verification.InputPhoneNumberActivity

/** Opens the registration screen with the on-boarding source; true when someone registered. */
class RegisterContract : ActivityResultContract<String, Boolean>() {
    override fun createIntent(context: Context, input: String): Intent =
        Intent(context, RegistrationActivity::class.java).putExtra("on-boarding-source", input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}

/** Opens the phone verification by SMS code; true when the phone was verified. */
class OtpContract : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit): Intent = Intent(context, InputPhoneNumberActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}

/** Opens the age and gender form; true when they were saved. */
class AgeGenderContract : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit): Intent = Intent(context, AgeAndGenderUpdateActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
