/*
 * Player listener notified of metadata, audio attribute, device, parameter and cue changes.
 */
package unnamed;

import java.util.List;

public interface PlayerEventListener {
    void onMetadataChanged(MediaDetails metadata);

    void onAttributesChanged(AudioSettings attributes);

    void onDeviceInfoChanged(DeviceDetails deviceInfo);

    void onParametersChanged(PlaybackParams parameters);

    void onCuesChanged(List cues);
}
