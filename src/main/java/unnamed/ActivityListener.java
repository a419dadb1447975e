/*
 * Applies a player event to the listener or entry it is given.
 */
package unnamed;

public interface ActivityListener {
    void consume(Object event);
}
