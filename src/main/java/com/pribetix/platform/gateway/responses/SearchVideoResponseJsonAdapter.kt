package com.pribetix.platform.gateway.responses

import com.squareup.moshi.a0_2
import com.squareup.moshi.e0_2
import com.squareup.moshi.i0_2
import com.squareup.moshi.r_2
import com.squareup.moshi.u_2
import com.pribetix.platform.gateway.responses.SearchResultResponse.Video

import jp.c_2

import kotlin.collections.l0_2

public class SearchVideoResponseJsonAdapter(
  moshi: e0_2,
) : r_2<SearchVideoResponse>() {
  /**
   * Index 0 must stay paired with the 0 branch in fromJson.
   */
  private val options: u_2.a_2 = u_2.a_2.a("videos")

  private val listOfVideoAdapter: r_2<List<Video>> =
      moshi.e(i0_2.d(List::class.java, Video::class.java), l0_2.a, "videos")

  /**
   * 41 is 21 + 19 + 1, the characters of the built text.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SearchVideoResponse").append(')') }

  public override fun fromJson(reader: u_2): SearchVideoResponse {
    reader.d()
    var videos: List<Video>? = null
    while (reader.l()) {
      when (reader.e0(options)) {
        -1 -> {
          reader.k0()
          reader.r0()
        }
        // A present but null list throws here. A missing key throws after the loop.
        0 -> videos = listOfVideoAdapter.fromJson(reader) ?: throw c_2.p("videos", "videos",
            reader)
      }
    }
    reader.i()
    return SearchVideoResponse(
      videos = videos ?: throw c_2.i("videos", "videos", reader)
    )
  }

  public override fun toJson(writer: a0_2, value_: SearchVideoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.x("videos")
    listOfVideoAdapter.toJson(writer, value_.videos)
    writer.k()
  }
}
