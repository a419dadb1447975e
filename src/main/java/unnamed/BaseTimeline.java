/*
 * A timeline: windows that describe media items, made of periods identified by uid.
 */
package unnamed;

public abstract class BaseTimeline {
    public abstract int getIndexOfPeriod(Object uid);

    public abstract PeriodHolder getPeriod(int periodIndex, PeriodHolder period, boolean setIds);

    public abstract int getPeriodCount();

    public abstract Object getUidOfPeriod(int periodIndex);

    public abstract WindowHolder getWindow(int windowIndex, WindowHolder window, long defaultPositionProjectionUs);

    public abstract int getWindowCount();
}
