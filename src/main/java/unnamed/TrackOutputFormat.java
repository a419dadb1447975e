/*
 * Despite its name, another holder of a track output; format is the output samples go to.
 */
package unnamed;

import java.util.List;

public final class TrackOutputFormat {
    public final List<EncodedSample> format;

    public TrackOutputFormat(List<EncodedSample> format) {
        this.format = format;
    }
}
