/*
 * Models the link table that places videos in channels, with a position for each link, and the
 * read queries built on it. getVideoByChannel joins channelVideo to VIDEO and user to list one
 * channel's videos in position order. GetVideoByChannelMapper turns each of those rows into the
 * caller's type via a GetVideoByChannelCreator. getChannelCount together with
 * getChannelCountMapper returns how many links a channel has. Marshal writes link rows as
 * ContentValues, and Mapper reads them back through the Factory's Creator.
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

public interface ChannelVideoModel {

    public static final String TABLE_NAME ="channelVideo";

    public static final String CHANNELID ="channelID";

    public static final String VIDEOID ="videoID";

    public static final String POSITION = "position";

    /**
     * The composite key (channelID, videoID) allows a video at most once per channel, while the
     * same video may sit in many channels; position is not part of the key, so two links may share
     * a position.
     */
    public static final String CREATE_TABLE ="CREATE TABLE "+TABLE_NAME
            +"(\n"
            + "  " + CHANNELID + " INTEGER NOT NULL,\n"
            + "  " + VIDEOID + " INTEGER NOT NULL,\n"
            + "  " + POSITION + " INTEGER NOT NULL,\n"
            + "  PRIMARY KEY (" + CHANNELID +"," + VIDEOID +")\n"
            + "  )";

    /**
     * Same SQL as getVideoByChannel, but with a ? placeholder for the channel id instead of an
     * inlined value.
     */
    public static final String GETVIDEOBYCHANNEL ="SELECT VIDEO.id, VIDEO.image, VIDEO.title, VIDEO.viewCount, user.username\n" +
            "                    FROM VIDEO, channelVideo,user\n" +
            "                    WHERE (channelVideo.videoID = VIDEO.id AND channelVideo.channelID=? AND\n" +
            "                    VIDEO.user_id = user.id)\n"+
            "                    ORDER BY channelVideo.position";

    /**
     * Counts link rows, not joined videos, so links whose video or user row is missing still count
     * here even though the video query drops them.
     */
    public static final String GETCHANNELCOUNT ="SELECT COUNT(*)\n" +
            "                  FROM channelVideo\n" +
            "                  WHERE channelVideo.channelID=?";

    public abstract long channelID();

    public abstract long videoID();

    public abstract long position();

    public static final class Factory<T extends ChannelVideoModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        @Deprecated
        public final Marshal marshal() {
            return new Marshal(null);
        }

        @Deprecated
        public final Marshal marshal(ChannelVideoModel copy) {
            return new Marshal(copy);
        }

        /**
         * Builds a mapper around the caller's creator rather than this factory's Creator, because
         * joined rows do not have the link table's shape.
         */
        public final <R extends GetVideoByChannelModel> GetVideoByChannelMapper<R> getVideoByChannelMapper(
                GetVideoByChannelCreator<R> creator) {
            return new GetVideoByChannelMapper<R>(creator);
        }

        /**
         * The channel id is concatenated into the SQL text, so 42 gives channelID=42 and the
         * argument array stays empty. The table set lists VIDEO, channelVideo and user, the three
         * tables the query reads.
         */
        public final SqlDelightStatement getVideoByChannel(long channelId){
            // Never filled, so toArray yields a zero-length String array.
            List<String> args=new ArrayList<>();
            return new SqlDelightStatement(
                    "SELECT VIDEO.id, VIDEO.image, VIDEO.title, VIDEO.viewCount, user.username\n" +
                            "                    FROM VIDEO, channelVideo,user\n" +
                            "                    WHERE (channelVideo.videoID = VIDEO.id AND channelVideo.channelID="+channelId+" AND\n" +
                            "                    VIDEO.user_id = user.id)\n"+
                            "                    ORDER BY channelVideo.position",
                    args.toArray(new String[args.size()]),
                    Collections.unmodifiableSet(
                            new LinkedHashSet<>(
                                    Arrays.asList(
                                            "VIDEO",
                                            TABLE_NAME,
                                            "user"
                                    ))));

        }

        /**
         * COUNT(*) with no GROUP BY returns exactly one row, so column 0 holds the count, which is
         * 0 when the channel has no links.
         */
        public final RowMapper<Long> getChannelCountMapper() {
            return new RowMapper<Long>() {
                @Override public Long map(Cursor cursor) {
                    return cursor.getLong(0);
                }
            };
        }

        /**
         * Only channelVideo is read, so the table set holds that one name; the id is inlined as in
         * getVideoByChannel.
         */
        public final SqlDelightStatement getChannelCount(long channelId){
            List<String> args = new ArrayList<>();
            return new SqlDelightStatement(
                    "SELECT COUNT(*)\n" +
                            "                  FROM channelVideo\n" +
                            "                  WHERE channelVideo.channelID="+channelId,
                    args.toArray(new String[args.size()]),
                    Collections.singleton(TABLE_NAME));
        }
    }

    public interface Creator<T extends ChannelVideoModel> {
        T create(
                long channel_id,
                long video_id,
                long position
        );
    }

    public static final class Marshal {
        /**
         * Shared by every setter, each of which puts one column and returns this for chaining;
         * asContentValues returns this same object, not a copy.
         */
        protected final ContentValues contentValues = new ContentValues();

        Marshal(ChannelVideoModel copy) {
            // A null copy leaves all three columns unset.
            if (copy != null) {
                channelID(copy.channelID());
                videoID(copy.videoID());
                position(copy.position());
            }
        }

        public final Marshal channelID(long channelID) {
            contentValues.put(CHANNELID, channelID);
            return this;
        }

        public final Marshal videoID(long videoID) {
            contentValues.put(VIDEOID, videoID);
            return this;
        }

        public final Marshal position(long position) {
            contentValues.put(POSITION, position);
            return this;
        }

        public final ContentValues asContentValues() {
            return contentValues;
        }
    }

    public static final class Mapper<T extends ChannelVideoModel> implements RowMapper<T> {
        private final Factory<T> channelVideoModelFactory;

        public Mapper(Factory<T> channelVideoModelFactory) {
            this.channelVideoModelFactory = channelVideoModelFactory;
        }

        /**
         * Reads by position in CREATE_TABLE order: 0 is channelID, 1 is videoID and 2 is position.
         */
        @Override public final T map(Cursor cursor) {
            return channelVideoModelFactory.creator.create(
                    cursor.getLong(0),
                    cursor.getLong(1),
                    cursor.getLong(2)
            );
        }
    }

    public static final class GetVideoByChannelMapper<T extends GetVideoByChannelModel> implements RowMapper<T> {
        private final GetVideoByChannelCreator<T> creator;

        public GetVideoByChannelMapper(GetVideoByChannelCreator<T> creator) {
            this.creator = creator;
        }

        /**
         * Indices follow the select list: 0 VIDEO.id, 1 image, 2 title, 3 viewCount read as int, 4
         * user.username. No column is checked with isNull, unlike the GET_AUTH mapper.
         */
        @Override public final T map(Cursor cursor) {
            return creator.create(
                    cursor.getLong(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getInt(3),
                    cursor.getString(4)
            );
        }
    }

    /**
     * Parameter order matches the mapper's column order, so changing the query's select list means
     * changing both.
     */
    public interface GetVideoByChannelCreator<T extends GetVideoByChannelModel> {
        T create(
                long id,
                String image,
                String title,
                int viewCount,
                String username
        );
    }

    /**
     * One row of getVideoByChannel: a video together with its uploader's username.
     */
    public interface GetVideoByChannelModel{
        long id();

        String image();

        String title();

        int viewCount();

        String username();

    }


}
