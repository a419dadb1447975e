/*
 * List of the candidate track entries built for one track group.
 */
package unnamed;

import java.util.List;

public interface TrackChoiceList extends List<Object> {
}
