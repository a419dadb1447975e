/*
 * Takes one value at a time, such as a cue group to write or to collect.
 */
package unnamed;

public interface CallMarker {
    void accept(Object value);
}
