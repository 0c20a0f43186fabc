/*
 * Fills the controller's quality popup menu with one entry per quality, in list order, replacing
 * any earlier entries, and shows the bitrate switcher only when there is more than one quality.
 * With a single quality, or an empty list, the menu has at most one entry and the switcher is
 * hidden.
 */
package com.pribetix.android.v2.watch.view;

import android.view.Menu;
import android.widget.PopupMenu;
import io.reactivex.functions.Consumer;
import com.pribetix.android.R;
import com.pribetix.android.ViewUtils;
import java.util.List;

/** Lists the video's qualities in the quality menu; the switcher shows when there is a choice. */
final class TrackRefreshedConsumer implements Consumer<List<String>> {
    private final VideoControllerView view;

    TrackRefreshedConsumer(VideoControllerView view) {
        this.view = view;
    }

    @Override
    public void accept(List<String> qualities) {
        Menu menu = VideoControllerView.access$getPopup$p(view).getMenu();
        menu.clear();
        for (String quality : qualities) menu.add(quality);
        if (qualities.size() > 1) ViewUtils.show(view.findViewById(R.id.vBitrateSwitcher));
        else ViewUtils.hide(view.findViewById(R.id.vBitrateSwitcher));
    }
}
