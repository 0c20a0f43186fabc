package com.pribetix.platform.gateway.websocket.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Chat user information
 *
 * @param id id of this user
 * @param name name of this user
 * @param userName username of this user
 * @param avatarUrlSmall avatar image url with small size
 * @param avatarBig avatar image url with big size
 * @param verifiedUgc verified UGC flag of this user
 * @param defaultAvatar true if this user is using default avatar
 * @param initial initial of this user
 * @param bbmUser BBM user flag of this user
 * @param links Reference link
 * @param adminBadgeEnabled true if the admin badge is shown for this user
 * @param badges badges for this user
 * @param avatarColor avatar color of this user
 */
@JsonClass(generateAdapter = true)
public data class ChatUser(
  @Json(name = "id") val id: String,
  @Json(name = "name") val name: String,
  @Json(name = "username") val userName: String,
  @Json(name = "avatar_url_small") val avatarUrlSmall: String,
  @Json(name = "avatar_url_big") val avatarBig: String,
  @Json(name = "verified_ugc") val verifiedUgc: Boolean? = false,
  @Json(name = "default_avatar") val defaultAvatar: Boolean? = false,
  @Json(name = "initial") val initial: String,
  @Json(name = "bbm_user") val bbmUser: Boolean = false,
  @Json(name = "links") val links: BetterLinks,
  @Json(name = "show_admin_badge") val adminBadgeEnabled: Boolean,
  @Json(name = "badges") val badges: List<String>,
  @Json(name = "avatar_color") val avatarColor: String? = null
)
