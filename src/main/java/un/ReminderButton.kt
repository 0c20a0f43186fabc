package un

import android.widget.TextView
import com.pribetix.android.R
import com.pribetix.android.authentication.login.LoginActivity
import kotlinx.coroutines.Job

/** An upcoming capsule's reminder button: whether the user is reminded of its schedule. */
class ReminderButton(private val button: TextView) {
    var isReminded = false
        private set

    /** The request the button waits for, if any. */
    var request: Job? = null

    fun showReminded(reminded: Boolean) {
        isReminded = reminded
        button.setText(if (reminded) R.string.capsule_reminded else R.string.capsule_remind_me)
    }

    fun setOnClickListener(onClick: () -> Unit) = button.setOnClickListener { onClick() }

    fun openLogin() = button.context.startActivity(LoginActivity.createIntent(button.context, "capsule reminder"))
}
