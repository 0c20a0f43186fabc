/*
 * Plain holder of public, mutable contest fields for a video, plus two public string constants; it
 * has no behavior of its own.
 */
package com.pribetix.android.v2.video.model;

public class ContestVideoViewModel {

    public static final String CONTEST_BY_LIKE = "ContestByLike";
    public static final String CONTEST_BY_VOTE = "ContestByVote";

    public String type;
    public boolean isExpired;
    public int point;
    public String contestName;
    public boolean voted;

}
