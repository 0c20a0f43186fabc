/*
 * Builds the comment input bar with a sticker panel that takes the place of the soft keyboard.
 * Construction inflates the layout, reads the idle emoticon icon from styled attributes and wires
 * the views; a global layout listener records the largest hidden window height as keyboardHeight
 * and sizes the closed panel to it. Catalog stickers are grouped into tabs by a thumbnail chosen
 * from their key, and populateTabs loads the selected tab's stickers into the grid adapter. The
 * emoticon button toggles between panel and keyboard, or calls loginClickListener when
 * setContentType has not marked the box interactive, and updateEmoticonIcon shows which one is
 * active.
 */
package com.pribetix.android.v3.commentbox.view

import android.content.Context
import android.graphics.Rect
import android.support.design.widget.TabLayout
import android.support.v7.widget.GridLayoutManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import com.pribetix.android.AppSchedulers
import com.pribetix.android.R
import com.pribetix.android.resources.Styleables
import com.pribetix.android.v3.Feature
import com.pribetix.android.v3.WhitelistConfig
import com.pribetix.android.v3.live.StickerCatalog
import com.pribetix.android.v3.live.StickerGroup
import com.pribetix.android.v3.live.StickerGroupList
import kotlinx.android.synthetic.main.view_comment_box_sticker.view.*
import kotlinx.android.synthetic.main.view_emoticons_tab_item.view.*
import rx.android.schedulers.AndroidSchedulers
import timber.log.Timber

class CommentStickerBox @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), EmoticonsGridAdapter.IconSelectionListener {

    /**
     * Null when no context is given; both uses go through a safe call, so showing or hiding the
     * keyboard then does nothing.
     */
    private val inputMethodManager = context?.getSystemService(
        Context.INPUT_METHOD_SERVICE) as InputMethodManager?

    var loginClickListener: OnClickListener? = null
        set(value) {
            field = value
            loginBar.setOnClickListener(value)
        }
    var trackerSticker: StickerTrackerListener? = null
    var onStickerClick: StickerClickListener? = null
    /**
     * Receives the editor action id and the current text; its result is returned from the editor
     * action listener, and false is returned when it is unset.
     */
    var imeAction: ((Int, String) -> Boolean)? = null
    /**
     * The setter binds the value to buttonSwitchCamera, which setContentType shows only for
     * BROADCASTER.
     */
    var onSwitchCameraClick: OnClickListener? = null
        set(value) {
            field = value
            buttonSwitchCamera.setOnClickListener(value)
        }

    var onDismissTable: (() -> Unit)? = null
    var onShowTable: (() -> Unit)? = null
    var onDismissKeyboard: (() -> Unit)? = null
    var onShowKeyboard: (() -> Unit)? = null
    /**
     * Largest hidden-window height seen so far; updateContainerHeight only ever raises it, and it
     * becomes the panel height.
     */
    var keyboardHeight = 0
    /**
     * Set true when the panel closes to show the keyboard and false in hideKeyboard; read by
     * updateEmoticonIcon and the back-key handler.
     */
    var keyboardShown = false
    /**
     * Set by setContentType; while false the emoticon button acts as a login prompt instead of
     * toggling the panel.
     */
    private var interactive = false
    /**
     * Holds the listener registered by populateTabs so the next call can remove it before adding a
     * new one.
     */
    var lastTabList: TabLayout.b? = null

    /**
     * Icon for the idle state, replaced at construction by the first CommentStickerBox styleable
     * attribute when it is present.
     */
    var emoticonId = R.drawable.ic_stikceremoticon


    private var contentType = ContentType.VOD

    /**
     * Created on first use, with the row and column counts read from integer resources; initViews
     * triggers it when binding listEmoticons.
     */
    private val adapterDelegate = lazy {
        EmoticonsGridAdapter(
            this.context.resources.getInteger(R.integer.horizontal_stickers),
            this.context.resources.getInteger(R.integer.vertical_stickers)
        )
    }

    private val adapter: EmoticonsGridAdapter
        get() = adapterDelegate.value

    lateinit var root: View

    init {
        root = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_comment_box_sticker, this)
        this.context.theme.obtainStyledAttributes(
            attrs, Styleables.CommentStickerBox, defStyleAttr, 0
        ).apply {
            emoticonId = getResourceId(0, R.drawable.ic_stikceremoticon)
            // initViews runs after emoticonId is read because its call to updateEmoticonIcon shows
            // that id; recycle follows once the attributes are no longer needed.
            initViews()
            recycle()
        }
    }

    private fun initViews() {
        // Back-key hook: when the keyboard was shown it refreshes the icon and notifies
        // onDismissKeyboard; the lambda always returns false.
        editTextComment.setListenerBack {
            if (keyboardShown) {
                CommentStickerBox.refreshIcon(this)
                onDismissKeyboard?.invoke()
            }
            false
        }
        buttonEmoticon.setOnClickListener {
            onStickerButtonClick(it)
        }
        updateEmoticonIcon()
        editTextComment.setOnClickListener { }
        editTextComment.onFocusChangeListener = OnFocusChangeListener { _, _ -> }
        editTextComment.setOnEditorActionListener { v, actionId, event ->
            imeAction?.invoke(actionId, v.text.toString()) ?: false
        }

        val container: LinearLayout = containerChat
        // Measures the hidden part of the window to size the sticker panel like the keyboard
        viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            //r will be populated with the coordinates of your view that area still visible.
            container.getWindowVisibleDisplayFrame(r)

            // Root view height minus visible frame height, e.g. a 1920 px root with a visible
            // frame from 0 to 1100 gives 820, the space covered by the keyboard.
            val heightDiff = container.rootView.height - (r.bottom - r.top)
            // Resizing only while the panel is closed makes the panel take the keyboard's height the
            // next time it opens.
            if (heightDiff > 0 && !isStickerContainerVisible()) { // when there is no difference there should be no keyboard
                CommentStickerBox.updateContainerHeight(this,heightDiff)
            }
        }
        listEmoticons.adapter = adapter
        listEmoticons.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
        // Stickers are grouped by a thumbnail picked from each key: keys containing "cotton"
        // first, then "candy", and all others fall into the third group. groupBy keeps first-seen
        // order, so tab order follows the catalog order.
        val stickers = StickerCatalog.list().toList()
        val groups = stickers.groupBy {
            when {
                it.first.contains("cotton") -> R.drawable.vec_sc_cotton_thumbnail
                it.first.contains("candy") -> R.drawable.vec_sc_candy_thumbnail
                else -> R.drawable.vec_sc_klub_thumbnail
            }
        }.toList().map {
            StickerGroup(it.first, it.second)
        }
        rx.k.a(StickerGroupList(groups))
            .b(AppSchedulers.io())
            .a(AndroidSchedulers.mainThread())
            .a( { groupList ->
                CommentStickerBox.populateTabs(this,groupList)
            }, { error ->
                Timber.w(error)
            })

    }

    /**
     * The panel counts as open only when exactly VISIBLE; INVISIBLE and GONE both read as closed.
     */
    private fun isStickerContainerVisible() = layoutContainer.visibility == VISIBLE

    /**
     * Toggles between the sticker panel and the keyboard. Closing the panel restores the UGC
     * background and gift icon, hides the panel, focuses the editor and forces the keyboard up;
     * opening it hides the keyboard, then shows the panel with a slide-in animation.
     */
    private fun onStickerButtonClick(clickedView: View) {
        if (interactive) {
            if (isStickerContainerVisible()) {
                if (contentType == ContentType.UGC) {
                    containerChat.setBackgroundResource(R.color.transparent_black_10)
                    imageViewGift.visibility = VISIBLE
                }
                onDismissTable?.invoke()
                layoutContainer.visibility = GONE
                if (isStickerAllowed()) {
                    CommentStickerBox.refreshIcon(this)
                }
                editTextComment.requestFocus()
                inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                // keyboardShown is set before the icon refresh so the button shows the default
                // emoticon rather than the idle icon.
                keyboardShown = true
                onShowKeyboard?.invoke()
                CommentStickerBox.refreshIcon(this)
            } else {
                // Opening the panel turns the chat container white with the gift hidden.
                containerChat.setBackgroundResource(R.color.white)
                imageViewGift.visibility = GONE
                hideKeyboard()
                // While the panel is visible the layout listener stops resizing it, so it keeps
                // the height measured from the keyboard.
                layoutContainer.visibility = VISIBLE
                layoutContainer.startAnimation(AnimationUtils.loadAnimation(layoutContainer.context, R.anim.slide_in_bottom))
                onDismissKeyboard?.invoke()
                onShowTable?.invoke()
                CommentStickerBox.refreshIcon(this)
            }
        } else {
            loginClickListener?.onClick(clickedView)
        }
    }

    /**
     * Priority order: an open panel shows the keyboard icon, a shown keyboard shows the default
     * emoticon, otherwise emoticonId. E.g. panel VISIBLE with keyboardShown still true yields
     * ic_keyboard.
     */
    private fun updateEmoticonIcon() {
        if (isStickerContainerVisible()) {
            buttonEmoticon.setImageResource(R.drawable.ic_keyboard)
        } else if (keyboardShown) {
            buttonEmoticon.setImageResource(R.drawable.ic_emot_default)
        } else {
            buttonEmoticon.setImageResource(emoticonId)
        }
    }

    override fun selectTabByIcon(icon: Int?) {
        // Collects catalog patterns whose mapped icon equals the given one and strips the literal
        // word-boundary markers to get shortcut names.
        val names = StickerCatalog
            .byRegex()
            .entries
            .filter { entry -> entry.value == icon }
            .map { entry ->
                entry.key.pattern.replace("\\b", "")
            }
        val shortcut = names.firstOrNull()
        if (shortcut != null) {
            trackerSticker?.let {
                tabStickerGroup.selectedTabPosition
            }
            onStickerClick?.let { }
        }
    }

    /**
     * Hides the keyboard for the editor's window, drops focus and clears keyboardShown before
     * notifying onDismissKeyboard.
     */
    fun hideKeyboard() {
        inputMethodManager?.hideSoftInputFromWindow(editTextComment.windowToken, 0)
        editTextComment.clearFocus()
        keyboardShown = false
        onDismissKeyboard?.invoke()
    }

    /**
     * interactive is stored first because onStickerButtonClick reads it later; VOD changes no
     * views, and for TV, UGC and BROADCASTER an interactive box shows the editor while a
     * non-interactive one shows loginBar instead.
     */
    fun setContentType(contentType: ContentType, interactive: Boolean) {
        this.interactive = interactive
        this.contentType = contentType
        when (contentType) {
            ContentType.VOD -> {
                // do nothing
            }
            ContentType.TV -> {
                imageViewGift.visibility = GONE
                buttonStickers.visibility = GONE
                if (interactive) {
                    editTextComment.visibility = VISIBLE
                    loginBar.visibility = GONE
                } else {
                    editTextComment.visibility = GONE
                    loginBar.visibility = VISIBLE
                }
            }
            // UGC is the only type whose translucent background and gift icon onStickerButtonClick
            // restores when the panel closes.
            ContentType.UGC -> {
                containerChat.setBackgroundResource(R.color.transparent_black_10)
                buttonEmoticon.setImageResource(R.drawable.ic_emot)
                imageViewGift.visibility = VISIBLE
                buttonStickers.visibility = GONE
                if (interactive) {
                    editTextComment.visibility = VISIBLE
                    loginBar.visibility = GONE
                } else {
                    editTextComment.visibility = GONE
                    loginBar.visibility = VISIBLE
                    loginBar.visibility = VISIBLE
                }
            }
            // Hides the emoticon button and shows the camera switch wired through
            // onSwitchCameraClick.
            ContentType.BROADCASTER -> {
                containerChat.setBackgroundResource(R.color.transparent_black_10)
                buttonEmoticon.visibility = GONE
                buttonSwitchCamera.visibility = VISIBLE
                imageViewGift.visibility = GONE
                buttonStickers.visibility = GONE
                if (interactive) {
                    editTextComment.visibility = VISIBLE
                    loginBar.visibility = GONE
                } else {
                    editTextComment.visibility = GONE
                    loginBar.visibility = VISIBLE
                    loginBar.visibility = VISIBLE
                }
            }
        }
    }


    enum class ContentType {
        BROADCASTER, UGC, TV, VOD
    }

    companion object {

        private fun refreshIcon(view: CommentStickerBox) {
            view.updateEmoticonIcon()
        }

        /**
         * Only grows: a heightDiff of 300 after 820 was stored leaves the panel at 820, while a
         * larger value replaces keyboardHeight and sets new full-width layout params.
         */
        private fun updateContainerHeight(view: CommentStickerBox, heightDiff: Int) {
            if (heightDiff > view.keyboardHeight) {
                view.keyboardHeight = heightDiff
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, view.keyboardHeight)
                view.layoutContainer.layoutParams = params
                view.layoutContainer.invalidate()
            }
        }

        /**
         * Rebuilds one icon tab per group, swaps the previous tab listener for a new
         * StickerTabSelectedListener so only one stays attached, then loads the second element of
         * each sticker pair from the selected tab into the adapter.
         */
        private fun populateTabs(view: CommentStickerBox, stickers: StickerGroupList) {
            view.tabStickerGroup.removeAllTabs()
            stickers.groups.forEach {
                val tab = view.tabStickerGroup.newTab().setCustomView(R.layout.view_emoticons_tab_item)
                tab.customView?.imageViewStickerIcon?.setImageResource(it.iconRes)
                view.tabStickerGroup.addTab(tab)
            }
            view.lastTabList?.let { view.tabStickerGroup.removeOnTabSelectedListener(it) }

            val listener = StickerTabSelectedListener(view, stickers)
            view.lastTabList = listener
            view.tabStickerGroup.addOnTabSelectedListener(listener)
            view.adapter.setItems(stickers.groups[view.tabStickerGroup.selectedTabPosition].stickers.map { it.second })
            view.adapter.refresh()
        }

        /**
         * Reads the COMMENT_STICKER whitelist flag on every call; onStickerButtonClick uses it to
         * gate an icon refresh.
         */
        fun isStickerAllowed(): Boolean = WhitelistConfig.isWhitelisted(Feature.COMMENT_STICKER)
    }

    interface StickerTrackerListener {}

    interface StickerClickListener {}
}
