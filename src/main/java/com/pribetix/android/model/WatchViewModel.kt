/*
 * Wraps a clip as a watch detail model and forwards every detail accessor to that clip. It adds an
 * optional ads tag, plus a tag list that is built once when the object is constructed.
 */
package com.pribetix.android.model

import com.pribetix.android.clip.model.VideoClip
import com.pribetix.android.persistence.model.VideoModel
import com.pribetix.android.v2.watch.tag.Tag

data class WatchViewModel(private val videoClip: VideoClip, val adsTag: String? = null) : VideoModel.VideoDetailModel {

  // Pairs each tag name with the id at the same position, "0" when no id is present
  val tags: List<Tag> = tags()?.mapIndexed { index, it ->
    Tag(tagIds()?.getOrNull(index) ?: "0", it)
  } ?: emptyList()

  override fun channelId(): Long = videoClip.channelId()

  override fun clipId(): Long = videoClip.clipId()

  override fun description(): String = videoClip.description()

  override fun duration(): Long = videoClip.duration()

  override fun id(): Long = videoClip.id()

  override fun image(): String = videoClip.image()

  override fun joinContest(): Boolean = videoClip.joinContest()

  override fun mediaUri(): String = videoClip.mediaUri()

  override fun publishedAt(): String = videoClip.publishedAt()

  override fun tagIds(): List<String>? = videoClip.tagIds()

  /**
   * When this returns null, tags is an empty list. Ids that have no matching tag name at the same
   * position are dropped.
   */
  override fun tags(): List<String>? = videoClip.tags()

  override fun title(): String = videoClip.title()

  override fun totalDislikes(): Long = videoClip.totalDislikes()

  override fun totalLikes(): Long = videoClip.totalLikes()

  override fun userId(): Long = videoClip.userId()

  override fun username(): String = videoClip.username()

  override fun viewCount(): Int = videoClip.viewCount()
}
