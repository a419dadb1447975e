/*
 * Encodes a cue group as UTF-8 text: the duration in microseconds, then each cue on its own line.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public final class CueSerializer {
    public static byte[] encode(long durationUs, ImmutableItems cues) {
        StringBuilder text = new StringBuilder().append(durationUs);
        for (Object cue : cues) {
            text.append('\n').append(cue);
        }
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }
}
