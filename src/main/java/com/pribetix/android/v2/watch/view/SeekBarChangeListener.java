/*
 * Grabbing the thumb stops the periodic progress updates and shows the controls; releasing seeks
 * the player, reports the jump, restarts the updates and rearms the auto-hide.
 */
package com.pribetix.android.v2.watch.view;

import android.widget.SeekBar;
import com.jalsafen.videoplayer2.KmkVideoPlayer;

/** Dragging the seek bar stops its updates and the hiding of the controls; letting go seeks there and tells the controls' callback. */
final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    private final VideoControllerView view;

    SeekBarChangeListener(VideoControllerView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Clearing drops the running update subscription, so progress rendering doesn't move the
        // thumb during the drag.
        VideoControllerView.access$getSeekBarDisposable$p(view).clear();
        view.show();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        KmkVideoPlayer player = VideoControllerView.access$getPlayer$p(view);
        // Read before seekTo changes the position; read after it, the reported jump would be zero.
        long from = player.getCurrentPosition();
        player.seekTo(seekBar.getProgress());
        // The event holds the start and the signed distance: from 30000 to 45000 gives Seek(30000,
        // 15000), and a backward drag gives a negative one.
        VideoControllerView.access$getCallback$p(view).invoke(new VideoControllerView.Event.Seek(from, seekBar.getProgress() - from));
        // A new progress subscription is added in place of the one cleared on touch.
        VideoControllerView.access$getSeekBarDisposable$p(view).add(VideoControllerView.access$seekBarObserver(view));
        VideoControllerView.access$hideAfter5Seconds(view);
    }
}
