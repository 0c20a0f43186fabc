package com.pribetix.android.watch.commentbox.view

import com.google.android.material.tabs.TabLayout
import com.pribetix.platform.gateway.responses.StickerResponse

/** One tab per sticker pack; the maps find a sticker by its id and by its keyword. */
class StickerTabs(
    val items: List<StickerTab>,
    val stickerMap: HashMap<String, StickerItem>,
    val emoticonMap: HashMap<String, StickerItem>
)

class StickerTab(val imageUrl: String, val stickers: List<StickerItem>)

fun StickerResponse.toStickerTabs(): StickerTabs {
    val stickerMap = HashMap<String, StickerItem>()
    val emoticonMap = HashMap<String, StickerItem>()
    val tabs = stickerPacks.map { pack ->
        StickerTab(pack.image, pack.stickerItems.map { sticker ->
            StickerItem(sticker.id.toString(), sticker.image).also {
                stickerMap[it.id] = it
                emoticonMap[sticker.keyword] = it
            }
        })
    }
    return StickerTabs(tabs, stickerMap, emoticonMap)
}

/** Shows the stickers of the selected tab's pack in the box's grid. */
class StickerTabListener(private val box: StickerBox, private val tabs: StickerTabs) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        box.adapter.items = tabs.items[tab.position].stickers
        box.adapter.notifyDataSetChanged()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
