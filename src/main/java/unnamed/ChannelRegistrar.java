/*
 * Builds the candidate entries of one renderer for the tracks of a group.
 */
package unnamed;

public interface ChannelRegistrar {
    TrackChoiceList buildSampleEntries(int rendererIndex, TrackGroupInfo trackGroup, int[] support);
}
