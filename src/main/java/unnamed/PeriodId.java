/*
 * Identifier of a period or window in a position snapshot.
 */
package unnamed;

public final class PeriodId {
}
