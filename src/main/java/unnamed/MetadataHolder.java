/*
 * Gives access to the media item whose current metadata a listener is told about.
 */
package unnamed;

public final class MetadataHolder {
    public final MediaItemHolder owner;

    public MetadataHolder(MediaItemHolder owner) {
        this.owner = owner;
    }
}
