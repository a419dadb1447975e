/*
 * The fragment manager of a FragmentHostActivity: keeps its fragments by tag.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class FragmentRegistry {
    public final Map<String, Object> fragments = new HashMap<>();

    public void add(String tag, Object fragment) {
        fragments.put(tag, fragment);
    }

    public Object findByTag(String tag) {
        return fragments.get(tag);
    }

    public void remove(String tag) {
        fragments.remove(tag);
    }
}
