/*
 * Holds one live stream joined with its streamer's user record. It serves as the row type built by
 * a database mapper, as a Parcelable passed between Android components, and as a value whose
 * equals and hashCode cover every field. Start and end times are kept as epoch milliseconds: the
 * string constructors parse ISO-8601 text into them, and the getMillisUntil methods measure them
 * against the current clock. Every construction path, including parcels and copyWithEndTime,
 * passes through one private constructor that fills in a missing stream type. The three query
 * strings select the same fifteen columns, in the order of the public constructors' parameters.
 */
package com.pribetix.android.v2.main.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.pribetix.android.persistence.model.PersistedLiveStreamingModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

public final class LiveStreamingItem
    implements Parcelable, PersistedLiveStreamingModel.Ugc_generated_contentModel {

  /**
   * Builds items from database rows through a LiveStreamingItem constructor reference. getMAPPER
   * exposes it.
   */
  private static final PersistedLiveStreamingModel.Ugc_generated_contentMapper<LiveStreamingItem> MAPPER =
      new PersistedLiveStreamingModel.Ugc_generated_contentMapper<>(LiveStreamingItem::new);

  private long itemId;

  @NotNull @Override public final String avatar() {
    return avatarUrl == null ? "" : avatarUrl;
  }

  private String avatarUrl;

  @NotNull @Override public final String userName() {
    return streamerUserName;
  }

  @NotNull
  private final String streamerUserName;

  @NotNull @Override public final String displayName() {
    return streamerName;
  }

  @NotNull
  private final String streamerName;

  /**
   * Applies the same null-to-empty mapping to the preview image, which the field note says can be
   * missing. getPreviewImage returns it unconverted.
   */
  @NotNull @Override public final String image() {
    return previewImage == null ? "" : previewImage;
  }

  /** This String may be null sometimes **/
  private String previewImage;

  @NotNull @Override public final String title() {
    return itemTitle;
  }

  @NotNull
  private final String itemTitle;

  @NotNull @Override public final String streamUrl() {
    return streamLink;
  }

  @NotNull
  private final String streamLink;

  @Override public final long streamerId() {
    return streamerUserId;
  }

  private final long streamerUserId;

  @Override public final String description() {
    return descriptionText;
  }

  private final String descriptionText;

  @Override public final int commentCount() {
    return commentCount;
  }

  private final int commentCount;

  @Override public final String startTime() {
    return "";
  }

  private final long startTimeMillis;

  /**
   * Exposes the verified flag under the model's terverifikasi name. All three queries alias that
   * column from the user table's isVerified column.
   */
  @Override public final boolean terverifikasi() {
    return verified;
  }

  private boolean verified;

  @Override public final String endTime() {
    return "";
  }

  private final long endTimeMillis;

  /**
   * The empty-string branch only matters for a null field. The constructor stores TvStream
   * whenever no type was given.
   */
  @NotNull @Override public final String streamType() {
    return streamTypeValue == null ? "" : streamTypeValue;
  }

  private String streamTypeValue;

  /**
   * The fourteen-argument string constructor takes no viewer count and sets this to 1.
   */
  @Override public final int concurrentUser() {
    return concurrentUsers;
  }

  private int concurrentUsers;

  public final long getItemId() {
    return itemId;
  }

  // The row id the database model asks for
  @Override public final long id() {
    return itemId;
  }

  public final String getAvatarUrl() {
    return avatarUrl;
  }

  public final String getStreamerUserName() {
    return streamerUserName;
  }

  public final String getStreamerName() {
    return streamerName;
  }

  public final String getPreviewImage() {
    return previewImage;
  }

  public final String getItemTitle() {
    return itemTitle;
  }

  public final String getStreamLink() {
    return streamLink;
  }

  public final long getStreamerUserId() {
    return streamerUserId;
  }

  public final String getDescriptionText() {
    return descriptionText;
  }

  public final long getStartTimeMillis() {
    return startTimeMillis;
  }

  public final boolean isVerified() {
    return verified;
  }

  public final String getStreamTypeValue() {
    return streamTypeValue;
  }

  public final int getConcurrentUsers() {
    return concurrentUsers;
  }

  /**
   * Every other constructor and copyWithEndTime end here. So the stream-type fallback below
   * applies to items built from strings, parcels and copies alike.
   */
  private LiveStreamingItem(long itemId, String avatarUrl, @NotNull String streamerUserName,
      @NotNull String streamerName, String previewImage, @NotNull String title,
      @NotNull String streamUrl, long streamerId, String description, int commentCount,
      long startTimeMillis, boolean isVerified, long endTimeMillis, String streamType,
      int concurrentUser) {
    this.itemId = itemId;
    this.avatarUrl = avatarUrl;
    this.streamerUserName = streamerUserName;
    this.streamerName = streamerName;
    this.previewImage = previewImage;
    this.itemTitle = title;
    this.streamLink = streamUrl;
    this.streamerUserId = streamerId;
    this.descriptionText = description;
    this.commentCount = commentCount;
    this.startTimeMillis = startTimeMillis;
    this.verified = isVerified;
    this.endTimeMillis = endTimeMillis;
    this.streamTypeValue = streamType;
    this.concurrentUsers = concurrentUser;
    // a missing stream type falls back to a TV stream
    String currentType = this.streamTypeValue;
    if (currentType == null) {
      currentType = "TvStream";
    }
    this.streamTypeValue = currentType;
  }

  /**
   * Builds a new item equal to copyFrom except for endTimeMillis and leaves copyFrom unchanged.
   * copyFrom must not be null, since its fields are read directly.
   */
  public static LiveStreamingItem copyWithEndTime(LiveStreamingItem copyFrom, long endTime) {
    return new LiveStreamingItem(copyFrom.itemId, copyFrom.avatarUrl, copyFrom.streamerUserName,
        copyFrom.streamerName, copyFrom.previewImage, copyFrom.itemTitle, copyFrom.streamLink,
        copyFrom.streamerUserId, copyFrom.descriptionText, copyFrom.commentCount,
        copyFrom.startTimeMillis, copyFrom.verified, endTime, copyFrom.streamTypeValue,
        copyFrom.concurrentUsers);
  }

  /**
   * Goes negative once the start has passed. A start of 10,000 ms read when the clock shows 12,500
   * ms gives -2,500.
   */
  public long getMillisUntilStart() {
    return startTimeMillis - DateTime.now().getMillis();
  }

  /**
   * Counts down to the end in the same way. A result of 0 or less means the end time has been
   * reached.
   */
  public long getMillisUntilEnd() {
    return endTimeMillis - DateTime.now().getMillis();
  }

  /**
   * Sets concurrentUser to 1 and delegates to the parsing constructor.
   */
  public LiveStreamingItem(long itemId, String avatar, @NotNull String userName,
      @NotNull String displayName, String image, @NotNull String title, @NotNull String streamUrl,
      long streamerId, String description, int commentCount,
      @NotNull String startTimeString, boolean isVerified, @NotNull String endTimeString,
      @NotNull String streamType) {
    this(itemId, avatar, userName, displayName, image, title, streamUrl, streamerId, description,
        commentCount, startTimeString, isVerified, endTimeString, streamType, 1);
  }

  /**
   * Converts both timestamps with Joda's ISO-8601 parser before delegating. Text the parser
   * rejects throws IllegalArgumentException, and no item is built. Text without an offset is read
   * in the default time zone.
   */
  public LiveStreamingItem(long itemId, String avatar, @NotNull String userName,
      @NotNull String displayName, String image, @NotNull String title, @NotNull String streamUrl,
      long streamerId, String description, int commentCount,
      @NotNull String startTimeString, boolean isVerified, @NotNull String endTimeString,
      @NotNull String streamType, int concurrentUser) {
    this(itemId, avatar, userName, displayName, image, title, streamUrl, streamerId, description,
        commentCount,
        ISODateTimeFormat.dateTimeParser().parseMillis(startTimeString), isVerified,
        ISODateTimeFormat.dateTimeParser().parseMillis(endTimeString), streamType, concurrentUser);
  }

  /**
   * Reads values in exactly the order writeToParcel writes them, relying on Java evaluating
   * arguments left to right. Adding or moving a field means changing both methods together. The
   * verified flag is true only when the int read equals 1.
   */
  public LiveStreamingItem(Parcel p) {
    this(p.readLong(), p.readString(), p.readString(), p.readString(), p.readString(),
        p.readString(), p.readString(), p.readLong(), p.readString(), p.readInt(), p.readLong(),
        p.readInt() == 1, p.readLong(), p.readString(), p.readInt());
  }

  public static PersistedLiveStreamingModel.Ugc_generated_contentMapper<LiveStreamingItem> getMAPPER() {
    return LiveStreamingItem.MAPPER;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * A null destination is skipped silently instead of throwing.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    if (dest == null) {
      return;
    }
    dest.writeLong(itemId);
    dest.writeString(avatarUrl);
    dest.writeString(streamerUserName);
    dest.writeString(streamerName);
    dest.writeString(previewImage);
    dest.writeString(itemTitle);
    dest.writeString(streamLink);
    dest.writeLong(streamerUserId);
    dest.writeString(descriptionText);
    dest.writeInt(commentCount);
    dest.writeLong(startTimeMillis);
    // Writes the boolean as 1 or 0 to match the == 1 test in the Parcel constructor.
    dest.writeInt(verified ? 1 : 0);
    dest.writeLong(endTimeMillis);
    dest.writeString(streamTypeValue);
    dest.writeInt(concurrentUsers);
  }

  /**
   * Android finds this public static CREATOR field by name when it rebuilds items from a Parcel.
   */
  public static final Creator<LiveStreamingItem> CREATOR = new LiveStreamingItemCreator();

  /**
   * Returns UGCStream rows only, newest first, and excludes the streamer whose id is bound to the
   * single ? placeholder. strftime rewrites startTime into a fixed year-to-second form so the
   * descending text sort follows time order. Values strftime cannot read become NULL and sort
   * last. Aliases give each column the model's name.
   */
  public static final String UGC_STREAM_QUERY =
      "select\n" + "  p.`id` as id,\n" + "  u.avatar as avatar,\n" + "  u.username as userName,\n"
          + "  u.name as displayName,\n" + "  p.`image` as image,\n" + "  p.`title` as title,\n"
          + "  p.`streamUrl` as streamUrl,\n" + "  u.id as streamerId,\n"
          + "  p.`description` as description,\n" + "  p.`commentCount` as commentCount,\n"
          + "  p.`startTime` as startTime,\n" + "  u.isVerified as terverifikasi,\n"
          + "  p.`endTime` as endTime,\n" + "  p.`streamType` as streamType,\n"
          + "  p.concurrent_user as concurrentUser\n" + "from `persistedlivestreaming` p\n"
          + "join user u on (p.`streamer_id` = u.id)\n" + "where\n"
          + " p.`streamType` = 'UGCStream'\n" + " AND u.id <> ?\n" + "order by\n"
          + "strftime('%Y-%m-%d %H:%M:%S', p.`startTime`) desc";

  /**
   * Returns every stream that is not UGCStream, ordered by stored position. With no wildcard, not
   * like acts as an inequality test. Because SQLite's LIKE ignores ASCII case, a type spelled
   * ugcstream is excluded too.
   */
  public static final String OTHER_STREAM_QUERY = "select\n"
      + "   p.`id`,\n"
      + "   u.avatar,\n"
      + "   u.username,\n"
      + "   u.name,\n"
      + "   p.`image`,\n"
      + "   p.`title`,\n"
      + "   p.`streamUrl`,\n"
      + "   u.id,\n"
      + "   p.`description`,\n"
      + "   p.`commentCount`,\n"
      + "   p.`startTime`,\n"
      + "   u.isVerified as terverifikasi,\n"
      + "   p.`endTime`,\n"
      + "   p.`streamType`,\n"
      + "   p.concurrent_user\n"
      + " from `persistedlivestreaming` p\n"
      + " join user u on (p.`streamer_id` = u.id)\n"
      + " where\n"
      + "  p.`streamType` not like 'UGCStream'\n"
      + "  order by p.`position` ASC";

  /**
   * Returns all streams of any type, ordered by position. As in the other two queries, the inner
   * join drops any stream whose streamer_id has no matching user row.
   */
  public static final String ALL_STREAM_QUERY = "select\n"
      + "     p.`id`,\n"
      + "     u.avatar,\n"
      + "     u.username,\n"
      + "     u.name,\n"
      + "     p.`image`,\n"
      + "     p.`title`,\n"
      + "     p.`streamUrl`,\n"
      + "     u.id,\n"
      + "     p.`description`,\n"
      + "     p.`commentCount`,\n"
      + "     p.`startTime`,\n"
      + "     u.isVerified as terverifikasi,\n"
      + "     p.`endTime`,\n"
      + "     p.`streamType`,\n"
      + "     p.concurrent_user\n"
      + "   from `persistedlivestreaming` p\n"
      + "   join user u on (p.`streamer_id` = u.id)\n"
      + "   order by p.`position` ASC";

  /**
   * Compares all fifteen fields. Two readings of the same stream that differ only in viewer count
   * or end time are therefore unequal. Intrinsics.areEqual treats two null strings as equal.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LiveStreamingItem)) return false;
    LiveStreamingItem other = (LiveStreamingItem) o;
    if (itemId != other.itemId) return false;
    if (!Intrinsics.areEqual(avatarUrl, other.avatarUrl)) return false;
    if (!Intrinsics.areEqual(streamerUserName, other.streamerUserName)) return false;
    if (!Intrinsics.areEqual(streamerName, other.streamerName)) return false;
    if (!Intrinsics.areEqual(previewImage, other.previewImage)) return false;
    if (!Intrinsics.areEqual(itemTitle, other.itemTitle)) return false;
    if (!Intrinsics.areEqual(streamLink, other.streamLink)) return false;
    if (streamerUserId != other.streamerUserId) return false;
    if (!Intrinsics.areEqual(descriptionText, other.descriptionText)) return false;
    if (commentCount != other.commentCount) return false;
    if (startTimeMillis != other.startTimeMillis) return false;
    if (verified != other.verified) return false;
    if (endTimeMillis != other.endTimeMillis) return false;
    if (!Intrinsics.areEqual(streamTypeValue, other.streamTypeValue)) return false;
    return concurrentUsers == other.concurrentUsers;
  }

  /**
   * Combines the same fields as equals using the usual multiply-by-31 scheme, so equal items share
   * a hash. Null strings contribute 0, and each long is folded to an int by xoring its two halves.
   * For example, itemId 5 contributes 5, while 4294967297 (2^32 + 1) folds to 0.
   */
  @Override public int hashCode() {
    int typeHash = 0;
    long bits = itemId;
    int idHash = (int) (bits ^ bits >>> 32);
    String value = avatarUrl;
    int avatarResult = 31 * (31 * idHash + (value != null ? value.hashCode() : 0));
    value = streamerUserName;
    int result = (avatarResult + (value != null ? value.hashCode() : 0)) * 31;
    value = streamerName;
    result = result + (value != null ? value.hashCode() : 0);
    result *= 31;
    value = previewImage;
    result = result + (value != null ? value.hashCode() : 0);
    result *= 31;
    value = itemTitle;
    result = result + (value != null ? value.hashCode() : 0);
    result *= 31;
    value = streamLink;
    result = result + (value != null ? value.hashCode() : 0);
    result *= 31;
    bits = streamerUserId;
    result = result + (int) (bits ^ bits >>> 32);
    result *= 31;
    value = descriptionText;
    result = result + (value != null ? value.hashCode() : 0);
    result = (result * 31 + commentCount) * 31;
    bits = startTimeMillis;
    result += (int) (bits ^ bits >>> 32);
    result *= 31;
    int verifiedHash = verified ? 1 : 0;
    if (verifiedHash != 0) {
      verifiedHash = 1;
    }

    result = (result + verifiedHash) * 31;
    bits = endTimeMillis;
    result += (int) (bits ^ bits >>> 32);
    result *= 31;
    value = streamTypeValue;
    if (value != null) {
      typeHash = value.hashCode();
    }

    return (result + typeHash) * 31 + concurrentUsers;
  }

  /**
   * Some labels follow the model's names, such as title and streamUrl, rather than the field
   * names.
   */
  @Override public String toString() {
    return "LiveStreamingItem(id="
        + itemId
        + ", avatar="
        + avatarUrl
        + ", streamerUserName="
        + streamerUserName
        + ", streamerName="
        + streamerName
        + ", previewImage="
        + previewImage
        + ", title="
        + itemTitle
        + ", streamUrl="
        + streamLink
        + ", streamerId="
        + streamerUserId
        + ", description="
        + descriptionText
        + ", commentCount="
        + commentCount
        + ", startTime="
        + startTimeMillis
        + ", isVerified="
        + verified
        + ", endTime="
        + endTimeMillis
        + ", streamType="
        + streamTypeValue
        + ", concurrentUser="
        + concurrentUsers
        + ")";
  }

  public static final Companion Companion = new Companion();

  public static final class Companion {
    private Companion() {
    }
  }
}
