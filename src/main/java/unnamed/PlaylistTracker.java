/*
 * Tracks the variant playlists: the latest snapshot of each variant URL, as its caller last stored
 * it in snapshots, with whether the stream is live and the start time of the first playlist loaded.
 */
package unnamed;

import android.net.Uri;

import java.util.HashMap;

public final class PlaylistTracker {
    public final HashMap<Uri, HlsMediaPlaylist> snapshots = new HashMap<>();
    public boolean live;
    public long initialStartTimeUs;

    public final boolean isSnapshotValid(Uri url) {
        return snapshots.get(url) != null;
    }

    // isForPlayback does not change which snapshot is handed out.
    public final HlsMediaPlaylist getPlaylistSnapshot(boolean isForPlayback, Uri url) {
        return snapshots.get(url);
    }
}
