/*
 * Toggles a description TextView between three lines and no limit on each click.
 */
package com.pribetix.android.v2.watch.view;

import android.view.View;
import android.widget.TextView;

/** Shows the whole description, or its first lines again. */
final class DetailClickListener implements View.OnClickListener {
    private final VideoDetailFragment fragment;

    DetailClickListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        TextView description = (TextView) view;
        // Any limit other than 3, such as 5, counts as expanded and goes back to 3; the clicked
        // view must be a TextView or the cast throws.
        description.setMaxLines(description.getMaxLines() == 3 ? Integer.MAX_VALUE : 3);
    }
}
