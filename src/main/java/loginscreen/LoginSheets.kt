/*
 * Draws the sign-in bottom sheets in Compose. Both LoginOptionsSheet and LoginPromptSheet lay
 * their rows out inside BottomSheet, a dark column pinned to the bottom of a full-screen box, and
 * every tappable row is an Option. The sheets hold no sign-in logic: they show the state's message
 * and pass taps to the callbacks they are given. LoginPromptSheet keeps the typed phone and code
 * in remembered state and hands them to its callbacks as they stand.
 */
package loginscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pribetix.android.R
import com.pribetix.android.authentication.login.Field

/**
 * Style for the tappable rows.
 */
private val option = TextStyle(color = Color.White, fontSize = 16.sp)
/**
 * Style for the message a sheet shows above its rows.
 */
private val note = TextStyle(color = Color(0xFFFF8A80), fontSize = 14.sp)

/** A sheet at the bottom of the screen, over what the screen shows. */
@Composable
private fun BottomSheet(content: @Composable () -> Unit) {
    // The box fills the screen and puts its child at the bottom centre, so the sheet sits at the
    // bottom. The box draws no background of its own.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Column(Modifier.fillMaxWidth().background(Color(0xFF262626)).padding(16.dp)) { content() }
    }
}

@Composable
private fun Option(text: String, onClick: () -> Unit) {
    // clickable comes before padding in the chain, so the tap area takes in the 12dp above and
    // below the text.
    BasicText(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp), style = option)
}

/** The other ways to sign in: Google, Facebook, phone; after a failed one, why it failed. */
@Composable
fun LoginOptionsSheet(
    state: LoginSheetState,
    onGoogleLoginClicked: () -> Unit,
    onFacebookLoginClicked: () -> Unit,
    onLoginWithOtpClicked: () -> Unit
) {
    BottomSheet {
        // Only Secondary shows a message here; Primary shows just the three rows.
        if (state is LoginSheetState.Secondary) BasicText(stringResource(state.message), style = note)
        Option(stringResource(R.string.sign_in_google), onGoogleLoginClicked)
        Option(stringResource(R.string.sign_in_facebook), onFacebookLoginClicked)
        Option(stringResource(R.string.sign_in_phone), onLoginWithOtpClicked)
    }
}

/** A phone and its code: send the code to the phone, verify the code, or go back to the ways to sign in. */
@Composable
fun LoginPromptSheet(
    state: LoginSheetState.Prompt,
    onBackToLoginClicked: () -> Unit,
    onVerifyOtpClicked: (String, String) -> Unit,
    onSendCodeClicked: (String) -> Unit
) {
    // remember keeps the typed values across recompositions; they start empty again once the sheet
    // leaves the composition.
    var phone by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    BottomSheet {
        BasicText(stringResource(state.message), style = note)
        Field(stringResource(R.string.verify_phone_input_valid_phone), phone) { phone = it }
        // The phone goes out as typed; LoginViewModel.onSendCode trims it.
        Option(stringResource(R.string.send)) { onSendCodeClicked(phone) }
        Field(stringResource(R.string.verify_phone_hint), code) { code = it }
        // Hands over both typed values; nothing in the sheet checks them before the call.
        Option(stringResource(R.string.verify)) { onVerifyOtpClicked(phone, code) }
        Option(stringResource(R.string.back_to_login), onBackToLoginClicked)
    }
}
