/*
 * Stand-in for the Flutter engine's plugin contract: attached to and detached from the engine.
 */
package unnamed;

public interface EnginePlugin {
    void onAttachedToEngine(EngineBinding binding);

    void onDetachedFromEngine(EngineBinding binding);
}
