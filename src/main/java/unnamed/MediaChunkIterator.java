/*
 * Walks upcoming chunks: next() moves to the following chunk and is false once past the last; the
 * getters give the current chunk's times. EMPTY lists nothing.
 */
package unnamed;

public interface MediaChunkIterator {
    MediaChunkIterator EMPTY = new MediaChunkSequence(0, ImmutableArrayList.EMPTY);

    boolean next();

    long getChunkStartTimeUs();

    long getChunkEndTimeUs();
}
