/*
 * Parcelable description of a video: its kind, start time, title, URL and duration. The parcel
 * constructor reads the fields in the same order that writeToParcel writes them. CREATOR lets the
 * platform rebuild instances.
 */
package com.jalsafen.videoplayer2;

import android.os.Parcel;
import android.os.Parcelable;

public class Video implements Parcelable {

  public final int kind;
  public final long startTime;
  public final String title;
  public final String url;
  public final long duration;

  // Kind constants start at 1; 0 means no kind
  public static final class Kind {
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    private static final int[] VALUES = { ONE, TWO, THREE };

    public static int[] values() {
      return VALUES.clone();
    }

    protected Kind() {
    }
  }

  protected Video(Parcel in) {
    int tmpKind = in.readInt();
    // Reverses the write: -1 becomes 0, and index 1 becomes Kind.values()[1] = 2. An index outside
    // 0..2 throws.
    this.kind = tmpKind == -1 ? 0 : Kind.values()[tmpKind];
    this.startTime = in.readLong();
    this.title = in.readString();
    this.url = in.readString();
    this.duration = in.readLong();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // The kind is stored zero-based, with -1 for no kind: kind 2 is written as 1, and kind 0 as
    // -1.
    dest.writeInt(this.kind == 0 ? -1 : this.kind - 1);
    dest.writeLong(this.startTime);
    dest.writeString(this.title);
    dest.writeString(this.url);
    dest.writeLong(this.duration);
  }

  public static final Creator<Video> CREATOR = new Creator<Video>() {
    @Override public Video createFromParcel(Parcel source) {
      return new Video(source);
    }

    @Override public Video[] newArray(int size) {
      return new Video[size];
    }
  };
}
