/*
 * A playback session, whose id is copied into the controller entries it concerns.
 */
package unnamed;

public final class SessionState {
    public final String id;

    public SessionState(String id) {
        this.id = id;
    }
}
