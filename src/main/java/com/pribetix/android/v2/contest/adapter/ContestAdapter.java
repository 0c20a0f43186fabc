package com.pribetix.android.v2.contest.adapter;

import com.pribetix.android.v2.model.Video2;

/** The contest list; its rows report clicks through ContestItemListener. */
public class ContestAdapter {

    public interface ContestItemListener {
        /** A contest video's row was tapped. */
        void onVideoClick(Video2 video);
    }
}
