/*
 * Works out which HLS media segments and parts to load next for the given variant playlists.
 * resolveSeekPosition turns a previous chunk or a playback position into a media sequence number
 * and part index. findSegmentForPosition and getMediaChunkIterators turn such positions into
 * segments or parts, and getChunkState checks a queued part against the latest playlist. Playlists
 * are read as snapshots from playlistTracker, and keys already fetched stay in keyCache.
 */
package unnamed;

import android.net.Uri;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class HlsChunkSource {
    public boolean prepared;
    public final PlaylistTracker playlistTracker;
    public final Uri[] playlistUrls;
    public final Format[] playlistFormats;
    public final ValueHolder keyCache;
    public final TimestampAdjusterProvider timestampAdjusterProvider;
    public final List enabledIndices;
    public final TimestampAdjusterCache timestampAdjusters;
    /**
     * When false and a previous chunk exists, resolveSeekPosition positions from that chunk's
     * start time rather than the requested load position.
     */
    public boolean liveDriven;
    public final DataSourceFactory dataSourceFactory;
    public TrackSelection trackSelection;
    public final TrackGroupArray trackGroup;
    public byte[] iv;
    public Uri keyUri;
    public Uri initUri;
    public final ChunkFactory mediaChunkFactory;
    public final ChunkFactory initChunkFactory;
    public ChunkLoader loader;
    public long liveEdgeTimeUs;

    public HlsChunkSource(DataSourceFactory dataSourceFactory, PlaylistTracker playlistTracker, Uri[] playlistUrls, Format[] playlistFormats, ValueHolder factoryHolder, DrmInitData drmInitData, TimestampAdjusterProvider timestampAdjusterProvider, List enabledIndices, TimestampAdjusterCache timestampAdjusters) {
        this.dataSourceFactory = dataSourceFactory;
        this.playlistTracker = playlistTracker;
        this.playlistUrls = playlistUrls;
        this.playlistFormats = playlistFormats;
        this.timestampAdjusterProvider = timestampAdjusterProvider;
        this.enabledIndices = enabledIndices;
        this.timestampAdjusters = timestampAdjusters;
        this.keyCache = new ValueHolder(22);
        this.iv = MathUtil.EMPTY_BYTES;
        this.liveEdgeTimeUs = -9223372036854775807L;
        // Both factories come from the same builder, but only the media factory gets the DRM data
        // as a listener.
        this.mediaChunkFactory = ((ChunkFactoryBuilder) factoryHolder.value).create();
        if (drmInitData != null) {
            this.mediaChunkFactory.addListener(drmInitData);
        }
        this.initChunkFactory = ((ChunkFactoryBuilder) factoryHolder.value).create();
        this.trackGroup = new TrackGroupArray("", playlistFormats);
        List trackIndices = new ArrayList();
        // Collects the indices of variants whose role flags have bit 16384 clear; the initial
        // selection starts on the first of them, so at least one must exist or tracks[0] throws.
        for (int i = 0; i < playlistUrls.length; i++) {
            if ((playlistFormats[i].roleFlags & 16384) == 0) {
                trackIndices.add(Integer.valueOf(i));
            }
        }
        int[] tracks = IntLists.toArray(trackIndices);
        FixedTrackSelection selection = new FixedTrackSelection(this.trackGroup, tracks);
        selection.selectedIndex = selection.indexOf(this.trackGroup.formats[tracks[0]]);
        this.trackSelection = selection;
    }

    /**
     * Maps a media sequence number and part index (-1 meaning the whole segment) to what should
     * load there, returning null when the playlist lists nothing further. A sequence number below
     * playlist.mediaSequence, or more than one past the last segment, makes get throw.
     */
    public static SegmentBaseHolder findSegmentForPosition(HlsMediaPlaylist mediaPlaylist, long mediaSequence, int partIndex) {
        int segmentIndex = (int) (mediaSequence - mediaPlaylist.mediaSequence);
        List segments = mediaPlaylist.segments;
        // One past the last segment means the position lies in the trailing parts; with
        // mediaSequence 100 and five segments, sequence 105 lands here.
        if (segmentIndex == segments.size()) {
            if (partIndex == -1) {
                partIndex = 0;
            }
            List parts = mediaPlaylist.trailingParts;
            if (partIndex < parts.size()) {
                return new SegmentBaseHolder((SegmentBase) parts.get(partIndex), mediaSequence, partIndex);
            }
            return null;
        }
        Segment segment = (Segment) segments.get(segmentIndex);
        if (partIndex == -1) {
            return new SegmentBaseHolder(segment, mediaSequence, -1);
        }
        if (partIndex < segment.parts.size()) {
            return new SegmentBaseHolder((SegmentBase) segment.parts.get(partIndex), mediaSequence, partIndex);
        }
        // The part index ran past this segment's parts, so the next whole segment is chosen, or
        // failing that the first trailing part, each one sequence number later.
        int nextSegmentIndex = segmentIndex + 1;
        if (nextSegmentIndex < segments.size()) {
            return new SegmentBaseHolder((SegmentBase) segments.get(nextSegmentIndex), mediaSequence + 1, -1);
        }
        if (!mediaPlaylist.trailingParts.isEmpty()) {
            return new SegmentBaseHolder((SegmentBase) mediaPlaylist.trailingParts.get(0), mediaSequence + 1, 0);
        }
        return null;
    }

    /**
     * Builds one iterator per selected track, listing everything from the resolved position
     * onward; a track whose playlist snapshot is not valid gets the empty iterator.
     */
    public final MediaChunkIterator[] getMediaChunkIterators(HlsMediaChunk previous, long loadPositionUs) {
        // -1 when there is no previous chunk, so every track then counts as switching and is
        // positioned by time.
        int previousGroupIndex = previous == null ? -1 : this.trackGroup.indexOf(previous.trackFormat);
        int length = this.trackSelection.length();
        MediaChunkIterator[] iterators = new MediaChunkIterator[length];
        for (int i = 0; i < length; i++) {
            int trackGroupIndex = this.trackSelection.getIndexInTrackGroup(i);
            Uri uri = this.playlistUrls[trackGroupIndex];
            if (this.playlistTracker.isSnapshotValid(uri)) {
                HlsMediaPlaylist playlist = this.playlistTracker.getPlaylistSnapshot(false, uri);
                playlist.getClass();
                // Offset of this playlist's start from the tracker's initial start time, used for
                // positioning and passed to MediaChunkSequence.
                long startOffsetUs = playlist.startTimeUs - this.playlistTracker.initialStartTimeUs;
                boolean switching = trackGroupIndex != previousGroupIndex;
                Pair position = resolveSeekPosition(previous, switching, playlist, startOffsetUs, loadPositionUs);
                long chunkIndex = ((Long) position.first).longValue();
                int partIndex = ((Integer) position.second).intValue();
                long mediaSequence = playlist.mediaSequence;
                List trailingParts = playlist.trailingParts;
                List segments = playlist.segments;
                int segmentIndex = (int) (chunkIndex - mediaSequence);
                List chunks;
                // Sequence numbers from playlist.mediaSequence up to one past the last segment can
                // be listed; anything else gives an empty list.
                if (segmentIndex >= 0 && segments.size() >= segmentIndex) {
                    ArrayList segmentBases = new ArrayList();
                    if (segmentIndex < segments.size()) {
                        // With a part index, the partly started segment contributes either itself
                        // whole (part 0) or its remaining parts, and is then skipped among the
                        // full segments. For mediaSequence 100, chunkIndex 102 and partIndex 2 in
                        // a four-part segment, the list gets parts 2 and 3 of 102, then segments
                        // 103 and 104.
                        if (partIndex != -1) {
                            Segment segment = (Segment) segments.get(segmentIndex);
                            if (partIndex == 0) {
                                segmentBases.add(segment);
                            } else if (partIndex < segment.parts.size()) {
                                List parts = segment.parts;
                                segmentBases.addAll(parts.subList(partIndex, parts.size()));
                            }
                            segmentIndex++;
                        }
                        segmentBases.addAll(segments.subList(segmentIndex, segments.size()));
                        partIndex = 0;
                    }
                    // Trailing parts are listed only when partTargetDurationUs differs from
                    // Long.MIN_VALUE + 1; a part index of -1 then starts from the first trailing
                    // part.
                    if (playlist.partTargetDurationUs != -9223372036854775807L) {
                        if (partIndex == -1) {
                            partIndex = 0;
                        }
                        if (partIndex < trailingParts.size()) {
                            segmentBases.addAll(trailingParts.subList(partIndex, trailingParts.size()));
                        }
                    }
                    chunks = Collections.unmodifiableList(segmentBases);
                } else {
                    chunks = ImmutableArrayList.EMPTY;
                }
                iterators[i] = new MediaChunkSequence(startOffsetUs, chunks);
            } else {
                iterators[i] = MediaChunkIterator.EMPTY;
            }
        }
        return iterators;
    }

    // Returns 0 for a preload part, 2 when the part is gone or its uri changed, else 1.
    public final int getChunkState(HlsMediaChunk chunk) {
        int partIndex = chunk.partIndex;
        // Whole-segment chunks always report 1, as does a chunk whose sequence number is below
        // playlist.mediaSequence.
        if (partIndex == -1) {
            return 1;
        }
        int groupIndex = this.trackGroup.indexOf(chunk.trackFormat);
        Uri uri = this.playlistUrls[groupIndex];
        HlsMediaPlaylist playlist = this.playlistTracker.getPlaylistSnapshot(false, uri);
        playlist.getClass();
        List segments = playlist.segments;
        int segmentIndex = (int) (chunk.chunkIndex - playlist.mediaSequence);
        if (segmentIndex < 0) {
            return 1;
        }
        List parts = segmentIndex < segments.size() ? ((Segment) segments.get(segmentIndex)).parts : playlist.trailingParts;
        if (partIndex < parts.size()) {
            Part part = (Part) parts.get(partIndex);
            if (part.preload) {
                return 0;
            }
            // The part's url, resolved against the playlist base uri, must still equal the uri the
            // chunk was loading.
            return Objects.equals(Uri.parse(UriUtil.resolve(playlist.baseUri, part.url)), chunk.dataSpec.uri) ? 1 : 2;
        }
        return 2;
    }

    /**
     * Returns a pair of media sequence number and part index, -1 meaning a whole segment, where
     * loading should continue.
     */
    public final Pair resolveSeekPosition(HlsMediaChunk previous, boolean switching, HlsMediaPlaylist playlist, long startOffsetUs, long loadPositionUs) {
        Integer partIndex = -1;
        // Staying on the previous chunk's track continues from it: an unfinished chunk is retried
        // at the same position, a finished whole segment advances to getNextChunkIndex, and a
        // finished part advances to the next part index, which may run past the segment's parts.
        if (previous != null && !switching) {
            boolean loadCompleted = previous.loadCompleted;
            long chunkIndex = previous.chunkIndex;
            int previousPartIndex = previous.partIndex;
            if (!loadCompleted) {
                if (previousPartIndex != -1) {
                    return new Pair(Long.valueOf(chunkIndex), Integer.valueOf(previousPartIndex));
                }
                return new Pair(Long.valueOf(chunkIndex), -1);
            } else if (previousPartIndex == -1) {
                return new Pair(Long.valueOf(previous.getNextChunkIndex()), -1);
            } else {
                return new Pair(Long.valueOf(chunkIndex), Integer.valueOf(previousPartIndex + 1));
            }
        }
        long endTimeUs = playlist.durationUs + startOffsetUs;
        // Without liveDriven, a previous chunk's start time replaces the requested position, so a
        // switched track resumes at that media time.
        if (previous != null && !this.liveDriven) {
            loadPositionUs = previous.startTimeUs;
        }
        boolean hasEndTag = playlist.hasEndTag;
        long mediaSequence = playlist.mediaSequence;
        List trailingParts = playlist.trailingParts;
        List segments = playlist.segments;
        // A playlist without an end tag whose end has been reached returns one past the last
        // segment, e.g. 105 for mediaSequence 100 with five segments.
        if (!hasEndTag && loadPositionUs >= endTimeUs) {
            return new Pair(Long.valueOf(mediaSequence + segments.size()), -1);
        }
        long targetPositionUs = loadPositionUs - startOffsetUs;
        PlaylistTracker playlistTracker = this.playlistTracker;
        Long target = Long.valueOf(targetPositionUs);
        // The floor search may step outside the segment list only for a live playlist continuing
        // from a previous chunk.
        boolean stayInBounds = !(playlistTracker.live && previous != null);
        int segmentIndex = MathUtil.binarySearchFloor(segments, target, stayInBounds);
        long chunkIndex = segmentIndex + mediaSequence;
        if (!playlistTracker.live) {
            return new Pair(Long.valueOf(chunkIndex), -1);
        }
        // For live playlists, a part is chosen only if the first part ending after the target is
        // independent; otherwise the whole segment is kept. Parts come from the found segment when
        // the target falls inside it, else from the trailing parts, and a trailing-part hit adds
        // one to chunkIndex because those parts follow the last segment.
        if (segmentIndex >= 0) {
            List parts;
            if (!segments.isEmpty()) {
                Segment segment = (Segment) segments.get(segmentIndex);
                parts = targetPositionUs < segment.relativeStartTimeUs + segment.durationUs ? segment.parts : trailingParts;
            } else {
                parts = trailingParts;
            }
            for (int i = 0; i < parts.size(); i++) {
                Part part = (Part) parts.get(i);
                if (targetPositionUs < part.relativeStartTimeUs + part.durationUs) {
                    if (part.independent) {
                        partIndex = Integer.valueOf(i);
                        if (parts == trailingParts && !segments.isEmpty()) {
                            chunkIndex++;
                        }
                    }
                    break;
                }
            }
        }
        return new Pair(Long.valueOf(chunkIndex), partIndex);
    }

    /**
     * Returns null when uri is null or its key is already cached; otherwise builds a request that
     * loads the key, using the format at playlistIndex, the current selection reason and data, and
     * the init chunk factory.
     */
    public final EncryptionKeyChunk getKeyChunk(Uri uri, int playlistIndex, boolean isFullSegment) {
        if (uri == null) {
            return null;
        }
        CacheMap cacheMap = (CacheMap) this.keyCache.value;
        byte[] cachedKey = cacheMap.remove(uri);
        if (cachedKey != null) {
            // re-insert the cached key so it counts as recently used
            cacheMap.put(uri, cachedKey);
            return null;
        }
        DataSpec dataSpec = new DataSpec(uri, 1, null, Collections.EMPTY_MAP, 0L, -1L, null, 1);
        Format format = this.playlistFormats[playlistIndex];
        int selectionReason = this.trackSelection.getSelectionReason();
        Object selectionData = this.trackSelection.getSelectionData();
        byte[] iv = this.iv;
        EncryptionKeyChunk encryptionKeyChunk = new EncryptionKeyChunk(this.initChunkFactory, dataSpec, 3, format, selectionReason, selectionData, -9223372036854775807L, -9223372036854775807L);
        encryptionKeyChunk.scratchSpace = iv == null ? MathUtil.EMPTY_BYTES : iv;
        return encryptionKeyChunk;
    }
}
