// Stand-in for media3-exoplayer-hls (not served at 1.4.1): the playlist tracker's exception the
// player's error flow classifies. HLS streams themselves are not played by this stand-in.
package androidx.media3.exoplayer.hls.playlist;

import android.net.Uri;
import java.io.IOException;

public interface HlsPlaylistTracker {
    final class PlaylistResetException extends IOException {
        public final Uri url;

        public PlaylistResetException(Uri url) {
            this.url = url;
        }
    }
}
