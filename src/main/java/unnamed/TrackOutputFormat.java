/*
 * Despite its name, another holder of a track output; format is the output samples go to.
 */
package unnamed;

import java.util.List;

public final class TrackOutputFormat {
    public final List<EncodedSample> output;

    public TrackOutputFormat(List<EncodedSample> output) {
        this.output = output;
    }
}
