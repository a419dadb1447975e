/*
 * A selection of fixed tracks of a group; selectedIndex is the position, among them, of the
 * track in use. It never changes by itself, so its reason is 0 (initial) and it has no data.
 */
package unnamed;

public final class FixedTrackSelection implements TrackSelection {
    public final TrackGroupArray group;
    public final int[] tracks;
    public int selectedIndex;

    public FixedTrackSelection(TrackGroupArray group, int[] tracks) {
        this.group = group;
        this.tracks = tracks;
    }

    // The position among the selected tracks of the one with format, -1 when it is not selected.
    public final int indexOf(Format format) {
        int groupIndex = group.indexOf(format);
        for (int i = 0; i < tracks.length; i++) {
            if (tracks[i] == groupIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int length() {
        return tracks.length;
    }

    @Override
    public final int getIndexInTrackGroup(int index) {
        return tracks[index];
    }

    @Override
    public final int getSelectionReason() {
        return 0;
    }

    @Override
    public final Object getSelectionData() {
        return null;
    }
}
