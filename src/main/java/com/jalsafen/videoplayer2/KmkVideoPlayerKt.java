package com.jalsafen.videoplayer2;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

@Metadata(bv = {1, 0, 3}, d1 = "\0n\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u001a*\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u0004H\u0002\u001a4\u0010\u0010\u001a\u00020\u00112\u0006\u0010\t\u001a\u00020\n2\u0006\u0010\u0012\u001a\u00020\f2\u0006\u0010\u0013\u001a\u00020\u00142\b\u0010\r\u001a\u0004\u0018\u00010\u00152\b\u0010\u000f\u001a\u0004\u0018\u00010\u0004H\u0002\u001a0\u0010\u0016\u001a\u001a\u0012\u0016\u0012\u0014\u0012\u0004\u0012\u00020\u0004\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00060\u00050\u00030\u00172\u0006\u0010\u0018\u001a\u00020\u00192\u0006\u0010\u001a\u001a\u00020\u001bH\u0002\u001a.\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u00060\u00052\u0006\u0010\u0018\u001a\u00020\u00192\u0006\u0010\u001a\u001a\u00020\u001b2\u0006\u0010\u001d\u001a\u00020\u00012\u0006\u0010\u001e\u001a\u00020\u0001H\u0002\u001a\u0018\u0010\u001f\u001a\u00020\u00042\u0006\u0010 \u001a\u00020!2\u0006\u0010\"\u001a\u00020\u0001H\u0002\u001a9\u0010#\u001a\b\u0012\u0004\u0012\u0002H$0\u0017\"\u0004\b\0\u0010$*\u00020\u001b2\u001e\u0010%\u001a\u001a\u0012\u0004\u0012\u00020\u0001\u0012\u0004\u0012\u00020'\u0012\n\u0012\b\u0012\u0004\u0012\u0002H$0\u00170&H\u0082\b\u001a3\u0010(\u001a\b\u0012\u0004\u0012\u0002H$0\u0017\"\u0004\b\0\u0010$*\u00020'2\u0018\u0010%\u001a\u0014\u0012\u0004\u0012\u00020\u0001\u0012\u0004\u0012\u00020!\u0012\u0004\u0012\u0002H$0&H\u0082\b\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\" \u0010\u0002\u001a\u0014\u0012\u0004\u0012\u00020\u0004\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00060\u00050\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006)", d2 = {"DEFAULT_MAX_DROPPED_FRAME", "", "EMPTY_TRACKS", "Lkotlin/Pair;", "", "Lkotlin/Function0;", "", "createAudioRenderer", "Lcom/google/android/exoplayer2/audio/MediaCodecAudioRenderer;", "context", "Landroid/content/Context;", "handler", "Landroid/os/Handler;", "drmInterceptor", "Lcom/jalsafen/videoplayer2/DrmInterceptor;", "drmLisenceUrl", "createVideoRenderer", "Lcom/google/android/exoplayer2/video/MediaCodecVideoRenderer;", "mainHandler", "listener", "Lcom/jalsafen/videoplayer2/InternalVideoEventListener;", "Lokhttp3/Interceptor;", "getTracks", "", "ts", "Lcom/google/android/exoplayer2/trackselection/DefaultTrackSelector;", "tgs", "Lcom/google/android/exoplayer2/source/TrackGroupArray;", "trackCallback", "i", "j", "trackName", "track", "Lcom/google/android/exoplayer2/Format;", "trackIndex", "flatMapIndexed", "T", "f", "Lkotlin/Function2;", "Lcom/google/android/exoplayer2/source/TrackGroup;", "mapIndexed", "kmkvideoplayer_release"}, k = 2, mv = {1, 1, 13})
public final class KmkVideoPlayerKt {
    public static final int DEFAULT_MAX_DROPPED_FRAME = 50;
    private static final Pair<String, Function0<Unit>> EMPTY_TRACKS = new Pair<>("", EmptyTrackCallback.INSTANCE);

    static final MediaCodecAudioRenderer createAudioRenderer(Context context, Handler handler, DrmInterceptor drmInterceptor, String drmLicenseUrl) {
        DefaultDrmSessionManager drmSessionManager = null;
        if(drmInterceptor != null && drmLicenseUrl != null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addInterceptor(drmInterceptor);
            OkHttpClient client = clientBuilder.build();
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            OkHttpDataSourceFactory dataSourceFactory = new OkHttpDataSourceFactory(client, "SamplePlayer/2.9.6-WITH_ADS", bandwidthMeter);
            HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(drmLicenseUrl, false, dataSourceFactory);

            try {
                if(Build.VERSION.SDK_INT >= 19) {
                    FrameworkMediaDrm mediaDrm = FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID);
                    drmSessionManager = new DefaultDrmSessionManager<>(C.WIDEVINE_UUID, mediaDrm, drmCallback, null, handler, null);
                } else {
                    drmSessionManager = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return new MediaCodecAudioRenderer(context, MediaCodecSelector.DEFAULT, drmSessionManager, true, handler, null, AudioCapabilities.getCapabilities(context));
    }

    static final MediaCodecVideoRenderer createVideoRenderer(Context context, Handler mainHandler, InternalVideoEventListener listener, Interceptor drmInterceptor, String drmLicenseUrl) {
        DefaultDrmSessionManager drmSessionManager = null;
        if(drmInterceptor != null && drmLicenseUrl != null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addInterceptor(drmInterceptor);
            OkHttpClient client = clientBuilder.build();
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            OkHttpDataSourceFactory dataSourceFactory = new OkHttpDataSourceFactory(client, "SamplePlayer/2.9.6-WITH_ADS", bandwidthMeter);
            HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(drmLicenseUrl, false, dataSourceFactory);

            try {
                if(Build.VERSION.SDK_INT >= 19) {
                    FrameworkMediaDrm mediaDrm = FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID);
                    drmSessionManager = new DefaultDrmSessionManager<>(C.WIDEVINE_UUID, mediaDrm, drmCallback, null, mainHandler, null);
                } else {
                    drmSessionManager = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return new MediaCodecVideoRenderer(context, MediaCodecSelector.DEFAULT, 10000L, drmSessionManager, true, mainHandler, listener, 50);
    }

    private static final <T> List<T> flatMapIndexed(TrackGroupArray trackGroups, Function2<? super Integer, ? super TrackGroup, ? extends List<? extends T>> transform) {
        Iterable indices = RangesKt.until(0, trackGroups.length);
        ArrayList<T> result = new ArrayList<>();
        Iterator iterator = indices.iterator();

        while(iterator.hasNext()) {
            int index = ((IntIterator)iterator).nextInt();
            TrackGroup group = trackGroups.get(index);
            CollectionsKt.addAll(result, transform.invoke(index, group));
        }

        return result;
    }

    static final List<Pair<String, Function0<Unit>>> getTracks(DefaultTrackSelector trackSelector, TrackGroupArray trackGroups) {
        // Callback of the "Auto" entry: drops any manual track selection.
        @Metadata(bv = {1, 0, 3}, d1 = "\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>", "", "invoke"}, k = 3, mv = {1, 1, 13})
        final class ClearOverridesCallback extends Lambda implements Function0 {
            final DefaultTrackSelector selector;

            ClearOverridesCallback(DefaultTrackSelector selector) {
                super(0);
                this.selector = selector;
            }

            public final void clearOverrides() {
                this.selector.clearSelectionOverrides();
            }

            @Override
            public Object invoke() {
                this.clearOverrides();
                return Unit.INSTANCE;
            }
        }

        ClearOverridesCallback autoCallback = new ClearOverridesCallback(trackSelector);
        List autoTracks = CollectionsKt.listOf(new Pair("Auto", autoCallback));
        Iterable groupIndices = RangesKt.until(0, trackGroups.length);
        Collection videoTracks = new ArrayList();
        Iterator groupIterator = groupIndices.iterator();

        while(groupIterator.hasNext()) {
            int groupIndex = ((IntIterator)groupIterator).nextInt();
            TrackGroup group = trackGroups.get(groupIndex);
            Iterable trackIndices = RangesKt.until(0, group.length);
            Collection groupTracks = new ArrayList(CollectionsKt.collectionSizeOrDefault(trackIndices, 10));
            Iterator trackIterator = trackIndices.iterator();

            Pair track;
            while(trackIterator.hasNext()) {
                int trackIndex = ((IntIterator)trackIterator).nextInt();
                Format format = group.getFormat(trackIndex);
                String mimeType = format.sampleMimeType;
                if(mimeType != null && StringsKt.contains(mimeType, "video", false)) {
                    String name = trackName(format, trackIndex);
                    TrackCallback callback = new TrackCallback(trackSelector, trackGroups, groupIndex, trackIndex);
                    track = new Pair(name, callback);
                } else {
                    track = EMPTY_TRACKS;
                }

                groupTracks.add(track);
            }

            Collection namedTracks = new ArrayList();
            Iterator namedIterator = groupTracks.iterator();

            while(namedIterator.hasNext()) {
                Object element = namedIterator.next();
                Pair pair = (Pair)element;
                boolean named;
                if(!StringsKt.isBlank((CharSequence)pair.getFirst())) {
                    named = true;
                } else {
                    named = false;
                }

                if(named) {
                    namedTracks.add(element);
                }
            }

            CollectionsKt.addAll(videoTracks, namedTracks);
        }

        return CollectionsKt.plus(autoTracks, videoTracks);
    }

    private static final <T> List<T> mapIndexed(TrackGroup group, Function2<? super Integer, ? super Format, ? extends T> transform) {
        Iterable indices = RangesKt.until(0, group.length);
        ArrayList<T> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
        Iterator iterator = indices.iterator();

        while(iterator.hasNext()) {
            int index = ((IntIterator)iterator).nextInt();
            Format format = group.getFormat(index);
            result.add(transform.invoke(index, format));
        }

        return result;
    }

    private static final Function0<Unit> trackCallback(DefaultTrackSelector trackSelector, TrackGroupArray trackGroups, int groupIndex, int trackIndex) {
        return new TrackCallback(trackSelector, trackGroups, groupIndex, trackIndex);
    }

    private static final String trackName(Format track, int trackIndex) {
        String name;
        if(track.height > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(track.height);
            builder.append('p');
            name = builder.toString();
        } else {
            name = "";
        }

        return name;
    }
}
