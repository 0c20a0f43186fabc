/*
 * Checks that a StickerBox loaded for content 10 under "livestreamings/7" fills its grid and tabs,
 * and passes a picked sticker's id to onStickerSelected. The box is measured and laid out at 1080
 * by 800 before the grid is touched, because a RecyclerView has no child views until layout. The
 * test then clicks the grid's second cell and the preview. It asserts the item count, the tab
 * count, the id looked up for "laugh" and that exactly one id reached the listener.
 */
package com.pribetix.android.watch.commentbox.view

import android.view.View
import android.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StickerBoxTest {

    @Test
    fun showsTheCommonPacksAndTheContentsOwnAndHandsAPickedStickerToItsListener() = runBlocking {
        Creator()
        // The MaterialComponents theme wrapper is needed because the box holds a TabLayout, which
        // a Material theme must be present to inflate.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val box = StickerBox(context, null)
        val picked = mutableListOf<String>()
        box.onStickerSelected = { picked += it }

        box.loadStickers(this, 10, "livestreamings/7")
        box.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        box.layout(0, 0, 1080, 800)
        val grid = box.findViewById<RecyclerView>(R.id.recycler_view)!!
        grid.getChildAt(1)!!.performClick()
        box.findViewById<View>(R.id.sticker_preview)!!.performClick()

        assertEquals(3, grid.adapter!!.itemCount)
        // the common pack and the live stream's own
        assertEquals(2, box.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs)!!.tabCount)
        assertEquals("102", box.findEmoticon("laugh")!!.id)
        assertEquals(listOf("102"), picked)
    }
}
