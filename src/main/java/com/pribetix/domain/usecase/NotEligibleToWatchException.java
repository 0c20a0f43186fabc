package com.pribetix.domain.usecase;

import com.pribetix.utils.exceptions.HandleableException;
import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\t\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003¢\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003¢\u0006\b\n\u0000\u001a\u0004\b\u0005\u0010\u0006¨\u0006\u0007"}, d2 = {"Lcom/pribetix/domain/usecase/NotEligibleToWatchException;", "Lcom/pribetix/domain/usecase/HandleableException;", "videoId", "", "(J)V", "getVideoId", "()J", "domain_release"}, k = 1, mv = {1, 1, 15})
public final class NotEligibleToWatchException extends HandleableException {

    private final long videoId;

    public NotEligibleToWatchException(long videoId) {
        super(null);
        // Mended: videoId was dropped although the class declares getVideoId().
        this.videoId = videoId;
    }

    public long getVideoId() {
        return videoId;
    }
}
