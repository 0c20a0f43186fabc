/*
 * Declares storage of live-streaming records by id: save, fetch one or all, delete one or all;
 * listing them all may throw IOException.
 */
package com.pribetix.android.persistence;

import com.pribetix.android.persistence.model.PersistedLiveStreaming;

import java.io.IOException;
import java.util.List;

public interface LiveStreamingPersistence {

    boolean save(PersistedLiveStreaming persistedLiveStreaming);

    PersistedLiveStreaming getById(long liveStreamingId);

    List<PersistedLiveStreaming> getAll() throws IOException;

    boolean delete(long liveStreamingId);

    boolean deleteAll();
}
