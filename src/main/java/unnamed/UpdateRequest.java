/*
 * An update request, handed to UpdateCallback.attach.
 */
package unnamed;

public final class UpdateRequest {
}
