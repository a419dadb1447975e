/*
 * A media item, described by its metadata.
 */
package unnamed;

public final class MediaItemHolder {
    public final MediaDetails metadata;

    public MediaItemHolder(MediaDetails metadata) {
        this.metadata = metadata;
    }
}
