/*
 * Callback pair: attach receives context, request and session, while detach receives only the
 * session.
 */
package unnamed;

import android.content.Context;

public interface UpdateCallback {
    void attach(Context context, UpdateRequest updateRequest, UpdateSession updateSession);

    void detach(UpdateSession updateSession);
}
