/*
 * Shows a full-screen overlay explaining why playback is blocked, picking a layout and wiring for
 * each kind of PlaybackBlocker. Each showError call clears the previous overlay, inflates one
 * layout into this view and fills in its image, text and button label. Where the layout has a
 * retry, sign-in, activate or watch button, a tap hands the same blocker back to the caller's
 * onClick, so the caller decides what to do. The geoblock layout gets no listener and never calls
 * onClick.
 */
package com.pribetix.android.v3.watch.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pribetix.android.R
import com.pribetix.android.util.ImageLoader

class PlayerBlockerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Because this view is passed as the parent and attached, inflate returns this view itself,
     * not the new layout's root, so the findViewById calls below search the whole overlay.
     */
    private fun inflateLayout(layoutRes: Int) = LayoutInflater.from(context).inflate(layoutRes, this) as ViewGroup

    fun showError(blocker: PlaybackBlocker, onClick: (PlaybackBlocker) -> Unit) {
        // Inflating attaches new children without removing old ones. Without this clear, repeated
        // calls would stack layouts, and findViewById would match the earlier copy's views first.
        removeAllViews()
        when (blocker) {
            is PlaybackBlocker.ErrorBlocker -> {
                // The message comes from the blocker itself, unlike PlayErrorBlocker below, which
                // uses the same layout with a fixed string.
                inflateLayout(R.layout.blocker_player_view).run {
                    findViewById<ImageView>(R.id.imageView_background).setImageResource(R.drawable.bg_player_error)
                    findViewById<ImageView>(R.id.imageView_icon).setImageResource(R.drawable.icon)
                    findViewById<TextView>(R.id.textView_text).apply {
                        setText(blocker.message)
                    }
                    findViewById<ImageView>(R.id.imageView_reconnect).setOnClickListener {
                        onClick(blocker)
                    }
                }
            }
            is PlaybackBlocker.GeoBlockBlocker ->{
                // Static layout with nothing filled in and no click handler, so onClick is never
                // called for this blocker.
                inflateLayout(R.layout.blocker_player_geoblock)
            }
            is PlaybackBlocker.PremiumBlocker -> {
                // PremiumBlocker and PremiumNotEligibleBlocker share this layout and differ only
                // in message and button label (login versus activate).
                inflateLayout(R.layout.blocker_player_premium).run {
                    findViewById<ImageView>(R.id.imageView_premium_background).setImageResource(
                        R.drawable.bg_block_live_stream)
                    findViewById<TextView>(R.id.textView_premium_message).apply {
                        text = context.getString(R.string.error_livestreaming_premium_not_login)
                    }
                    findViewById<Button>(R.id.button_premium_action).apply {
                        text = context.getString(R.string.login_string)
                    }
                    findViewById<Button>(R.id.button_premium_action).setOnClickListener {
                        onClick(blocker)
                    }
                }
            }
            is PlaybackBlocker.PremiumNotEligibleBlocker -> {
                inflateLayout(R.layout.blocker_player_premium).run {
                    findViewById<ImageView>(R.id.imageView_premium_background).setImageResource(
                        R.drawable.bg_block_live_stream)
                    findViewById<TextView>(R.id.textView_premium_message).apply {
                        text = context.getString(R.string.error_livestreaming_premium_not_eligible)
                    }
                    findViewById<Button>(R.id.button_premium_action).apply {
                        text = context.getString(R.string.activate_string)
                    }
                    findViewById<Button>(R.id.button_premium_action).setOnClickListener {
                        onClick(blocker)
                    }
                }
            }
            is PlaybackBlocker.PlayErrorBlocker -> {
                inflateLayout(R.layout.blocker_player_view).run {
                    // Unlike the ErrorBlocker branch, images go through ImageLoader; if load
                    // returns null, the safe call skips that image and the view keeps whatever the
                    // layout defines.
                    ImageLoader.load(context, R.drawable.bg_player_error)?.into(
                        findViewById<ImageView>(R.id.imageView_background)
                    )
                    ImageLoader.load(context, R.drawable.icon)?.into(findViewById<ImageView>(R.id.imageView_icon))
                    findViewById<TextView>(R.id.textView_text).apply {
                        text = context.getString(R.string.error_video_play)
                    }
                    findViewById<ImageView>(R.id.imageView_reconnect).setOnClickListener {
                        onClick(blocker)
                    }
                }
            }
            is PlaybackBlocker.AdultLoginBlocker -> {
                // The adult-content layout is shared with AdultConfirmBlocker; only the subtitle
                // and the button text (sign in versus confirm) differ.
                inflateLayout(R.layout.blocker_player_adult_content).run {
                    findViewById<TextView>(R.id.vBannerAdultSubTitle).apply {
                        text = context.getString(R.string.adult_content_need_login)
                    }
                    findViewById<Button>(R.id.vbtnSignIn).apply {
                        text = context.getString(R.string.sign_in)
                        setOnClickListener {
                            onClick(blocker)
                        }
                    }
                }
            }
            is PlaybackBlocker.AdultConfirmBlocker -> {
                inflateLayout(R.layout.blocker_player_adult_content).run {
                    findViewById<TextView>(R.id.vBannerAdultSubTitle).apply {
                        text = context.getString(R.string.adult_content_need_confirm)
                    }
                    findViewById<Button>(R.id.vbtnSignIn).apply {
                        text = context.getString(R.string.confirm)
                        setOnClickListener {
                            onClick(blocker)
                        }
                    }
                }
            }
            is PlaybackBlocker.PremiumContentBlocker -> {
                // Only the watch-now button is wired; all other content comes from the layout as
                // inflated.
                inflateLayout(R.layout.blocker_player_premium_content).run {
                    findViewById<Button>(R.id.vbtnWatchNow).apply {
                        setOnClickListener {
                            onClick(blocker)
                        }
                    }
                }
            }
        }
    }
}
