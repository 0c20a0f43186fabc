package vn

import com.pribetix.android.v3.live.internal.LiveStreamingApi
import gn.SectionItemModel.SectionItem
import gn.SectionType
import hl.ItemEvent
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Fills the live page's section list: the other live streams on now, [PAGE] at a time as the page
 * is scrolled to its end; a tapped one plays on the page ([openLiveStream]).
 */
class SectionListPresenter(
    private val liveStreamingApi: LiveStreamingApi,
    private val liveStreamId: Long,
    private val openLiveStream: (Long) -> Unit,
) {
    companion object {
        const val PAGE = 10
    }

    private var view: SectionListView? = null
    private var loading: Subscription? = null
    private var loaded: List<SectionItem> = emptyList()
    private var shown = 0
    private val rows = ArrayList<Any?>()

    fun attachView(view: SectionListView) {
        this.view = view
    }

    /** Loads the other live streams; a failed load leaves the list empty. */
    fun start() {
        loading = liveStreamingApi.getLiveStreamings()
            .map { response ->
                response.liveStreamings.filter { it.id.toLong() != liveStreamId }
                    .map { SectionItem(it.id.toLong(), it.title, SectionType.OTHER_LIVE_STREAMS) }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                loaded = items
                shown = 0
                rows.clear()
                loadMore()
            }, { })
    }

    /** Shows the next page of the live streams loaded. */
    fun loadMore() {
        val next = loaded.drop(shown).take(PAGE)
        if (next.isEmpty()) return
        showSection(SectionType.OTHER_LIVE_STREAMS)
        val at = rows.size
        next.forEach(::addItem)
        onItemInserted(at, next.size.toLong())
    }

    fun showSection(sectionType: SectionType) {
        if (sectionType !in rows) {
            rows.add(sectionType)
            view?.setItems(ArrayList(rows))
        }
    }

    fun addItem(item: SectionItem) {
        rows.add(item)
        view?.setItems(ArrayList(rows))
    }

    /** [count] rows were added at [absoluteAdapterPosition]: they count as shown. */
    fun onItemInserted(absoluteAdapterPosition: Int, count: Long) {
        shown += count.toInt()
    }

    /** The row at [position] is gone; a section left with no rows ([childCount]) goes too. */
    fun handleItemRemoved(position: Int, childCount: Long) {
        if (position !in rows.indices) return
        val removed = rows.removeAt(position) as? SectionItem
        if (removed != null && childCount == 0L) rows.remove(removed.sectionType)
        view?.setItems(ArrayList(rows))
    }

    fun onItemUpdated(updatedItem: ItemEvent) {
        when (updatedItem) {
            is ItemEvent.Clicked -> openLiveStream(updatedItem.id)
        }
    }

    fun destroy() {
        loading?.unsubscribe()
        view = null
    }
}
