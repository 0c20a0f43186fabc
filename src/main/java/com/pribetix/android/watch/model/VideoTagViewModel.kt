/*
 * Holds the id and display name of one video tag as plain values.
 */
package com.pribetix.android.watch.model

data class VideoTagViewModel(
  val tagId: String,
  val tagName: String
)
