package com.pribetix.android.v3.watch.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.jalsafen.videoplayer2.AdsPlayer;
import com.jalsafen.videoplayer2.VideoPlayer;
import com.pribetix.android.R;
import com.pribetix.android.v3.PlayerConfig;
import com.pribetix.android.v3.watch.WatchController;

/**
 * The watch page's player controls over the video: a toolbar (back, title, share) and the
 * fullscreen button, shown and hidden together; a control listener hears when they show or hide.
 */
public class WatchPlayerView {

    /** Hears the controls show and hide. */
    public interface ControlListener {
        void onControlsShown();

        void onControlsHidden();
    }

    private final WatchController watchController;
    private final Toolbar toolbar;
    private final ImageButton fullscreenButton;
    private ViewGroup anchor;
    private ControlListener controlListener;
    private VideoPlayer videoPlayer;
    private AdsPlayer adsPlayer;
    private PlayerConfig playerConfig;

    public WatchPlayerView(Activity activity, ViewGroup anchor, WatchController watchController) {
        this.anchor = anchor;
        this.watchController = watchController;
        toolbar = new Toolbar(activity);
        toolbar.setId(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_arrow_back);
        toolbar.inflateMenu(R.menu.menu_watch);
        anchor.addView(toolbar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        fullscreenButton = new ImageButton(activity);
        fullscreenButton.setId(R.id.button_fullscreen);
        fullscreenButton.setImageResource(R.drawable.ic_fullscreen);
        anchor.addView(fullscreenButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setFullscreenClickListener(View.OnClickListener listener) {
        fullscreenButton.setOnClickListener(listener);
    }

    public void setControlListener(ControlListener controlListener) {
        this.controlListener = controlListener;
    }

    public void showControls() {
        toolbar.setVisibility(View.VISIBLE);
        fullscreenButton.setVisibility(View.VISIBLE);
        if (controlListener != null) controlListener.onControlsShown();
    }

    public void hideControls() {
        toolbar.setVisibility(View.GONE);
        fullscreenButton.setVisibility(View.GONE);
        if (controlListener != null) controlListener.onControlsHidden();
    }

    public void setVideoPlayer(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    public void setAdsPlayer(AdsPlayer adsPlayer) {
        this.adsPlayer = adsPlayer;
    }

    /** Takes the controls off the video. */
    public void release() {
        if (anchor != null) {
            anchor.removeView(toolbar);
            anchor.removeView(fullscreenButton);
        }
        anchor = null;
        controlListener = null;
        adsPlayer = null;
    }
}
