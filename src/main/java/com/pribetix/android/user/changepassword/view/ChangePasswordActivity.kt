/*
 * Shows the change-password form and serves as the view that ChangePasswordPresenter drives.
 * Injection runs first, then the layout is inflated. The submit listener is set before the
 * presenter is attached. For the presenter, the activity exposes each password field's text as an
 * Observable, plus callbacks that set or clear field errors and enable the submit button. A
 * successful update shows a toast and closes the screen.
 */
package com.pribetix.android.user.changepassword.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.pribetix.android.R
import com.pribetix.android.databinding.ChangePasswordBinding
import com.pribetix.android.user.password.presenter.ChangePasswordPresenter
import com.pribetix.android.user.password.presenter.ChangePasswordView
import dagger.android.AndroidInjection
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class ChangePasswordActivity : AppCompatActivity(), ChangePasswordView {
    private lateinit var binding: ChangePasswordBinding

    @Inject
    lateinit var presenter: ChangePasswordPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dagger Android injection goes before super.onCreate, so the presenter field is set
        // before anything below reads it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = ChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The three texts are read when the button is tapped, so the presenter gets whatever the
        // fields hold at that moment.
        binding.submitButton.setOnClickListener {
            presenter.onSubmitClick(
                binding.currentPassword.text.toString(),
                binding.newPassword.text.toString(),
                binding.passwordConfirmation.text.toString()
            )
        }

        // Attaching comes last because every view callback here dereferences binding, which is
        // only initialised a few lines above.
        presenter.attachView(this)
    }

    override fun setSubmitEnabled(isEnable: Boolean) {
        binding.submitButton.isEnabled = isEnable
    }

    override fun onPasswordUpdated() {
        Toast.makeText(this, getString(R.string.password_updated), Toast.LENGTH_LONG).show()
        finish()
    }

    override fun showPasswordError() {
        binding.newPasswordError.visibility = View.VISIBLE
        binding.currentPassword.requestFocus()
    }

    override fun hideNewPasswordError() {
        binding.newPasswordError.visibility = View.GONE
    }

    override fun showGeneralError() {
        Toast.makeText(this, R.string.oops, Toast.LENGTH_LONG).show()
    }

    override fun currentPasswordChanges(): Observable<String> {
        // Each call builds a new stream over the field. RxBinding's afterTextChangeEvents also
        // emits the current text on subscribe, so a subscriber first gets the field's present
        // value and then each edit, mapped to a String.
        return binding.currentPassword.afterTextChangeEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it.editable.toString()
            }
    }

    override fun clearCurrentPasswordError() {
        // Setting error to null removes the message shown on that input layout.
        binding.currentPasswordError.error = null
    }

    override fun showCurrentPasswordInvalidError() {
        binding.currentPasswordError.error = getString(R.string.error_password_invalid)
    }

    override fun showCurrentPasswordLengthError() {
        binding.currentPasswordError.error = getString(R.string.error_password_length)
    }

    override fun newPasswordChanges(): Observable<String> {
        return binding.newPassword.afterTextChangeEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it.editable.toString()
            }
    }

    override fun clearNewPasswordError() {
        binding.newPasswordError.error = null
    }

    override fun showNewPasswordLengthError() {
        binding.newPasswordError.error = getString(R.string.error_password_length)
    }

    override fun confirmationChanges(): Observable<String> {
        return binding.passwordConfirmation.afterTextChangeEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it.editable.toString()
            }
    }

    override fun clearConfirmationError() {
        binding.confirmationError.error = null
    }

    override fun showNewPasswordMismatchError() {
        binding.newPasswordError.error = getString(R.string.password_not_match)
    }

    override fun showConfirmationMismatchError() {
        binding.confirmationError.error = getString(R.string.password_not_match)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow acts like the back button, and the item is still passed on to
            // the superclass.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val INITIAL_CODE = 0
    }
}
