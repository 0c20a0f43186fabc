package com.jalsafen.videoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(bv = {1, 0, 3}, d1 = "\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>", "", "invoke"}, k = 3, mv = {1, 1, 13})
final class TrackCallback extends Lambda implements Function0 {
    final DefaultTrackSelector trackSelector;
    final TrackGroupArray trackGroups;
    final int groupIndex;
    final int trackIndex;

    public final void select() {
        this.trackSelector.setParameters(this.trackSelector.buildUponParameters().setSelectionOverride(0, this.trackGroups, new DefaultTrackSelector.SelectionOverride(this.groupIndex, this.trackIndex)));
    }

    TrackCallback(DefaultTrackSelector trackSelector, TrackGroupArray trackGroups, int groupIndex, int trackIndex) {
        super(0);
        this.trackSelector = trackSelector;
        this.trackGroups = trackGroups;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
    }

    @Override
    public Object invoke() {
        this.select();
        return Unit.INSTANCE;
    }
}
