/*
 * Builds the design kit's VidiKitTextField and VidioButton under the app theme and checks what the
 * identity screens rely on. The field shows its label, hides its help view when no help is given,
 * puts the hint on its inner input and passes its enabled state down to it. The button delivers
 * clicks and loses its elevation once disabled.
 */
package com.pribetix.vidikit

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import com.pribetix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The design-kit text field and button, placed as the identity screens place them. */
@RunWith(RobolectricTestRunner::class)
class DesignKitViewsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun textFieldShowsItsLabelAndTypedTextAndDisablesItsInput() {
        // An attribute set built in code in place of XML, giving only vk_label and vk_hint; with
        // no help given, the help view is expected to be GONE.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.vk_label, "Name")
            .addAttribute(R.attr.vk_hint, "Your name")
            .build()
        val field = VidiKitTextField(context, attrs)

        assertEquals("Name", field.findViewById<TextView>(R.id.label)!!.text.toString())
        assertEquals(View.GONE, field.findViewById<View>(R.id.help)!!.visibility)
        assertEquals("Your name", field.input.hint.toString())
        field.input.setText("Ann")
        assertEquals("Ann", field.input.text.toString())

        // Disabling the field must disable its inner input as well.
        field.isEnabled = false
        assertFalse(field.input.isEnabled)
    }

    @Test
    fun buttonClickReachesItsHandlerAndADisabledOneLosesElevation() {
        val button = VidioButton(context, null)
        var clicks = 0
        button.setOnClickListener { clicks++ }
        button.performClick()
        assertEquals(1, clicks)
        assertTrue(button.elevation > 0f)

        // Disabled before setVariant, so re-applying a variant must keep the disabled look:
        // elevation has to stay 0.
        button.isEnabled = false
        button.setVariant(ButtonVariant.PRIMARY)
        assertEquals(0f, button.elevation, 0f)
    }
}
