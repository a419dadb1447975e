/*
 * Adapts a KeyEventHandler to KeyEventListener, forwarding each key event unchanged and returning
 * the handler's boolean result.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventAdapter implements KeyEventListener {
    public final KeyEventHandler delegate;

    public KeyEventAdapter(KeyEventHandler keyEventHandler) {
        this.delegate = keyEventHandler;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        return delegate.handleKeyEvent(keyEvent);
    }
}
