package com.pribetix.platform.gateway.responses

import com.squareup.moshi.a0_2
import com.squareup.moshi.e0_2
import com.squareup.moshi.i0_2
import com.squareup.moshi.r_2
import com.squareup.moshi.u_2

import jp.c_2

import kotlin.collections.l0_2

public class LivestreamingListResponseJsonAdapter(
  moshi: e0_2,
) : r_2<LivestreamingListResponse>() {
  /**
   * Names are matched by position: index 0 is livestreamings and 1 is users, pairing with the 0
   * and 1 branches in fromJson.
   */
  private val options: u_2.a_2 = u_2.a_2.a("livestreamings", "users")

  private val listOfLiveStreamingResponseAdapter: r_2<List<LiveStreamingResponse>> =
      moshi.e(i0_2.d(List::class.java,
      LiveStreamingResponse::class.java), l0_2.a, "livestreamings")

  private val listOfUserResponseAdapter: r_2<List<UserResponse>> =
      moshi.e(i0_2.d(List::class.java, UserResponse::class.java), l0_2.a, "users")

  /**
   * A capacity of 47 is exactly 21 + 25 + 1, the characters of the built text.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("LivestreamingListResponse").append(')') }

  public override fun fromJson(reader: u_2): LivestreamingListResponse {
    reader.d()
    var livestreamings: List<LiveStreamingResponse>? = null
    var users: List<UserResponse>? = null
    while (reader.l()) {
      when (reader.e0(options)) {
        -1 -> {
          reader.k0()
          reader.r0()
        }
        // A key present with a null list throws here. An absent key throws after the loop instead.
        0 -> livestreamings =
            listOfLiveStreamingResponseAdapter.fromJson(reader) ?: throw c_2.p("livestreamings",
            "livestreamings", reader)
        1 -> users = listOfUserResponseAdapter.fromJson(reader) ?: throw c_2.p("users", "users",
            reader)
      }
    }
    reader.i()
    return LivestreamingListResponse(
      livestreamings = livestreamings ?: throw c_2.i("livestreamings", "livestreamings", reader),
      users = users ?: throw c_2.i("users", "users", reader)
    )
  }

  public override fun toJson(writer: a0_2, value_: LivestreamingListResponse?) {
    // Null is refused rather than written, and the message points callers to nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.x("livestreamings")
    listOfLiveStreamingResponseAdapter.toJson(writer, value_.livestreamings)
    writer.x("users")
    listOfUserResponseAdapter.toJson(writer, value_.users)
    writer.k()
  }
}
