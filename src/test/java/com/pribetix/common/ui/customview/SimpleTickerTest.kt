/*
 * Checks that the ticker custom view applies its styled attributes. The text and primary colour go
 * to the text view, and the subtitle and icon stay hidden unless they are given. Each ticker is
 * built from a Robolectric attribute set and then finished by hand, since no inflater calls
 * onFinishInflate on a view built in code.
 */
package com.pribetix.common.ui.customview

import android.view.View
import android.widget.TextView
import com.pribetix.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SimpleTickerTest {

    private fun ticker(vararg attributes: Pair<Int, String>): SimpleTicker {
        val attrs = Robolectric.buildAttributeSet().apply { attributes.forEach { addAttribute(it.first, it.second) } }.build()
        return SimpleTicker(RuntimeEnvironment.getApplication(), attrs).also {
            // onFinishInflate is protected in View, so it is called by reflection; invoke still
            // dispatches to the ticker's own override.
            View::class.java.getDeclaredMethod("onFinishInflate").apply { isAccessible = true }.invoke(it)
        }
    }

    @Test
    fun showsItsTextAndHidesTheMissingSubtitleAndIcon() {
        val ticker = ticker(R.attr.tickerText to "Match starts at 19:00", R.attr.tickerPrimaryTextColor to "#FF00FF00")
        val text = ticker.findViewById<TextView>(R.id.tv_text)!!
        assertEquals("Match starts at 19:00", text.text.toString())
        // The ARGB string "#FF00FF00" parses to 0xFF00FF00; toInt turns that Long literal into the
        // signed Int that the colour getter returns.
        assertEquals(0xFF00FF00.toInt(), text.currentTextColor)
        assertEquals(View.GONE, ticker.findViewById<View>(R.id.tv_subtitle)!!.visibility)
        assertEquals(View.GONE, ticker.findViewById<View>(R.id.iv_icon)!!.visibility)

        // Giving a subtitle attribute is what makes the subtitle view visible; the icon is not
        // checked in this case.
        val withSubtitle = ticker(R.attr.tickerText to "Live", R.attr.tickerSubtitle to "Watch now")
        assertEquals(View.VISIBLE, withSubtitle.findViewById<View>(R.id.tv_subtitle)!!.visibility)
        assertEquals("Watch now", withSubtitle.findViewById<TextView>(R.id.tv_subtitle)!!.text.toString())
    }
}
