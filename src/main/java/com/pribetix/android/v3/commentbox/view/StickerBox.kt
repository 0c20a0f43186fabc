/*
 * Shows a sticker picker: one tab per sticker pack above a two-row, sideways-scrolling grid of
 * that pack's stickers. Packs are built once from the catalog by buildStickerGroups and handed to
 * populateTabs, whose tab listener swaps the adapter's items. A sticker click stores its name and
 * attaches a preview. dismissPreview then closes the preview first and the whole box next,
 * clearing the selection each time.
 */
package com.pribetix.android.v3.commentbox.view

import android.content.Context
import android.support.design.widget.TabLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.pribetix.android.R
import com.pribetix.android.resources.ViewIds
import com.pribetix.android.v3.commons.BeyondOmnipotenceAdapter
import com.pribetix.android.v3.live.StickerCatalog
import com.pribetix.android.v3.live.StickerGroup
import com.pribetix.android.v3.live.StickerGroupList

class StickerBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val adapter: BeyondOmnipotenceAdapter<Pair<String, Int>> by lazy { BeyondOmnipotenceAdapter<Pair<String, Int>>() }
    private var selectedSticker: String? = null

    // Preview of the picked sticker, attached on demand
    private val previewContainer: View by lazy {
        // Inflated with attachToRoot false, so it stays detached until the first sticker click
        // adds it.
        LayoutInflater.from(context).inflate(R.layout.view_sticker_preview, this, false)
    }

    var onStickerSend: (String) -> Unit = { }

    init {
        val inflater = LayoutInflater.from(getContext())
        inflater.inflate(R.layout.view_sticker_box, this)

        findViewById<RecyclerView>(ViewIds.rvPlayground).adapter = adapter
        // For a horizontal grid the span count is the number of rows, so stickers fill two rows
        // and scroll sideways.
        findViewById<RecyclerView>(ViewIds.rvPlayground).layoutManager = GridLayoutManager(getContext(), COUNT_GRID_COLUMN, GridLayoutManager.HORIZONTAL, false)

        adapter.setOnItemClick { sticker ->
            selectedSticker = sticker.first
            // One preview instance is reused, so it is added only while it has no parent; adding a
            // child that already has a parent throws.
            if (previewContainer.parent == null) {
                addView(previewContainer)
            }
        }

        populateTabs(buildStickerGroups())

        rootView
    }

    private fun populateTabs(groupList: StickerGroupList) {
        findViewById<TabLayout>(ViewIds.tlContainer).removeAllTabs()
        // Tabs are added in group order, so in the listener below a tab's position is its group's
        // index in groupList.groups.
        groupList.groups.forEach { g ->
            val tab = findViewById<TabLayout>(ViewIds.tlContainer).newTab().setCustomView(R.layout.view_emoticons_tab_item)
            tab.customView?.findViewById<ImageView?>(ViewIds.ivThumbnail)
                ?.setImageResource(g.iconRes)
            findViewById<TabLayout>(ViewIds.tlContainer).addTab(tab)
        }

        tabSelectedListener?.let { findViewById<TabLayout>(ViewIds.tlContainer).removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                adapter.items = groupList.groups[tab.position].stickers
                adapter.notifyDataSetChanged()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        }
        findViewById<TabLayout>(ViewIds.tlContainer).addOnTabSelectedListener(tabSelectedListener!!)

        // Shows the first group before any tab event; first() throws if the list holds no groups.
        adapter.items = groupList.groups.first().stickers
        adapter.notifyDataSetChanged()
    }

    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    companion object {
        private const val COUNT_GRID_COLUMN = 2

        // Groups the catalog stickers by the thumbnail of their pack
        private fun buildStickerGroups(): StickerGroupList {
            val stickers = StickerCatalog.stickers().toList()
            // groupBy keeps first-appearance order, so tabs follow the catalog. Example: names
            // "candy_2", "cotton_1", "star" give groups keyed by the candy, cotton and klub
            // thumbnails in that order; any name without either prefix falls into the klub group.
            val stickerResourceIds = stickers.groupBy { s ->
                when {
                    s.first.startsWith("cotton") -> R.drawable.vec_sc_cotton_thumbnail
                    s.first.startsWith("candy") -> R.drawable.vec_sc_candy_thumbnail
                    else -> R.drawable.vec_sc_klub_thumbnail
                }
            }

            return stickerResourceIds.toList().map {
                StickerGroup(it.first, it.second)
            }.let(::StickerGroupList)
        }
    }

    fun getSelectedSticker(): String? {
        return selectedSticker
    }

    /**
     * Closes one layer per call: an attached preview is removed, else a visible box is hidden.
     * Either way the selection is cleared and true is returned; false means nothing was open.
     */
    fun dismissPreview(): Boolean {
        if (previewContainer.parent != null) {
            val parent = previewContainer.parent as ViewGroup
            parent.removeView(previewContainer)
            selectedSticker = null
            return true
        } else if (visibility == View.VISIBLE) {
            visibility = View.GONE
            selectedSticker = null
            return true
        }
        return false
    }

    /**
     * The second call runs only if the first closed something, so a box showing a preview loses it
     * and then hides. If the first call already hid the box, the second finds nothing and dismiss
     * still returns true.
     */
    fun dismiss(): Boolean = dismissPreview().also { if (it) dismissPreview() }

    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) adapter.notifyDataSetChanged()
        super.setVisibility(visibility)
    }
}
