/*
 * The tracks of a group currently selected, and why.
 */
package unnamed;

public interface TrackSelection {
    int length();

    // The group index of the selection's track at index.
    int getIndexInTrackGroup(int index);

    int getSelectionReason();

    Object getSelectionData();
}
