/*
 * Shows how long a broadcast was live, in minutes and seconds, taken from the fragment's
 * arguments.
 */
package com.pribetix.android.v3.broadcaster;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pribetix.android.R;

/** After a broadcast: how long it was live. */
public final class BroadcastSummaryFragment extends Fragment {
    public static final String EXTRA_BROADCAST_ID = "broadcast_id";
    public static final String EXTRA_SECONDS_LIVE = "seconds_live";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_broadcast_summary, container, false);
        // Missing arguments count as 0 seconds. Division and remainder by 60 split the total, so
        // 125 seconds shows as 2 minutes and 5 seconds.
        long seconds = getArguments() != null ? getArguments().getLong(EXTRA_SECONDS_LIVE) : 0;
        ((TextView) view.findViewById(R.id.broadcast_summary)).setText(
                getString(R.string.broadcast_summary, seconds / 60, seconds % 60));
        return view;
    }
}
