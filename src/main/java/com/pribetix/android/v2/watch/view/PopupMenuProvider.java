/*
 * Builds a fresh quality popup anchored on the bitrate switcher each time it is invoked; picking
 * an item hands its title to the player as the quality and writes the same title on the switcher.
 */
package com.pribetix.android.v2.watch.view;

import android.content.Context;
import android.widget.PopupMenu;
import android.widget.TextView;
import kotlin.jvm.functions.Function0;
import com.jalsafen.videoplayer2.KmkVideoPlayer;
import com.pribetix.android.R;

/** Builds the controls' quality menu, under the quality switcher; a quality picked is played, and the switcher shows it. */
final class PopupMenuProvider implements Function0<PopupMenu> {
    private final VideoControllerView view;
    private final Context context;

    PopupMenuProvider(VideoControllerView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public PopupMenu invoke() {
        PopupMenu popup = new PopupMenu(context, view.findViewById(R.id.vBitrateSwitcher));
        // The listener is set before the menu is returned, so items the caller adds later are
        // already handled.
        popup.setOnMenuItemClickListener(item -> {
            KmkVideoPlayer player = VideoControllerView.access$getPlayer$p(view);
            // The title text is the quality name itself, so the label shown always matches the
            // string passed to the player.
            player.selectQuality(item.getTitle().toString());
            ((TextView) view.findViewById(R.id.vBitrateSwitcher)).setText(item.getTitle());
            return true;
        });
        return popup;
    }
}
