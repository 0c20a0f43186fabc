/*
 * Holds three blocker views, each built by its factory only on first access through lazy, and
 * shows a blocker in one of them. The view is picked by the blocker's subtype, so a view whose
 * subtype never arrives is never created.
 */
package com.pribetix.android.watch.newplayer.view.blocker

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import at.Blocker

import com.pribetix.android.base.webview.CompactBlockerFactory
import com.pribetix.android.content.tag.normal.ui.FullScreenBlockerFactory
import com.pribetix.android.games.DefaultBlockerFactory

import iv.CompactBlockerView
import iv.DefaultBlockerView
import iv.FullScreenBlockerView

class VidioBlockerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val fullScreenBlockerView: FullScreenBlockerView by lazy(FullScreenBlockerFactory(this, 6))
    private val compactBlockerView: CompactBlockerView by lazy(CompactBlockerFactory(this, 6))
    private val defaultBlockerView: DefaultBlockerView by lazy(DefaultBlockerFactory(this, 5))

    /**
     * Two-argument form used when the view is inflated from XML; it passes a defStyleAttr of 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun showBlocker(
        blocker: Blocker,
        backgroundUrl: String,
        primaryButtonCallback: ((blocker: Blocker) -> Unit),
        secondaryButtonCallback: ((blocker: Blocker) -> Unit)
    ) {
        // For example, a Blocker.Compact goes to the compact view, while any subtype not listed
        // here goes to the default view.
        when (blocker) {
            is Blocker.FullScreen -> fullScreenBlockerView
            is Blocker.Compact -> compactBlockerView
            else -> defaultBlockerView
        }.apply {
            showBlocker(blocker, backgroundUrl, primaryButtonCallback, secondaryButtonCallback)
        }
    }
}
