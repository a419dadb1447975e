/*
 * Owns the uid of the placeholder period, which timelines recognise by identity.
 */
package unnamed;

public final class MaskedTimeline {
    public static final Object PERIOD_UID = "MaskedTimeline.PERIOD_UID";
}
