/*
 * A sticker picker for a comment box. It fills a tab strip and two lookup maps from an injected
 * sticker source, shows stickers in a horizontal grid, and opens a preview overlay when a sticker
 * is tapped. A second tap on the same sticker, or a tap on the preview image, reports the sticker
 * id through onStickerSelected. Preview state is kept in selectedStickerId and in whether
 * previewBinding.root currently has a parent, and onVisibilityChanged reports the preview being
 * shown or hidden. loadStickers runs once, from a coroutine on the caller's dispatcher.
 */
package com.pribetix.android.watch.commentbox.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.pribetix.android.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.StickerBoxBinding
import databinding.StickerPreviewBinding
import viewutil.loadImage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import reactive.StickerDisposable
import stickers.StickerAdapter
import storage.StickerDatabaseAccessor
import threading.StickerDispatcher
import tracking.StickerEventTracker

@AndroidEntryPoint(FrameLayout::class)
class StickerBox : Hilt_StickerBox {

  /**
   * These are set only by inject() in the constructor, which is skipped in edit mode. Reading them
   * there throws UninitializedPropertyAccessException.
   */
  @Inject lateinit var databaseAccessor: StickerDatabaseAccessor
  @Inject lateinit var dispatcher: StickerDispatcher
  @Inject lateinit var eventTracker: StickerEventTracker
  internal val adapter: StickerAdapter by lazy { StickerAdapter() }
  /**
   * This stays null until the load flow first emits, so findEmoticon returns null before then.
   */
  private var emoticonMap: HashMap<String, StickerItem>? = null
  var onStickerSelected: (String) -> Unit = {}
  var onVisibilityChanged: (Boolean) -> Unit = {}
  private val previewBinding: StickerPreviewBinding = StickerPreviewBinding.inflate(LayoutInflater.from(context), this)
  private var selectedStickerId: String? = null
  private var stickerMap: HashMap<String, StickerItem>? = null
  private var tabSelectedListener: StickerTabListener? = null
  private val disposable: StickerDisposable by lazy { StickerDisposable() }
  private val binding: StickerBoxBinding = StickerBoxBinding.inflate(LayoutInflater.from(context), this)
  /**
   * It is never reset, so every call to loadStickers after the first returns at once, even after
   * dispose.
   */
  private var loadStarted:Boolean = false

  constructor(context: Context, attrs: AttributeSet?) : this(context,attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttribute: Int) : super(context, attrs, defStyleAttribute) {
    if (!isInEditMode) {
      inject()
    }

    binding.recyclerView.adapter = adapter
    // A span count of 2 with HORIZONTAL orientation gives two rows that scroll sideways.
    binding.recyclerView.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
    adapter.setOnItemClickListener { bindStickerPreview(it.item) }
  }

  override fun setVisibility(visibility: Int) {
    if (visibility == View.VISIBLE) {
      adapter.notifyDataSetChanged()
    }
    super.setVisibility(visibility)
  }

  fun dispose() {
    disposable.dispose()

  }

  // The first call removes the preview, the second one then hides the box itself.
  fun dismissPreview() {
    // If no preview is attached but the box is visible, the first call already hides the box. The
    // second call then returns false and still fires onVisibilityChanged(false).
    if (hidePreview()) {
      hidePreview()
    }
  }

  fun findEmoticon(content:String):StickerItem? {
    return emoticonMap?.get(content)

  }

  fun getSelectedStickerId():String? {
    return selectedStickerId

  }

  /**
   * Unlike hidePreview, this always detaches from stickerContainer and never changes the box's own
   * visibility.
   */
  fun removePreview() {
    selectedStickerId = null
    binding.stickerContainer.removeView(previewBinding.root)
    onVisibilityChanged(false)

  }

  private fun bindStickerPreview(item: StickerItem) {
    previewBinding.stickerPreview.contentDescription = item.id
    previewBinding.stickerPreview.loadImage(item.imageUrl)
        .placeholder(R.drawable.progress_animation)
        .start()
    onVisibilityChanged(true)

    previewBinding.root.layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT)
        .also { it.gravity = Gravity.CENTER_HORIZONTAL }
    // addView throws if the child already has a parent, so the shared preview view is attached
    // only once.
    if (previewBinding.root.parent == null) {
      binding.stickerContainer.addView(previewBinding.root)
    }
    // A tap on the surrounding area dismisses the preview, while a tap on the image sends the
    // sticker.
    previewBinding.root.setOnClickListener { removePreview() }
    previewBinding.stickerPreview.setOnClickListener { selectSticker(item) }
    // Selecting the same sticker twice sends it right away.
    when (selectedStickerId) {
      item.id -> {
        onStickerSelected(item.id)
        selectedStickerId = null
        hidePreview()
      }
      else -> { selectedStickerId = item.id }
    }

  }

  private fun bindTabs(tabs: StickerTabs) {
    binding.tabs.removeAllTabs()

    val listener = StickerTabListener(this, tabs)

    // The old listener is removed first, so tab selections never reach a listener built for the
    // previous tabs.
    tabSelectedListener?.let { binding.tabs.removeOnTabSelectedListener(it) }
    tabSelectedListener = listener
    binding.tabs.addOnTabSelectedListener(listener)

    tabs.items.forEach {
      val tab = binding.tabs.newTab().setCustomView(R.layout.view_emoticons_tab_item)
      tab.customView?.findViewById<ImageView?>(R.id.item)?.let { iv ->
        iv.loadImage(it.imageUrl)
            .placeholder(R.drawable.progress_animation)
            .start()
      }
      binding.tabs.addTab(tab)
    }
  }

  private fun hidePreview():Boolean {
    // The outcomes are: the preview is attached, so it is detached and the result is true; nothing
    // is attached and the box is visible, so the box is hidden and the result is true; otherwise
    // the result is false.
    val result = when (previewBinding.root.parent) {
      null -> when (visibility) {
        View.VISIBLE -> {
          visibility = View.GONE
          selectedStickerId = null
          true
        }
        else -> false
      }
      else -> {
        (previewBinding.root.parent as ViewGroup).removeView(previewBinding.root)
        selectedStickerId = null
        true
      }
    }
    onVisibilityChanged(false)
    return result
  }

  suspend fun loadStickers(scope:CoroutineScope,delay:Long,content:String) {
    // The flag is set before any suspension point, so a second call made while the first is still
    // collecting is also ignored.
    if (loadStarted)return
    loadStarted = true

    // The fetch runs concurrently on the io dispatcher and its result is discarded. With times 3
    // it makes at most two attempts.
    scope.launch(dispatcher.io) { retryWithDelay(3, delay) { databaseAccessor.stickerSource().fetch(content) } }

    // The map steps run on dispatcher.io because of flowOn, but collect runs in the caller's
    // context. bindTabs touches views, so the caller must be on the main thread. This call
    // suspends for as long as the flow keeps emitting.
    databaseAccessor.stickerSource().load()
        .map { it.toStickerTabs() }
        .map { tabs ->
          setStickerMap(tabs.stickerMap)
          setEmoticonMap(tabs.emoticonMap)
          tabs
        }
        .flowOn(dispatcher.io)
        .collect { bindTabs(it) }

  }

  // Makes up to times - 1 attempts, waiting delayMillis after each failure; null when none succeeded.
  suspend fun <T : Any?> retryWithDelay(times: Int, delayMillis: Long, block: suspend () -> T): T? {
    // With times 3 there are two attempts, and a second failure still waits delayMillis before
    // null is returned. A times value of 1 or less returns null without calling block. A block
    // that returns null cannot be told apart from failure.
    repeat(times - 1) {
      try {
        return block()

      } catch (e: Throwable) {
      }
      delay(delayMillis)
    }
    return null

  }

  private fun selectSticker(item: StickerItem) {
    // The selection is cleared before the id is reported, so a later preview starts fresh.
    removePreview()
    onStickerSelected(item.id)

  }

  private fun setEmoticonMap(map: HashMap<String, StickerItem>) {
    emoticonMap = map

  }

  private fun setStickerMap(map: HashMap<String, StickerItem>) {
    stickerMap = map

  }

  companion object {
    const val NO_VALUE = 0

  }
}
