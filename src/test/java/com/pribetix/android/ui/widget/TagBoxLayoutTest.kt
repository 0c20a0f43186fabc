package com.pribetix.android.ui.widget

import android.widget.LinearLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.pribetix.android.v2.watch.tag.Tag
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TagBoxLayoutTest {
    private val box = TagBoxLayout(RuntimeEnvironment.getApplication())

    private fun row(index: Int) = box.getChildAt(index) as LinearLayout

    @Test
    fun aClickedTagGoesToTheListener() {
        val clicked = mutableListOf<Tag>()
        box.setOnItemClickListener { clicked += it }
        box.addTag(Tag("1", "drama"))
        box.addTag(Tag("2", "comedy"))
        row(0).getChildAt(1).performClick()
        assertEquals(listOf(Tag("2", "comedy")), clicked)
    }

    @Test
    fun aTagThatFitsOnlyWithoutItsPaddingStartsANewRow() {
        // Display width less 64dp leaves room for the first tag with its 32dp, and for the second
        // tag's text, but not for the second tag's 32dp as well.
        val probe = TextView(box.context).paint
        val room = box.resources.displayMetrics.widthPixels - 64 * box.resources.displayMetrics.density
        val pad = 32 * box.resources.displayMetrics.density
        var name = "a"
        while (probe.measureText(name) < (room - 2 * pad) / 2 + pad / 4) name += "a"
        box.addTag(Tag("1", name))
        box.addTag(Tag("2", name))
        assertEquals(2, box.childCount)
    }
}
