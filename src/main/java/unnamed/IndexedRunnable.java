/*
 * Runnable chosen by kind. Kind 27 asks the target DisplayVsyncListener's choreographer for the
 * next vsync callback.
 */
package unnamed;

public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 27:
                DisplayVsyncListener listener = (DisplayVsyncListener) target;
                listener.choreographer.postVsyncCallback(listener);
                break;
        }
    }
}
