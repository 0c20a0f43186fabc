package com.pribetix.android.v3.watch.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.jalsafen.videoplayer2.AdsPlayer;
import com.jalsafen.videoplayer2.VideoPlayer;
import com.pribetix.android.R;
import com.pribetix.android.v2.watch.view.VideoControllerView;
import com.pribetix.android.v3.PlayerConfig;
import com.pribetix.android.v3.watch.WatchController;

import kotlin.Unit;

/**
 * The watch page's player controls over the video (the player's {@link VideoControllerView}: a
 * toolbar with back, title and share, play and pause, the time and seek bar, the fullscreen
 * button), shown and hidden together; a control listener hears when the page shows or hides them.
 */
public class WatchPlayerView {

    /** Hears the controls show and hide. */
    public interface ControlListener {
        void onControlsShown();

        void onControlsHidden();
    }

    private final WatchController watchController;
    private final VideoControllerView controller;
    private ViewGroup anchor;
    private ControlListener controlListener;
    private VideoPlayer videoPlayer;
    private AdsPlayer adsPlayer;
    private PlayerConfig playerConfig;

    public WatchPlayerView(Activity activity, ViewGroup anchor, WatchController watchController) {
        this.anchor = anchor;
        this.watchController = watchController;
        controller = new VideoControllerView(activity);
        // The page's own share item beside the controls' menu.
        getToolbar().inflateMenu(R.menu.menu_watch);
        anchor.addView(controller, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    public Toolbar getToolbar() {
        return controller.findViewById(R.id.vToolbar);
    }

    public void setFullscreenClickListener(View.OnClickListener listener) {
        controller.findViewById(R.id.vFullScreenButton).setOnClickListener(listener);
    }

    public void setControlListener(ControlListener controlListener) {
        this.controlListener = controlListener;
    }

    public void showControls() {
        controller.show();
        if (controlListener != null) controlListener.onControlsShown();
    }

    public void hideControls() {
        controller.hide();
        if (controlListener != null) controlListener.onControlsHidden();
    }

    /** The controls drive [videoPlayer]; null lets go of the one they had. */
    public void setVideoPlayer(VideoPlayer videoPlayer) {
        if (this.videoPlayer != null) controller.release();
        this.videoPlayer = videoPlayer;
        // The page hears back, share and fullscreen from the toolbar and the button themselves.
        if (videoPlayer != null) controller.init(videoPlayer.getKmkPlayer(), event -> Unit.INSTANCE);
    }

    public void setAdsPlayer(AdsPlayer adsPlayer) {
        this.adsPlayer = adsPlayer;
    }

    /** Takes the controls off the video. */
    public void release() {
        if (anchor != null) anchor.removeView(controller);
        anchor = null;
        controlListener = null;
        adsPlayer = null;
    }
}
