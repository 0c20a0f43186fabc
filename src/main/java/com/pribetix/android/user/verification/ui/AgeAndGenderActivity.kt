/*
 * Collects a name, a birth year, a gender and privacy-policy consent, and feeds each change
 * straight into an AgeAndGenderPresenter. The presenter answers through the AgeAndGenderView
 * callbacks below, which fill fields, toggle the submit button, and show toasts, loading and
 * errors. The view is attached in onCreate before validateForm and loadProfile run, and it is
 * detached in onDestroy. The birth year comes from a year-wheel dialog and reaches the presenter
 * only when the user saves.
 */
package com.pribetix.android.user.verification.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Toast

import androidx.activity.addCallback

import agegender.AgeAndGenderPresenter
import agegender.AgeAndGenderView

import com.pribetix.android.R
import com.pribetix.android.tracker.AgeGenderUpdateDialogTracker

import dagger.hilt.android.AndroidEntryPoint

import databinding.AgeAndGenderBinding
import databinding.DialogAgeBinding

import di.KoinModuleOwner
import di.initializeKoinModule

import dialogs.createAlertDialog

import java.util.Calendar

import utils.modalBottomSheetKMM

import com.pribetix.common.ui.customview.LoadingDialog

@AndroidEntryPoint
class AgeAndGenderActivity : Hilt_AgeAndGenderActivity<AgeAndGenderPresenter>(), AgeAndGenderView, KoinModuleOwner {

    private lateinit var binding: AgeAndGenderBinding
    private lateinit var progressDialog: LoadingDialog
    private lateinit var dialogAgeView: DialogAgeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        modalBottomSheetKMM(3)
        super.onCreate(savedInstanceState)

        initializeKoinModule(this)
        binding = AgeAndGenderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressDialog = LoadingDialog(this)

        // Submit does not send anything here; like tapping the year text, it opens the year
        // picker.
        binding.buttonSubmit.setOnClickListener { showAgeDialog() }
        binding.textYear.setOnClickListener { showAgeDialog() }
        binding.textName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                getPresenter().setName(s.toString())
            }
        })
        binding.checkMale.setOnCheckedChangeListener { _, isChecked -> getPresenter().setMale(isChecked) }
        binding.checkFemale.setOnCheckedChangeListener { _, isChecked -> getPresenter().setFemale(isChecked) }
        binding.privacyPolicyChecker.setOnCheckedChangeListener { _, isChecked -> getPresenter().setPrivacyPolicyAgreed(isChecked) }

        // Attach first so that the results of validateForm and loadProfile can reach this view's
        // callbacks.
        getPresenter().attachView(this)
        getPresenter().validateForm()

        // The tracker extra is optional, and without it the presenter is given no tracker.
        intent.getParcelableExtra<AgeGenderUpdateDialogTracker.AgeGenderTracker>("tracker_extra")?.let {
            getPresenter().setTracker(it)
        }

        getPresenter().loadProfile()

        val tooltipType = CheckBoxTooltip.TooltipType.COMPLETE_PROFILE
        val tooltip = CheckBoxTooltip(binding.privacyPolicyChecker)
        // Confirming the tooltip ticks the consent box, which reaches the presenter through the
        // checked-change listener above; closing the tooltip only revalidates.
        tooltip.setMainAction { binding.privacyPolicyChecker.isChecked = true }
        tooltip.setCloseAction { getPresenter().validateForm() }

        // Back resets the presenter's birth year to INITIAL_VALUE and returns RESULT_CANCELED with
        // an empty Intent.
        onBackPressedDispatcher.addCallback(
            owner = this,
            onBackPressed = {
                getPresenter().setBirthYear(INITIAL_VALUE)
                setResult(RESULT_CANCELED, Intent())
                finish()
            })
    }

    /**
     * Detaches before super so the presenter stops calling into a destroyed view.
     */
    override fun onDestroy() {
        getPresenter().detachView()
        super.onDestroy()
    }

    /**
     * Despite the parameter name, this text holds a birth year, and showAgeDialog parses it back
     * as the picker's starting value.
     */
    override fun showBirthYear(age: Int) {
        binding.textYear.text = age.toString()
    }

    override fun enableSubmitButton() {
        binding.buttonSubmit.isEnabled = true
    }

    override fun disableSubmitButton() {
        binding.buttonSubmit.isEnabled = false
    }

    override fun showName(fullName: String) {
        binding.textName.text = fullName
    }

    override fun setMaleChecked(isChecked: Boolean) {
        binding.checkMale.isChecked = isChecked
    }

    override fun setFemaleChecked(isChecked: Boolean) {
        binding.checkFemale.isChecked = isChecked
    }

    override fun showGenericError() {
        Toast.makeText(this, getString(R.string.generic_error_message), Toast.LENGTH_SHORT).show()
    }

    override fun onProfileUpdated() {
        Toast.makeText(this, getString(R.string.edit_profile_success), Toast.LENGTH_LONG).show()
        finish()
    }

    override fun showConnectionError() {
        Toast.makeText(this, getString(R.string.error_connection), Toast.LENGTH_SHORT).show()
    }

    override fun showLoading() {
        progressDialog.show()
    }

    override fun hideLoading() {
        progressDialog.dismiss()
    }

    override fun showSubmitError() {
        val message = resources.getString(R.string.error_submit_age_gender)
        val btnTopTxt = resources.getString(R.string.cta_try_again)
        val btmRightTxt = resources.getString(R.string.cta_close)

        // Only the negative button closes the screen, because the positive button is given no
        // callback here.
        createAlertDialog(this, message, positiveText = btnTopTxt, negativeText = btmRightTxt,
            onNegativeClick = { finish() }).show()
    }

    private fun showAgeDialog() {
        // The starting year is parsed from the year text; if that text is empty or not a number,
        // it falls back to the current year minus 13, so current year Y gives Y−13, the newest
        // year allowed.
        val currentAge = try {
            binding.textYear.text.toString()
                .toInt()
        } catch (e: NumberFormatException) {
            val currentYear = Calendar.getInstance()
                .get(Calendar.YEAR)
            currentYear - 13
        }

        // Each dialog gets a new binding, and submitAge reads whichever binding was inflated last.
        dialogAgeView = DialogAgeBinding.inflate(LayoutInflater.from(this), binding.ageContainer)
        // The wheel runs without wrapping from Y−80 to Y−13 for current year Y, and NumberPicker
        // clamps a starting value that falls outside that range.
        with(dialogAgeView.pickerYear) {
            minValue = Calendar.getInstance()
                .get(Calendar.YEAR) - 80
            maxValue = Calendar.getInstance()
                .get(Calendar.YEAR) - 13
            wrapSelectorWheel = false
            value = currentAge
        }

        val alertDialogMessage = resources.getString(R.string.your_age_hint)
        val positiveBtnTxt = resources.getString(R.string.cta_save)
        val positiveCallback = { submitAge() }
        val negativeBtnTxt = resources.getString(R.string.cta_cancel)

        val selectAgeDialog = createAlertDialog(this, alertDialogMessage,
            positiveText = positiveBtnTxt, onPositiveClick = positiveCallback, negativeText = negativeBtnTxt)
        selectAgeDialog.setView(dialogAgeView.root)
        selectAgeDialog.show()
    }

    private fun submitAge() {
        // The picker value is a year, not an age, and dialogAgeView is lateinit, so showAgeDialog
        // must have run first.
        val age = dialogAgeView.pickerYear.value
        getPresenter().setBirthYear(age)
    }

    companion object {
        /**
         * The birth year sent to the presenter when the user backs out of the screen.
         */
        const val INITIAL_VALUE = 0
    }
}
