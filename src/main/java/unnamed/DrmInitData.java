/*
 * DRM data of a stream, attached as a listener to the media chunk loader.
 */
package unnamed;

public final class DrmInitData {
}
