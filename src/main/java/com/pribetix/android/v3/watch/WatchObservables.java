package com.pribetix.android.v3.watch;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.Dao;
import com.pribetix.android.VidioApplication;
import com.pribetix.android.api.VideoApi;
import com.pribetix.android.api.VidioService;
import com.pribetix.android.api.model.UserResponse;
import com.pribetix.android.api.model.VideoListResponse;
import com.pribetix.android.api.model.VideoResponse;
import com.pribetix.android.dataaccess.VideoHelper;
import com.pribetix.android.kore.model.VideoDetailKt;
import com.pribetix.android.model.Channel;
import com.pribetix.android.model.ChannelVideo;
import com.pribetix.android.model.Video;
import com.pribetix.android.model.WatchViewModel;
import com.pribetix.android.v2.related.RelatedApi;
import com.pribetix.android.v2.watch.view.VideoDetailFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/** The watch page's loading: the video to watch, its collection (channel) and related videos. */
public final class WatchObservables {
    /** Videos of a channel per page. */
    static final int PAGE_SIZE = 10;

    private WatchObservables() {
    }

    /** The video with its clip, from the database or else from the server (then stored). */
    public static Observable<WatchViewModel> loadWatchModel(int videoId, SQLiteDatabase db, VideoApi api, VideoHelper helper) {
        return VideoDetailKt.getVideoClip(api, helper, db, videoId).map(detail -> new WatchViewModel(detail, null));
    }

    /**
     * The videos related to a video; none when the list is empty, which a collection's stream would
     * take for a last page of channel videos.
     */
    public static Observable<List<VideoResponse>> relatedVideosAction(VideoDetailFragment fragment, int videoId) {
        return VidioApplication.getInstance().getComponent().retrofit().create(RelatedApi.class)
                .relatedVideos(videoId).map(response -> response.videos).filter(videos -> !videos.isEmpty());
    }

    /** The channel, as the server answers it (stored), or as stored when the answer has none. */
    public static Observable<Channel> loadChannel(VidioService service, VideoHelper helper, SQLiteDatabase db,
                                                  Dao channelDao, int channelId) {
        return service.channel(channelId).map(response -> {
            List<Channel> channels = helper.addCollection(response);
            try {
                return channels.isEmpty() ? (Channel) channelDao.queryForId(channelId) : channels.get(0);
            } catch (java.sql.SQLException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Loads the channel's next page of videos (stored as they come) on each load-more event. */
    public static Func1<ChannelVideo, Observable<List<ChannelVideo>>> loadChannelVideos(
            VidioService service, VideoHelper helper, SQLiteDatabase db, Dao<Video, Integer> videoDao, int channelId) {
        return new Func1<ChannelVideo, Observable<List<ChannelVideo>>>() {
            private int page;

            @Override
            public Observable<List<ChannelVideo>> call(ChannelVideo last) {
                page++;
                return service.channelVideos(channelId, page).map(response -> {
                    helper.add(response);
                    return channelVideos(response);
                });
            }
        };
    }

    static List<ChannelVideo> channelVideos(VideoListResponse response) {
        List<ChannelVideo> videos = new ArrayList<>();
        for (VideoResponse video : response.videos) {
            String userName = "";
            for (UserResponse user : response.users) if (video.userId != null && video.userId.equals(user.id)) userName = user.username;
            videos.add(new ChannelVideo(video.id, video.image == null ? "" : video.image, video.title, video.viewCount,
                    userName, video.publishedAt, String.valueOf(video.duration)));
        }
        return videos;
    }

    /**
     * Gathers a collection's stream (its channel, its pages of videos, the related videos) into the
     * collection as it stands after each part.
     */
    public static Observable.Transformer<Object, CollectionInfo> toCollectionInfo(int videoId) {
        return parts -> parts.scan(new CollectionInfo("", 0, Collections.emptyList(), true, Collections.emptyList()),
                (info, part) -> {
                    if (part instanceof Channel) {
                        Channel channel = (Channel) part;
                        return new CollectionInfo(channel.name, channel.totalVideos, info.videos(), info.hasMore(), info.relatedVideos());
                    }
                    List<?> list = (List<?>) part;
                    if (!list.isEmpty() && list.get(0) instanceof VideoResponse) {
                        return new CollectionInfo(info.title(), info.totalVideos(), info.videos(), info.hasMore(), (List<VideoResponse>) list);
                    }
                    List<ChannelVideo> videos = new ArrayList<>(info.videos());
                    videos.addAll((List<ChannelVideo>) list);
                    return new CollectionInfo(info.title(), info.totalVideos(), videos, list.size() == PAGE_SIZE, info.relatedVideos());
                }).skip(1);
    }
}
