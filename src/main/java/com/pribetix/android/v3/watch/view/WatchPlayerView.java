package com.pribetix.android.v3.watch.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.ui.SubtitleView;

import com.jalsafen.videoplayer2.AdsPlayer;
import com.jalsafen.videoplayer2.KmkVideoPlayer;
import com.jalsafen.videoplayer2.VideoPlayer;
import com.pribetix.android.R;
import com.pribetix.android.api.model.NextVideo;
import com.pribetix.android.v2.watch.WatchUtils;
import com.pribetix.android.v2.watch.view.VideoControllerView;
import com.pribetix.android.v3.PlayerConfig;
import com.pribetix.android.v3.watch.WatchController;

import kotlin.Unit;

/**
 * The watch page's player controls over the video (the player's {@link VideoControllerView}: a
 * toolbar with back, title and share, play and pause, the time and seek bar, the fullscreen
 * button), shown and hidden together; a control listener hears when the page shows or hides them.
 * The controls' next video (the first related one) opens its page, by the next button or when its
 * countdown at the video's end runs out; their subtitle button, shown when the video has subtitles,
 * lists them, and the one picked shows over the video.
 */
public class WatchPlayerView {

    /** Hears the controls show and hide. */
    public interface ControlListener {
        void onControlsShown();

        void onControlsHidden();
    }

    private final Activity activity;
    private final WatchController watchController;
    private final VideoControllerView controller;
    private ViewGroup anchor;
    private ControlListener controlListener;
    private VideoPlayer videoPlayer;
    private AdsPlayer adsPlayer;
    private PlayerConfig playerConfig;

    public WatchPlayerView(Activity activity, ViewGroup anchor, WatchController watchController) {
        this.activity = activity;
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
        if (videoPlayer == null) return;
        KmkVideoPlayer player = videoPlayer.getKmkPlayer();
        controller.init(player, event -> {
            onControllerEvent(event, player);
            return Unit.INSTANCE;
        });
        controller.setVSubtitleView(controller.findViewById(R.id.vContainerSubtitle));
        player.addTextOutput((SubtitleView) controller.findViewById(R.id.vSubtitlePlayer));
        player.addListener(new Player.Listener() {
            @Override
            public void onTracksChanged(Tracks tracks) {
                if (!player.getSubtitles().isEmpty()) controller.showSubtitle();
            }
        });
    }

    /** The video the controls change to after this one. */
    public void setNextVideo(NextVideo video) {
        controller.setNextVideo(video);
    }

    private void onControllerEvent(VideoControllerView.Event event, KmkVideoPlayer player) {
        if (event instanceof VideoControllerView.Event.ChangeVideo) {
            VideoControllerView.Event.ChangeVideo change = (VideoControllerView.Event.ChangeVideo) event;
            WatchUtils.showContent(((FragmentActivity) activity).getSupportFragmentManager(), (int) change.getVideo().getId(),
                    "related", change.isAutoPlay(), true);
        } else if (event instanceof VideoControllerView.Event.Subtitle) {
            PopupMenu menu = new PopupMenu(activity, controller.findViewById(R.id.vSubtitleSwitcher));
            String selected = player.getSelectedSubtitle();
            for (String subtitle : player.getSubtitles()) {
                menu.getMenu().add(subtitle).setCheckable(true).setChecked(subtitle.equals(selected));
            }
            menu.setOnMenuItemClickListener(item -> {
                player.selectSubtitle(item.getTitle().toString());
                return true;
            });
            menu.show();
        }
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
