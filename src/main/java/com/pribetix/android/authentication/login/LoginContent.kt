/*
 * Draws the sign-in screen in Compose and turns the view model's one-off events into navigation.
 * LoginContent reads LoginState only for its loading flag. It keeps the typed e-mail and password
 * itself and hands them to the view model on a tap. LoginEventCollector then receives the events
 * in order and opens the matching screen, shows a snackbar or finishes. Field draws one labelled
 * input and is internal, so other code in the module can call it too.
 */
package com.pribetix.android.authentication.login

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ScaffoldState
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
import com.pribetix.android.onboarding.preferences.ui.ContentPreferenceActivity
import kotlinx.coroutines.flow.FlowCollector
import loginscreen.LoginEvent
import loginscreen.LoginState

/**
 * These styles are private to this file, so the same names in other files don't clash.
 */
private val title = TextStyle(color = Color.White, fontSize = 20.sp)
private val text = TextStyle(color = Color.White, fontSize = 16.sp)

/** An input field with its label; [hidden] hides what is typed. */
@Composable
internal fun Field(label: String, value: String, hidden: Boolean = false, onValueChange: (String) -> Unit) {
    BasicText(label, Modifier.padding(top = 16.dp), style = text)
    // The label is also set as the field's content description, so screen readers name the field
    // by it. PasswordVisualTransformation only changes what is drawn: value and onValueChange
    // still carry the typed text.
    BasicTextField(value, onValueChange,
        Modifier.fillMaxWidth().background(Color(0xFF333333)).padding(12.dp).semantics { contentDescription = label },
        textStyle = text, singleLine = true,
        visualTransformation = if (hidden) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None)
}

/** The welcome page: sign in with e-mail and password, or go to registration. */
@Composable
fun LoginContent(state: LoginState, activity: LoginActivity) {
    // The inputs live in remembered state of this composition, not in LoginState, and reach the
    // view model only through the click below.
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        BasicText(stringResource(R.string.login), style = title)
        Field(stringResource(R.string.email), email) { email = it }
        Field(stringResource(R.string.password), password, hidden = true) { password = it }
        // While state.loading is true the button shows the loading message. A tap still sends the
        // current email and password as typed, with no checks here.
        BasicText(stringResource(if (state.loading) R.string.login_loading_message else R.string.login),
            Modifier.padding(top = 24.dp).clickable { activity.viewModel.onLoginClicked(email, password) }, style = title)
        BasicText(stringResource(R.string.no_account_register),
            Modifier.padding(top = 24.dp).clickable { activity.viewModel.onRegisterClicked() }, style = text)
    }
}

/**
 * Acts on the view model's events: opens the registration, phone and age and gender screens for
 * their results, shows messages in the scaffold's snackbar, and ends the screen signed in.
 */
class LoginEventCollector(private val activity: LoginActivity, private val scaffoldState: ScaffoldState) : FlowCollector<LoginEvent> {
    /**
     * Called once for each event the flow delivers. showSnackbar suspends until the snackbar is
     * dismissed, so events after a ShowMessage wait for it.
     */
    override suspend fun emit(value: LoginEvent) {
        when (value) {
            is LoginEvent.OpenRegister -> activity.registerResultLauncher.launch(value.onBoardingSource)
            // The phone and age and gender contracts take no input, hence Unit. Registration
            // instead gets the event's onboarding source.
            LoginEvent.OpenOtp -> activity.otpResultLauncher.launch(Unit)
            LoginEvent.OpenAgeGender -> activity.ageGenderResultLauncher.launch(Unit)
            is LoginEvent.ShowMessage -> scaffoldState.snackbarHostState.showSnackbar(activity.getString(value.message))
            is LoginEvent.Finish -> {
                // Content preferences start before this screen finishes, so they open on top.
                // RESULT_OK is set before finish so the caller receives it.
                if (value.openContentPreference) activity.startActivity(android.content.Intent(activity, ContentPreferenceActivity::class.java))
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
