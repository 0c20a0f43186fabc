package com.jalsafen.videoplayer2;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.offline.DownloadAction;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.hls.offline.HlsDownloadAction;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = {"\08\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001:\u0001\u0013B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J&\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n2\u0014\u0010\u000b\u001a\u0010\u0012\u0006\u0012\u0004\u0018\u00010\r\u0012\u0004\u0012\u00020\b0\fH\u0016J\u001e\u0010\u000e\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n2\f\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\b0\u0010H\u0016J\b\u0010\u0011\u001a\u00020\bH\u0016J\b\u0010\u0012\u001a\u00020\bH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0014"}, d2 = {"Lcom/jalsafen/videoplayer2/VidioDownloadServiceImpl;", "Lcom/jalsafen/videoplayer2/VidioDownloadService;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "downloadManager", "Lcom/google/android/exoplayer2/offline/DownloadManager;", "downloadVideo", "", "url", "", "onProgress", "Lkotlin/Function1;", "Lcom/jalsafen/videoplayer2/DownloadState;", "removeDownloadedVideo", "onRemoved", "Lkotlin/Function0;", "startDownload", "stopDownload", "SingleShotListener", "kmkvideoplayer_release"}, k = 1, mv = {1, 1, 13})
public final class VidioDownloadServiceImpl implements VidioDownloadService {
    private final Context context;
    private final DownloadManager downloadManager;

    @Metadata(bv = {1, 0, 3}, d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\b\"\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u0005\u001a\u00020\u0006H\u0016J\u0010\u0010\u0007\u001a\u00020\u00062\u0006\u0010\b\u001a\u00020\tH\u0016J\u0010\u0010\n\u001a\u00020\u00062\u0006\u0010\b\u001a\u00020\tH\u0016J\u0018\u0010\u000b\u001a\u00020\u00062\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\f\u001a\u00020\rH\u0017R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000e"}, d2 = {"Lcom/jalsafen/videoplayer2/VidioDownloadServiceImpl$SingleShotListener;", "Lcom/google/android/exoplayer2/offline/DownloadManager$Listener;", "action", "Lcom/google/android/exoplayer2/offline/DownloadAction;", "(Lcom/google/android/exoplayer2/offline/DownloadAction;)V", "onCompleted", "", "onIdle", "downloadManager", "Lcom/google/android/exoplayer2/offline/DownloadManager;", "onInitialized", "onTaskStateChanged", "taskState", "Lcom/google/android/exoplayer2/offline/DownloadManager$TaskState;", "kmkvideoplayer_release"}, k = 1, mv = {1, 1, 13})
    abstract static class SingleShotListener implements DownloadManager.Listener {
        private final DownloadAction action;

        public SingleShotListener(DownloadAction action) {
            Intrinsics.checkParameterIsNotNull(action, "action");
            this.action = action;
        }

        @Override
        public void onInitialized(DownloadManager downloadManager) {
            Intrinsics.checkParameterIsNotNull(downloadManager, "downloadManager");
        }

        @Override
        public void onIdle(DownloadManager downloadManager) {
            Intrinsics.checkParameterIsNotNull(downloadManager, "downloadManager");
        }

        @Override
        public void onTaskStateChanged(DownloadManager downloadManager, DownloadManager.TaskState taskState) {
            Intrinsics.checkParameterIsNotNull(downloadManager, "downloadManager");
            Intrinsics.checkParameterIsNotNull(taskState, "taskState");
            // Detaches itself once the task of its own action finishes in any state.
            if (Intrinsics.areEqual(taskState.action, this.action)
                    && (taskState.state == DownloadManager.TaskState.STATE_COMPLETED
                    || taskState.state == DownloadManager.TaskState.STATE_CANCELED
                    || taskState.state == DownloadManager.TaskState.STATE_FAILED)) {
                downloadManager.removeListener(this);
                if (taskState.state == DownloadManager.TaskState.STATE_COMPLETED) {
                    onCompleted();
                }
            }
        }

        public void onCompleted() {
        }
    }

    public VidioDownloadServiceImpl(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        this.downloadManager = ExoDownloadService.Companion.getDownloadManager(this.context);
    }

    @Override
    public void downloadVideo(String url, final Function1<? super DownloadState, Unit> onProgress) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(onProgress, "onProgress");
        Uri uri = Uri.parse(url);
        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(url)");
        final DownloadAction action = HlsDownloadAction.createDownloadAction(uri, null, CollectionsKt.listOf(new StreamKey(0, 0, 0)));
        Intrinsics.checkExpressionValueIsNotNull(action, "action");
        this.downloadManager.addListener(new SingleShotListener(action) {
            @Override
            public void onIdle(DownloadManager downloadManager) {
                Intrinsics.checkParameterIsNotNull(downloadManager, "downloadManager");
            }

            @Override
            public void onInitialized(DownloadManager downloadManager) {
                Intrinsics.checkParameterIsNotNull(downloadManager, "downloadManager");
            }

            @Override
            public void onTaskStateChanged(DownloadManager downloadManager, DownloadManager.TaskState taskState) {
                Intrinsics.checkParameterIsNotNull(downloadManager, "downloadManager");
                Intrinsics.checkParameterIsNotNull(taskState, "taskState");
                super.onTaskStateChanged(downloadManager, taskState);
                if (Intrinsics.areEqual(taskState.action, action)) {
                    onProgress.invoke(new DownloadState(taskState.taskId, taskState.action, taskState.state, taskState.downloadPercentage, taskState.downloadedBytes, taskState.error));
                }
            }
        });
        DownloadService.startWithAction(this.context, ExoDownloadService.class, action, true);
    }

    @Override
    public void removeDownloadedVideo(String url, final Function0<Unit> onRemoved) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(onRemoved, "onRemoved");
        Uri uri = Uri.parse(url);
        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(url)");
        final HlsDownloadAction action = new HlsDownloadAction(uri, true, null, CollectionsKt.emptyList());
        this.downloadManager.addListener(new SingleShotListener(action) {
            @Override
            public void onCompleted() {
                onRemoved.invoke();
            }
        });
        DownloadService.startWithAction(this.context, ExoDownloadService.class, action, false);
    }

    @Override
    public void startDownload() {
        this.downloadManager.startDownloads();
    }

    @Override
    public void stopDownload() {
        this.downloadManager.stopDownloads();
    }
}
