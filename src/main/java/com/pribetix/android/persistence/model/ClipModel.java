/*
 * Defines the Clip table, whose rows tie media URIs to a video with a position, and a query that
 * returns each clip of one video together with video and uploader details. getClipByVideoId builds
 * that query with the video id inlined. GetClipByVideoIdMapper maps each result row through a
 * caller-supplied GetClipByVideoIdCreator. Mapper reads plain Clip rows through the Factory's
 * Creator, and Marshal builds ContentValues for writing Clip rows.
 */
package com.pribetix.android.persistence.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public interface ClipModel {

    public static final String TABLE_NAME = "Clip";

    public static final String ID = "id";

    public static final String POSITION = "position";

    public static final String MEDIAURI = "mediaUri";

    public static final String VIDEO_ID = "video_id";

    /**
     * Each clip has its own id, but video_id is not unique, so one video may own many clips, each
     * with a position.
     */
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(\n"
            + "  " + ID + " INTEGER PRIMARY KEY NOT NULL,\n"
            + "  " + POSITION+ " INTEGER NOT NULL,\n"
            + "  " + MEDIAURI + " TEXT NOT NULL,\n"
            + "  " + VIDEO_ID + " INTEGER NOT NULL\n"
            + ")";

    /**
     * Inner join over three tables: a clip appears only when its VIDEO row exists and that video's
     * user row exists. The aliases clip_id and user_id keep the two id columns apart. There is no
     * ORDER BY, so the clip position does not set the row order.
     */
    public static final String GETCLIPBYVIDEOID = "SELECT a.mediaUri , a.id as clip_id, b.title,b.description,b.channel_id,b.totalLikes,b.viewCount,\n" +
            "                  c.id as user_id,c.username, c.avatar,c.isVerified,b.joinContest,b.publishedAt,b.duration\n" +
            "                  FROM Clip a, VIDEO b, user c\n" +
            "                  WHERE a.video_id = b.id AND b.id=? AND c.id= b.user_id";

    public abstract long id();

    public abstract long position();

    public abstract String mediaUri();

    public abstract long video_id();

    public static final class Factory<T extends ClipModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        @Deprecated
        public final Marshal marshal() {
            return new Marshal(null);
        }

        @Deprecated
        public final Marshal marshal(ClipModel copy) {
            return new Marshal(copy);
        }

        /**
         * Uses the caller's creator, not this factory's, because these rows carry the joined
         * 14-column shape.
         */
        public final <R extends GetClipByVideoIdModel> GetClipByVideoIdMapper<R> getClipByVideoIdMapper(
                GetClipByVideoIdCreator<R> creator) {
            return new GetClipByVideoIdMapper<R>(creator);
        }

        /**
         * The video id is concatenated into the SQL, so 7 gives b.id=7 and the argument array is
         * empty. The table set lists Clip, VIDEO and user, the three tables the query reads.
         */
        public final SqlDelightStatement getClipByVideoId(long videoId){
            List<String> args = new ArrayList<>();
            return new SqlDelightStatement("SELECT a.mediaUri , a.id as clip_id, b.title,b.description,b.channel_id,b.totalLikes,b.viewCount,\n" +
                    "                  c.id as user_id,c.username, c.avatar,c.isVerified,b.joinContest,b.publishedAt,b.duration\n" +
                    "                  FROM Clip a, VIDEO b, user c\n" +
                    "                  WHERE a.video_id = b.id AND b.id="+videoId+" AND c.id= b.user_id",
                    args.toArray(new String[args.size()]),
                    Collections.unmodifiableSet(
                            new LinkedHashSet<>(
                                    Arrays.asList(
                                            TABLE_NAME,
                                            "VIDEO",
                                            "user"
                                    )))
                    );

        }
    }

    public interface Creator<T extends ClipModel> {
        T create(
                long id,
                long position,
                String mediaUri,
                long video_id
        );
    }

    public static final class Marshal {
        /**
         * Setters put into this single instance and return it; asContentValues hands out this same
         * object.
         */
        protected final ContentValues contentValues = new ContentValues();

        Marshal(ClipModel copy) {
            // With a null copy no column is set, so callers must set id, position, mediaUri and
            // video_id themselves before the values satisfy the NOT NULL columns.
            if (copy != null) {
                id(copy.id());
               position(copy.position());
               mediaUri(copy.mediaUri());
               video_id(copy.video_id());
            }
        }

        public final Marshal id(long id) {
            contentValues.put(ID, id);
            return this;
        }

        public final Marshal position(long position) {
            contentValues.put(POSITION, position);
            return this;
        }

        public final Marshal mediaUri(String mediaUri) {
            contentValues.put(MEDIAURI, mediaUri);
            return this;
        }

        public final Marshal video_id(long video_id) {
            contentValues.put(VIDEO_ID, video_id);
            return this;
        }

        public final ContentValues asContentValues() {
            return contentValues;
        }
    }

    public static final class Mapper<T extends ClipModel> implements RowMapper<T> {
        private final Factory<T> clipModelFactory;

        public Mapper(Factory<T> clipModelFactory) {
            this.clipModelFactory = clipModelFactory;
        }

        /**
         * Positions 0 to 3 follow CREATE_TABLE: id, position, mediaUri, video_id.
         */
        @Override public final T map(Cursor cursor) {
            return clipModelFactory.creator.create(
                    cursor.getLong(0),
                    cursor.getLong(1),
                    cursor.getString(2),
                    cursor.getLong(3)
            );
        }
    }

    public static final class GetClipByVideoIdMapper<T extends GetClipByVideoIdModel> implements RowMapper<T> {
        private final GetClipByVideoIdCreator<T> creator;

        public GetClipByVideoIdMapper(GetClipByVideoIdCreator<T> creator) {
            this.creator = creator;
        }

        /**
         * Indices follow the select list: 0 mediaUri, 1 clip_id, 2 title, 3 description, 4
         * channel_id, 5 totalLikes, 6 viewCount as int, 7 user_id, 8 username, 9 avatar, 10
         * isVerified, 11 joinContest, 12 publishedAt, 13 duration. Flags are true only for a
         * stored 1, and no column is null-checked.
         */
        @Override public final T map(Cursor cursor) {
            return creator.create(
                    cursor.getString(0),
                    cursor.getLong(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getLong(4),
                    cursor.getLong(5),
                    cursor.getInt(6),
                    cursor.getLong(7),
                    cursor.getString(8),
                    cursor.getString(9),
                    cursor.getInt(10) == 1,
                    cursor.getInt(11) == 1,
                    cursor.getString(12),
                    cursor.getLong(13)
            );
        }
    }

    /**
     * Parameters arrive in the mapper's column order, so reordering the select list means
     * reordering these too.
     */
    public interface GetClipByVideoIdCreator<T extends GetClipByVideoIdModel>{
        T create(
                String mediaUri,
                long clip_id,
                String title,
                String desc,
                long channel_id,
                long totalLikes,
                int viewCount,
                long user_id,
                String username,
                String avatar,
                boolean isVerified,
                boolean joinContest,
                String published ,
                long duration
        );
    }

    /**
     * One joined row: the clip's media and id; the video's title, description, channel, likes,
     * views, contest flag, publish time and duration; and the uploader's id, name, avatar and
     * verified flag.
     */
    public interface GetClipByVideoIdModel{

        String mediaUri();

        long clip_id();

        String title();

        String description();

        long channel_id();

        long totalLikes();

        int viewCount();

        long user_id();

        String username();

        String avatar();

        boolean isVerified();

        boolean joinContest();

        String publishedAt();

        long duration();

    }

}
