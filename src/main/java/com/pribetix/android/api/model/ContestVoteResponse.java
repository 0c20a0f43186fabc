/*
 * Gson target for a contest vote result; votes starts non-null with zero likes.
 */
package com.pribetix.android.api.model;

public class ContestVoteResponse {
  public ContestVote votes = new ContestVote();

  public static class ContestVote {
    public int likes;
  }
}
