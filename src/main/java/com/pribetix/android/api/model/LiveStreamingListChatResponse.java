/*
 * Gson target for a live stream's chat reply: the comments, the stream id, whether the stream has
 * ended, and the concurrent and presence user counts.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LiveStreamingListChatResponse {
  /**
   * Starts as an empty list, so a reply without comments still gives an empty list.
   */
  @SerializedName("comments")
  public final List<LiveStreamingChatResponse> chatResponses = new ArrayList<>();

  @SerializedName("livestreaming_id")
  public int liveStreamingId;

  /**
   * False unless the JSON says the stream has ended.
   */
  @SerializedName("livestreaming_ended")
  public boolean isStreamingEnded = false;

  @SerializedName("total_concurrent_users")
  public int concurrentUsers;

  @SerializedName("users_presence_count")
  public int presenceCount;

}
