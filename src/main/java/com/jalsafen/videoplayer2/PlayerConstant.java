package com.jalsafen.videoplayer2;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0007", d2 = {"Lcom/jalsafen/videoplayer2/PlayerConstant;", "", "()V", "NAME", "", "USER_AGENT", "VERSION", "kmkvideoplayer_release"}, k = 1, mv = {1, 1, 13})
public final class PlayerConstant {
    public static final String NAME = "SamplePlayer";
    public static final String USER_AGENT = "SamplePlayer/2.9.6-WITH_ADS";
    public static final String VERSION = "2.9.6-WITH_ADS";
    public static final PlayerConstant INSTANCE;

    private PlayerConstant() {
    }

    static {
        PlayerConstant instance = new PlayerConstant();
        INSTANCE = instance;
    }
}
