/*
 * Track-selection parameters shared by the entries of a track group.
 */
package unnamed;

public final class SelectionParameters {
}
