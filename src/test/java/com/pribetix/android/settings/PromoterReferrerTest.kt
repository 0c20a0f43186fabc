package com.pribetix.android.settings

import android.os.Build
import android.widget.Button
import android.widget.EditText
import com.google.gson.JsonParser
import com.jalsafen.plentycore.PlentyCore
import com.jalsafen.plentycore.database.PlentyDatabase
import com.pribetix.android.R
import com.pribetix.android.settings.promoter.PromoterReferrerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The promoter referral form: a promoter's ID goes out as an analytics event. */
@RunWith(RobolectricTestRunner::class)
class PromoterReferrerTest {
    private var screen: ActivityController<PromoterReferrerActivity>? = null

    init {
        // Each test starts on a new event store: the store and its database are process singletons.
        PlentyCore::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        PlentyDatabase::class.java.getDeclaredField("dbInstance").apply { isAccessible = true }.set(null, null)
        RuntimeEnvironment.getApplication().deleteDatabase("com.jalsafen.plentydb") // the file outlives the test
    }

    @After
    fun close() {
        screen?.close()
    }

    private fun open() = Robolectric.buildActivity(PromoterReferrerActivity::class.java).setup().also { screen = it }.get()

    @Test
    fun submittedReferralIsStoredAsAnEvent() {
        val activity = open()
        assertEquals(Build.MANUFACTURER, activity.findViewById<EditText>(R.id.etRetailer)!!.text.toString())
        activity.findViewById<EditText>(R.id.etNik)!!.setText("3174")
        activity.findViewById<Button>(R.id.btnSubmit)!!.performClick()

        assertTrue(activity.isFinishing)
        assertEquals("Thank you, your referral has been sent", ShadowToast.getTextOfLatestToast())
        // an event an earlier test's page still sends may land beside it: the referral's is the one onboarding event
        val event = PlentyCore.openPlentyCore(RuntimeEnvironment.getApplication()).getEvents(10).get().single { it.name == "VIDIO::ONBOARDING" }
        val payload = JsonParser.parseString(event.payload).asJsonObject
        assertEquals("3174", payload["samsung_referral"].asString)
        assertEquals(Build.MANUFACTURER, payload["nama_retailer"].asString)
    }

    @Test
    fun blankIdKeepsSubmitOff() {
        val activity = open()
        val nik = activity.findViewById<EditText>(R.id.etNik)!!
        val submit = activity.findViewById<Button>(R.id.btnSubmit)!!
        nik.setText("12")
        assertTrue(submit.isEnabled)
        nik.setText("   ")
        assertFalse(submit.isEnabled)
    }
}
