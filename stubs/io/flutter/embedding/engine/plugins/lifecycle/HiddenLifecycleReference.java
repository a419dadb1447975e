/*
 * Stand-in for the Flutter engine's opaque holder of the host activity's lifecycle.
 */
package io.flutter.embedding.engine.plugins.lifecycle;

import unnamed.ActivityLifecycle;

public final class HiddenLifecycleReference {
    private final ActivityLifecycle lifecycle;

    public HiddenLifecycleReference(ActivityLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public ActivityLifecycle getLifecycle() {
        return lifecycle;
    }
}
