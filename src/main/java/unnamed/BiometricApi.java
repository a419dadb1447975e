/*
 * The biometric API that the Dart side calls: authenticate, which follows the suspend-function
 * convention (a result, or SingleResumeContinuation.SUSPENDED when the answer comes later through
 * the continuation), and cancelAuthentication. CODEC reads a call's arguments and writes the
 * answer.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public interface BiometricApi {
    Codec CODEC = new Codec();

    Object authenticate(AuthOptions options, PromptStrings promptInfo, ContinuationHandle continuation) throws Throwable;

    boolean cancelAuthentication();

    /*
     * The call's arguments are one map: allowDeviceCredential, title, reason and cancelButton.
     * An AuthResult is answered as the list [status name, details].
     */
    final class Codec {
        public AuthOptions readOptions(ChannelMethodCall call) {
            return new AuthOptions((Boolean) call.argument("allowDeviceCredential"));
        }

        public PromptStrings readStrings(ChannelMethodCall call) {
            return new PromptStrings((String) call.argument("title"), (String) call.argument("reason"),
                    (String) call.argument("cancelButton"));
        }

        public List<Object> writeResult(AuthResult result) {
            return Arrays.asList(result.status.name(), result.details);
        }
    }
}
