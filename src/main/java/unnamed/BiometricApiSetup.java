/*
 * Registers the biometric API's two calls on the messenger, or removes them when the API is null.
 * authenticate is answered with its AuthResult at once when it returns one, or when the
 * continuation it was given is resumed.
 */
package unnamed;

public final class BiometricApiSetup {
    public static final String AUTHENTICATE = "BiometricApi.authenticate";
    public static final String CANCEL_AUTHENTICATION = "BiometricApi.cancelAuthentication";

    public static void setUp(BiometricApi.Codec codec, MessageBus messenger, BiometricApi api) {
        messenger.setMethodCallHandler(AUTHENTICATE, api == null ? null : (call, reply) -> {
            ContinuationHandle continuation = result -> reply.success(codec.writeResult((AuthResult) result));
            Object result;
            try {
                result = api.authenticate(codec.readOptions(call), codec.readStrings(call), continuation);
            } catch (Throwable e) {
                reply.error(e.getClass().getSimpleName(), e.getMessage(), null);
                return;
            }
            if (result != SingleResumeContinuation.SUSPENDED) {
                continuation.resumeWith(result);
            }
        });
        messenger.setMethodCallHandler(CANCEL_AUTHENTICATION,
                api == null ? null : (call, reply) -> reply.success(api.cancelAuthentication()));
    }
}
