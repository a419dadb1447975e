/*
 * The loader of an HLS source's chunk data (media data, or keys for the init instance), with the
 * listeners told about what it loads.
 */
package unnamed;

import java.util.ArrayList;

public final class ChunkFactory {
    public final ArrayList<DrmInitData> listeners = new ArrayList<>();

    public final void addListener(DrmInitData listener) {
        listeners.add(listener);
    }
}
