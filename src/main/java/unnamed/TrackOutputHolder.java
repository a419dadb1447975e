/*
 * Reader that holds the track output its timestamped samples go to.
 */
package unnamed;

import java.util.List;

public final class TrackOutputHolder {
    public final List<EncodedSample> output;

    public TrackOutputHolder(List<EncodedSample> output) {
        this.output = output;
    }
}
