/*
 * Shows a dialog that collects a birth year and a gender and hands them to the presenter. The
 * presenter answers through the view methods with errors and the saving state. showWithMessage
 * must run first, because it sets the content view that every later findViewById depends on. It
 * also attaches the dialog to the presenter and reports when the dialog is shown.
 */
package dialog

import agegender.AgeGenderUpdatePresenter
import agegender.AgeGenderUpdateView
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import android.widget.RadioGroup
import android.widget.TextView
import com.pribetix.android.R
import java.util.Calendar

/** Asks for the birth year (13 to 80 years back) and the gender, with the caller's message. */
class AgeGenderUpdateDialog(context: Context, private val presenter: AgeGenderUpdatePresenter) : Dialog(context), AgeGenderUpdateView {

    fun showWithMessage(message: String) {
        setContentView(R.layout.dialog_age_gender_update)
        findViewById<TextView>(R.id.age_gender_message)!!.text = message
        // The range is fixed when the dialog opens: 80 to 13 years before the current year.
        // Wrapping is off, so scrolling stops at either end, and the picker starts at the latest
        // year, age 13.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val picker = findViewById<NumberPicker>(R.id.age_gender_year)!!.apply {
            minValue = year - 80
            maxValue = year - 13
            wrapSelectorWheel = false
            value = maxValue
        }
        val gender = findViewById<RadioGroup>(R.id.age_gender_gender)!!
        findViewById<Button>(R.id.age_gender_save)!!.setOnClickListener {
            // An unchecked group, or any other checked button, sends a null gender.
            presenter.save(picker.value, when (gender.checkedRadioButtonId) {
                R.id.age_gender_male -> "male"
                R.id.age_gender_female -> "female"
                else -> null
            })
        }
        // The view is attached before show, so calls made from dialogShown reach this dialog.
        presenter.attachView(this)
        setOnShowListener { presenter.dialogShown() }
        show()
    }

    override fun showGenderRequired() = showError(R.string.age_gender_choose_gender)

    override fun showSaveError() = showError(R.string.age_gender_save_failed)

    /**
     * Both errors share one text view, so a later error replaces the earlier message.
     */
    private fun showError(message: Int) {
        findViewById<TextView>(R.id.age_gender_error)!!.apply {
            setText(message)
            visibility = View.VISIBLE
        }
    }

    /**
     * The save button is disabled while saving, so a tap during a save does nothing.
     */
    override fun setSaving(saving: Boolean) {
        findViewById<Button>(R.id.age_gender_save)!!.isEnabled = !saving
    }
}
