/*
 * Shows a live stream's section items as a vertical list and passes every list callback on to a
 * SectionListPresenter. bindPresenter must run first: it fetches the presenter from the
 * ComponentHolder, attaches and starts it, and hooks a scroll tracker onto the enclosing
 * NestedScrollView. The presenter then pushes rows back through setItems. Calls such as
 * showSection or addItem made before binding throw, because the presenter is a lateinit field,
 * while onDetachedFromWindow checks for this and destroys the presenter only if it was bound.
 */
package com.pribetix.android.watch.newplayer.livestream.presenter.sectionlist

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gn.SectionItemModel.SectionItem
import gn.SectionType
import hl.ItemEvent
import on.PresenterKeys
import qn.ComponentHolder
import vn.NestedScrollTracker
import vn.SectionAdapter
import vn.SectionItemsView
import vn.SectionListPresenter
import vn.SectionListView

class LiveStreamSectionContainerView : RecyclerView, SectionListView, SectionItemsView {
  private lateinit var presenter: SectionListPresenter
  private val adapter by lazy { SectionAdapter(this) }

  constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, -1)
  constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
    layoutManager = LinearLayoutManager(context)
    setAdapter(adapter)
    // Scrolling is left to the enclosing NestedScrollView, which bindPresenter tracks in place of
    // this list.
    isNestedScrollingEnabled = false
  }

  override fun setItems(listOfViewObject: ArrayList<Any?>) {
    adapter.setItems(listOfViewObject)
  }

  override fun onItemUpdated(updatedItem: ItemEvent) {
    presenter.onItemUpdated(updatedItem)
  }

  fun bindPresenter(holder: ComponentHolder) {
    val presenter = holder.getComponent(PresenterKeys.SECTION_LIST) as SectionListPresenter
    this.presenter = presenter
    presenter.attachView(this)
    presenter.start()
    // Requires this view to sit exactly two levels inside a NestedScrollView; any other layout
    // fails the cast here.
    val scrollContainer = parent.parent as NestedScrollView
    val nestedScrollTracker = NestedScrollTracker(scrollContainer)
    nestedScrollTracker.track(ScrollListener(this))
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Asks for a fresh layout so the rows are measured again for the new configuration.
    layoutManager?.requestLayout()
  }

  companion object {
    // Gives the scroll listener access to the presenter.
    fun getPresenter(view: LiveStreamSectionContainerView): SectionListPresenter? {
      // Reading this before bindPresenter throws rather than returning null, since the field is
      // lateinit.
      return view.presenter
    }
  }

  override fun onDetachedFromWindow() {
    if (::presenter.isInitialized) {
      presenter.destroy()
    }
    super.onDetachedFromWindow()
  }

  override fun showSection(sectionType: SectionType) {
    presenter.showSection(sectionType)
  }

  override fun addItem(item: SectionItem) {
    presenter.addItem(item)
  }

  override fun onItemInserted(absoluteAdapterPosition: Int, count: Long) {
    presenter.onItemInserted(absoluteAdapterPosition, count)
  }

  override fun onItemRemoved(position: Int, childCount: Long) {
    presenter.handleItemRemoved(position, childCount)
  }

}
