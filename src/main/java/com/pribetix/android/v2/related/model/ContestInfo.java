package com.pribetix.android.v2.related.model;

import com.google.gson.annotations.SerializedName;

/** The contest a video takes part in: its kind, whether it is closed, and the video's votes. */
public class ContestInfo {
    public int id;
    public String type = "";
    public boolean closed;
    public boolean voted;
    @SerializedName("vote_count") public int voteCount;
}
