/*
 * The ad groups of a period; NONE is the schedule of a period without ads.
 */
package unnamed;

public final class AdSchedule {
    public static final AdSchedule NONE = new AdSchedule();
}
