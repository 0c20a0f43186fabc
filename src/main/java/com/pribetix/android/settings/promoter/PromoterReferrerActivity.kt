/*
 * Screen where a promoter enters an ID and submits a referral, with the retailer and model fields
 * prefilled from the device's build info. Typing in the ID field turns the submit button on or
 * off. Submitting sends one tracker event with the ID and retailer, shows a toast and closes the
 * screen.
 */
package com.pribetix.android.settings.promoter

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import com.pribetix.android.R
import databinding.ActivityPromoterReferrerBinding
import extensions.onTextChanged
import javax.inject.Inject
import theme.ThemeApplier
import event.TrackerEvent
import usecase.SendTrackerUseCase

class PromoterReferrerActivity: Hilt_PromoterReferrerActivity() {

    private lateinit var binding: ActivityPromoterReferrerBinding

    @Inject
    lateinit var sendTracker: SendTrackerUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applies the activity theme before the content view is inflated
        ThemeApplier.apply(this, 3)
        super.onCreate(savedInstanceState)
        binding = ActivityPromoterReferrerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.btnSubmit.setOnClickListener { submitReferral() }
        // The button stays enabled only while the ID text is non-blank, so whitespace alone keeps
        // it off.
        binding.etNik.onTextChanged { updateSubmitButton(it) }
        // submitReferral reads this field back as the retailer name, so the device manufacturer is
        // sent unless the field is edited.
        binding.etRetailer.text = Build.MANUFACTURER
        binding.etModel.text = Build.MODEL
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressedDispatcher.onBackPressed()
        }
        // The super result is returned even after the home item is handled here.
        return super.onOptionsItemSelected(item)
    }

    private fun updateSubmitButton(it: String) {
        binding.btnSubmit.isEnabled = !it.isBlank()
    }

    private fun submitReferral() {
        val nik = binding.etNik.text.toString()
        val retailer = binding.etRetailer.text.toString()

        // The builder is given the property map and marked immediate() before build(), and only
        // the built event reaches the use case.
        val tracker = TrackerEvent.Builder("VIDIO::ONBOARDING")
        val additionalProperty = buildMap {
            put("samsung_referral", nik)
            put("nama_retailer", retailer)
        }
        tracker.properties(additionalProperty)
        tracker.immediate()
        sendTracker(tracker.build())

        Toast.makeText(this, R.string.promoter_referrer_toast_message, Toast.LENGTH_LONG).show()
        // The toast is created before finish, so it still shows after the activity closes.
        finish()
    }

    private fun sendTracker(buildModel: TrackerEvent) {
        sendTracker.send(buildModel)
    }
}
