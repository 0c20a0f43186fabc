package androidx.media3.exoplayer.hls.offline;

import androidx.media3.common.MediaItem;
import androidx.media3.common.ParserException;
import androidx.media3.common.StreamKey;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.offline.FilterableManifest;
import androidx.media3.exoplayer.offline.SegmentDownloader;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stands in for media3-exoplayer-hls's HlsDownloader (that module is not served at 1.4.1): the HLS
 * playlist parser is not here, so reading a playlist fails with a ParserException and nothing is
 * downloaded.
 */
public final class HlsDownloader extends SegmentDownloader<HlsDownloader.Playlist> {
    public HlsDownloader(MediaItem mediaItem, CacheDataSource.Factory cacheDataSourceFactory, Executor executor) {
        super(mediaItem, (uri, inputStream) -> {
            throw ParserException.createForUnsupportedContainerFeature("HLS playlists are not parsed here");
        }, cacheDataSourceFactory, executor);
    }

    @Override
    protected List<Segment> getSegments(DataSource dataSource, Playlist playlist, boolean removing) {
        return Collections.emptyList();
    }

    /** A parsed playlist, which this stand-in never produces. */
    public static final class Playlist implements FilterableManifest<Playlist> {
        @Override
        public Playlist copy(List<StreamKey> streamKeys) {
            return this;
        }
    }
}
