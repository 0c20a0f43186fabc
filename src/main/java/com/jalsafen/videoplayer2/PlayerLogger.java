package com.jalsafen.videoplayer2;

import android.util.Log;

import com.jalsafen.videoplayer2.config.PlayerConfig;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004", d2 = {"Lcom/jalsafen/videoplayer2/PlayerLogger;", "", "()V", "Companion", "kmkvideoplayer_release"}, k = 1, mv = {1, 1, 13})
public final class PlayerLogger {
    public static final PlayerLogger.Companion Companion = new PlayerLogger.Companion(null);

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006J\u000e\u0010\u0007\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\b", d2 = {"Lcom/jalsafen/videoplayer2/PlayerLogger$Companion;", "", "()V", "d", "", "message", "", "e", "kmkvideoplayer_release"}, k = 1, mv = {1, 1, 13})
    public static final class Companion {
        public final void d(String message) {
            if(PlayerConfig.Companion.isLoggingEnable()) {
                Log.d("PlayerLogger", message);
            }

        }

        public final void e(String message) {
            if(PlayerConfig.Companion.isLoggingEnable()) {
                Log.e("PlayerLogger", message);
            }

        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
