/*
 * Posted to the main thread when an install request fails before its commit: answers the caller
 * with the channel's error and frees the updater for the next request.
 */
package unnamed;

public final class InstallFailureTask implements Runnable {
    public final ForumUpdater host;
    public final int kind;
    public final InstallListener listener;

    public InstallFailureTask(ForumUpdater host, int kind, InstallListener listener) {
        this.host = host;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            listener.error("UPDATE_UNAVAILABLE", "Pembaruan belum dapat diproses. Coba lagi.", null);
        } finally {
            host.installing.set(false);
        }
    }
}
