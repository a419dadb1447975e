/*
 * Encryption keys by key URI, holding at most maxSize of them: putting one more drops the key put
 * longest ago, so a hit is re-put to count as recently used.
 */
package unnamed;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CacheMap extends LinkedHashMap<Uri, byte[]> {
    public final int maxSize;

    public CacheMap(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry<Uri, byte[]> eldest) {
        return size() > maxSize;
    }
}
