/*
 * Holds one video row returned for a channel and exposes it through the row interface of
 * ChannelVideoModel. The companion wires two creators into generated factories. One builds the
 * plain channel-video link from channel, video and position. The other turns each row of the
 * by-channel query into a ChannelVideo through FACTORY.
 */
package com.pribetix.android.model

import com.pribetix.android.persistence.model.ChannelVideoModel

data class ChannelVideo(
    val id: Long,
    val image: String,
    val title: String,
    val viewCount: Int,
    val userName: String,
    // The channel answer's parser also gives publish date and duration (it passed seven
    // arguments to these five); rows read from the database leave them null.
    val publishDate: String? = null,
    val duration: String? = null
) : ChannelVideoModel.GetVideoByChannelModel {

  override fun id(): Long {
    return id
  }

  override fun image(): String {
    return image
  }

  override fun title(): String {
    return title
  }

  override fun viewCount(): Int {
    return viewCount
  }

  /**
   * The interface names this username, while the backing property is userName.
   */
  override fun username(): String {
    return userName
  }

  companion object Factory {
    private val BASE_CREATOR: ChannelVideoModel.Creator<ChannelVideoModel> = ChannelVideoModel.Creator<ChannelVideoModel> { channelID, videoID, position ->
      object: ChannelVideoModel {
        override fun channelID(): Long {
          return channelID
        }
        override fun position(): Long {
          return position
        }
        override fun videoID(): Long {
          return videoID
        }
      }
    }
    val BASE_FACTORY = ChannelVideoModel.Factory<ChannelVideoModel>(BASE_CREATOR)
    /**
     * The five values go positionally into the constructor, so publishDate and duration take their
     * null defaults.
     */
    private val CREATOR: ChannelVideoModel.GetVideoByChannelCreator<ChannelVideo> = ChannelVideoModel.GetVideoByChannelCreator<ChannelVideo> { l, b, c, i, e ->
      ChannelVideo(l, b, c, i, e)
    }
    val FACTORY: ChannelVideoModel.GetVideoByChannelMapper<ChannelVideo> = BASE_FACTORY.getVideoByChannelMapper(CREATOR)

  }
}
