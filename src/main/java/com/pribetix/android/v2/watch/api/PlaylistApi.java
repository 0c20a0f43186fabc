package com.pribetix.android.v2.watch.api;

/** The v2 playlists; the watch page is handed it and asks it nothing yet. */
public interface PlaylistApi {
}
