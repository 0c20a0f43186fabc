package com.jalsafen.videoplayer2.newplayer.internal;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

@Metadata(bv = {1, 0, 3}, d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001:\u0001\u000fB\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003¢\u0006\u0002\u0010\u0004J\u001c\u0010\u0005\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00070\u00060\u00062\u0006\u0010\b\u001a\u00020\tH\u0002J\u0014\u0010\n\u001a\b\u0012\u0004\u0012\u00020\u00070\u00062\u0006\u0010\u000b\u001a\u00020\fJ\u001a\u0010\r\u001a\u0014\u0012\u0010\u0012\u000e\u0012\u0004\u0012\u00020\t\u0012\u0004\u0012\u00020\f0\u000e0\u0006H\u0002R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004¢\u0006\u0002\n\u0000¨\u0006\u0010"}, d2 = {"Lcom/jalsafen/videoplayer2/newplayer/internal/VideoDetail;", "", "trackSelector", "Lcom/google/android/exoplayer2/trackselection/DefaultTrackSelector;", "(Lcom/google/android/exoplayer2/trackselection/DefaultTrackSelector;)V", "getFormat", "", "Lcom/jalsafen/videoplayer2/newplayer/internal/VideoTrackDetail;", "rendererIndex", "", "getSupportedFormat", "rendererType", "Lcom/jalsafen/videoplayer2/newplayer/internal/VideoDetail$RendererType;", "getTracker", "Lkotlin/Pair;", "RendererType", "kmkvideoplayer_release"}, k = 1, mv = {1, 1, 13})
public final class VideoDetail {
    private final com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector;
    
    public VideoDetail(@org.jetbrains.annotations.NotNull()
    com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector) {
        super();
        Intrinsics.checkParameterIsNotNull(trackSelector, "trackSelector");
        this.trackSelector = trackSelector;
    }
    
    // Pairs every renderer index with the kind of tracks it renders.
    private final java.util.List<kotlin.Pair<java.lang.Integer, com.jalsafen.videoplayer2.newplayer.internal.VideoDetail.RendererType>> getTracker() {
        MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        Iterable<Integer> rendererIndices = RangesKt.until(0, currentMappedTrackInfo != null ? currentMappedTrackInfo.getRendererCount() : 0);
        ArrayList<Pair<Integer, RendererType>> trackers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rendererIndices, 10));
        Iterator<Integer> iterator = rendererIndices.iterator();
        while (iterator.hasNext()) {
            int rendererIndex = ((IntIterator) iterator).nextInt();
            Integer trackType;
            if (currentMappedTrackInfo != null) {
                trackType = currentMappedTrackInfo.getRendererType(rendererIndex);
            } else {
                trackType = null;
            }
            RendererType type;
            if (trackType != null && trackType.intValue() == C.TRACK_TYPE_VIDEO) {
                type = RendererType.Video;
            } else if (trackType != null && trackType.intValue() == C.TRACK_TYPE_AUDIO) {
                type = RendererType.Audio;
            } else if (trackType != null && trackType.intValue() == C.TRACK_TYPE_TEXT) {
                type = RendererType.Subtitle;
            } else {
                type = RendererType.Unknown;
            }
            trackers.add(new Pair<>(rendererIndex, type));
        }
        return trackers;
    }
    
    private final java.util.List<java.util.List<com.jalsafen.videoplayer2.newplayer.internal.VideoTrackDetail>> getFormat(int rendererIndex) {
        MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (currentMappedTrackInfo != null) {
            TrackGroupArray trackGroups = currentMappedTrackInfo.getTrackGroups(rendererIndex);
            if (trackGroups != null) {
                Iterable<Integer> groupIndices = RangesKt.until(0, trackGroups.length);
                List<List<VideoTrackDetail>> formats = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groupIndices, 10));
                Iterator<Integer> groupIterator = groupIndices.iterator();
                while (groupIterator.hasNext()) {
                    int groupIndex = ((IntIterator) groupIterator).nextInt();
                    TrackGroup trackGroup = trackGroups.get(groupIndex);
                    Iterable<Integer> trackIndices = RangesKt.until(0, trackGroup.length);
                    List<VideoTrackDetail> groupFormats = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(trackIndices, 10));
                    Iterator<Integer> trackIterator = trackIndices.iterator();
                    while (trackIterator.hasNext()) {
                        int trackIndex = ((IntIterator) trackIterator).nextInt();
                        Format format = trackGroup.getFormat(trackIndex);
                        Intrinsics.checkExpressionValueIsNotNull(format, "trackGroup.getFormat(j)");
                        groupFormats.add(new VideoTrackDetail(groupIndex, trackIndex, format));
                    }
                    formats.add(groupFormats);
                }
                return formats;
            }
        }
        return CollectionsKt.emptyList();
    }
    
    // Formats of the first track group of the first renderer of the given type.
    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.jalsafen.videoplayer2.newplayer.internal.VideoTrackDetail> getSupportedFormat(@org.jetbrains.annotations.NotNull()
    com.jalsafen.videoplayer2.newplayer.internal.VideoDetail.RendererType rendererType) {
        Intrinsics.checkParameterIsNotNull(rendererType, "rendererType");
        List<Pair<Integer, RendererType>> tracker = getTracker();
        ArrayList<Pair<Integer, RendererType>> matchingTrackers = new ArrayList<>();
        for (Pair<Integer, RendererType> track : tracker) {
            if (track.getSecond() == rendererType) {
                matchingTrackers.add(track);
            }
        }
        ArrayList<Integer> rendererIndices = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matchingTrackers, 10));
        Iterator<Pair<Integer, RendererType>> iterator = matchingTrackers.iterator();
        while (iterator.hasNext()) {
            rendererIndices.add(iterator.next().getFirst().intValue());
        }
        Integer rendererIndex = CollectionsKt.firstOrNull(rendererIndices);
        if (rendererIndex == null) {
            return CollectionsKt.<VideoTrackDetail>emptyList();
        }
        List<VideoTrackDetail> formats = CollectionsKt.firstOrNull(getFormat(rendererIndex.intValue()));
        return formats == null ? CollectionsKt.<VideoTrackDetail>emptyList() : formats;
    }
    
    @kotlin.Metadata(bv = {1, 0, 3}, d1 = {"\u0000\f\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\b\u0006\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B\u0007\b\u0002¢\u0006\u0002\u0010\u0002j\u0002\b\u0003j\u0002\b\u0004j\u0002\b\u0005j\u0002\b\u0006¨\u0006\u0007"}, d2 = {"Lcom/jalsafen/videoplayer2/newplayer/internal/VideoDetail$RendererType;", "", "(Ljava/lang/String;I)V", "Video", "Audio", "Subtitle", "Unknown", "kmkvideoplayer_release"}, k = 1, mv = {1, 1, 13})
    public static enum RendererType {
        Video,
        Audio,
        Subtitle,
        Unknown
    }
}
