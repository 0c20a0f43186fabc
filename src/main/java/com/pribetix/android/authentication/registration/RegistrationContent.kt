/*
 * Draws the sign-up screen and turns the view model's events into navigation. RegistrationContent
 * keeps the typed e-mail and password in its own state and sends them to the view model on a tap.
 * It shows RegistrationState's error and loading label. The Google, Facebook and sign-in links go
 * straight to the activity. RegistrationEventCollector answers each event by setting the result or
 * opening the phone or age and gender screen through the activity's launchers.
 */
package com.pribetix.android.authentication.registration

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pribetix.android.R
import kotlinx.coroutines.flow.FlowCollector
import registrationscreen.RegistrationEvent
import registrationscreen.RegistrationState

private val title = TextStyle(color = Color.White, fontSize = 20.sp)
private val text = TextStyle(color = Color.White, fontSize = 16.sp)
/**
 * Used only for the error line below.
 */
private val note = TextStyle(color = Color(0xFFFF8A80), fontSize = 14.sp)

/** The registration form: e-mail and password, Google or Facebook, or back to sign in. */
@Composable
fun RegistrationContent(state: RegistrationState, activity: RegistrationActivity) {
    // The remembered inputs are held by this composition, not by RegistrationState, and reach the
    // view model only on the register tap.
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        BasicText(stringResource(R.string.sign_up), style = title)
        BasicText(stringResource(R.string.email), Modifier.padding(top = 16.dp), style = text)
        // These fields are built inline rather than with the sign-in screen's Field. Their content
        // descriptions read the same strings as their labels, through activity.getString.
        BasicTextField(email, { email = it }, Modifier.fillMaxWidth().background(Color(0xFF333333)).padding(12.dp)
            .semantics { contentDescription = activity.getString(R.string.email) }, textStyle = text, singleLine = true)
        BasicText(stringResource(R.string.password), Modifier.padding(top = 16.dp), style = text)
        // The password is masked only on screen; the state keeps the real text.
        BasicTextField(password, { password = it }, Modifier.fillMaxWidth().background(Color(0xFF333333)).padding(12.dp)
            .semantics { contentDescription = activity.getString(R.string.password) }, textStyle = text, singleLine = true,
            visualTransformation = PasswordVisualTransformation())
        // state.error is a string resource id, and the line appears only while it is non-null.
        state.error?.let { BasicText(stringResource(it), Modifier.padding(top = 8.dp), style = note) }
        // The label follows state.loading, and a tap sends the fields as typed.
        BasicText(stringResource(if (state.loading) R.string.login_loading_message else R.string.register),
            Modifier.padding(top = 24.dp).clickable { activity.viewModel.onRegisterClicked(email, password) }, style = title)
        // Google and Facebook sign-in skip the view model: the taps call the activity's
        // authenticators directly.
        BasicText(stringResource(R.string.sign_in_google),
            Modifier.padding(top = 16.dp).clickable { activity.googleAuthenticator.signIn() }, style = text)
        BasicText(stringResource(R.string.sign_in_facebook),
            Modifier.padding(top = 16.dp).clickable { activity.facebookAuthenticator.logIn(activity) }, style = text)
        BasicText(stringResource(R.string.have_account_sign_in),
            Modifier.padding(top = 24.dp).clickable { RegistrationActivity.navigateToLogin(activity) }, style = text)
    }
}

/** Acts on the view model's events: a registered user's result, then the phone and age and gender screens. */
class RegistrationEventCollector(private val activity: RegistrationActivity) : FlowCollector<RegistrationEvent> {
    override suspend fun emit(value: RegistrationEvent) {
        when (value) {
            // RESULT_OK is set before the phone screen is launched, so a registered user's result
            // is already in place when that screen opens.
            RegistrationEvent.Registered -> {
                activity.setResult(Activity.RESULT_OK)
                activity.otpResultLauncher.launch(Unit)
            }
            // Age and gender opens through requestResultLauncher, with no input.
            RegistrationEvent.OpenAgeGender -> activity.requestResultLauncher.launch(Unit)
        }
    }
}
