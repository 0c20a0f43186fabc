package com.pribetix.android.v2.watch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.pribetix.android.R;
import com.pribetix.android.v2.watch.view.VideoDetailFragment;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

/** Window helpers of the watch screens, and the watch page's links and ids. */
public final class WatchUtils {
    private WatchUtils() {
    }

    /** Hides the system bars until the user swipes them back (immersive, sticky). */
    public static void enterImmersiveMode(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** A video's watch page link, /watch/{id}: group 1 is the id. */
    public static Regex primaryUrlMatcher() {
        return new Regex("^/watch/(\\d+)/?$");
    }

    /** A watch page link with the video's title after its id, /watch/{id}-{title}. */
    public static Regex secondaryUrlMatcher() {
        return new Regex("^/watch/(\\d+)-[^/]*$");
    }

    /** The video id of the watch page link the screen was opened with, -1 without one. */
    public static int getContentId(Activity activity) {
        Uri data = activity.getIntent() != null ? activity.getIntent().getData() : null;
        String path = data != null ? data.getPath() : null;
        if (path == null) return -1;
        MatchResult match = primaryUrlMatcher().find(path, 0);
        if (match == null) match = secondaryUrlMatcher().find(path, 0);
        return match != null ? Integer.parseInt(match.getGroupValues().get(1)) : -1;
    }

    /** The ".EXTRA_VIDEO_ID" the screen was opened with (WatchActivity.createIntent), -1 without one. */
    public static int getVideoId(Activity activity) {
        Intent intent = activity.getIntent();
        return intent != null ? intent.getIntExtra(".EXTRA_VIDEO_ID", -1) : -1;
    }

    /** Shows a video's detail page in the watch screen's container (the full-screen player's, in its own). */
    public static void showContent(FragmentManager fragmentManager, int videoId, String source,
                                   boolean autoPlay, boolean addToBackStack) {
        Bundle arguments = new Bundle();
        arguments.putInt(".EXTRA_VIDEO_ID", videoId);
        arguments.putBoolean(".EXTRA_AUTO_PLAY", autoPlay);
        arguments.putString(".EXTRA_KEY_SOURCE", source);
        VideoDetailFragment fragment = new VideoDetailFragment();
        fragment.setArguments(arguments);
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(fragmentManager.findFragmentById(R.id.container_video_detail) != null
                        ? R.id.container_video_detail : R.id.container, fragment);
        if (addToBackStack) transaction.addToBackStack(null);
        transaction.commit();
    }

    /** Fullscreen for landscape watching: the system bars hide. */
    public static void enterFullscreen(Activity activity) {
        hideSystemUi(activity);
    }

    public static void hideSystemUi(Activity activity) {
        enterImmersiveMode(activity);
    }

    public static void showSystemUi(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
