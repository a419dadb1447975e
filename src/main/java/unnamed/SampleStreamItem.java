/*
 * One candidate track for selection: track trackIndex of the group, for the given renderer, with
 * its format support.
 */
package unnamed;

public final class SampleStreamItem {
    public final int rendererIndex;
    public final TrackGroupInfo trackGroup;
    public final int trackIndex;
    public final SelectionParameters parameters;
    public final int formatSupport;

    public SampleStreamItem(int rendererIndex, TrackGroupInfo trackGroup, int trackIndex, SelectionParameters parameters, int formatSupport) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.formatSupport = formatSupport;
    }
}
