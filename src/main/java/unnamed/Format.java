/*
 * A variant's media format. Role flag 16384 marks a trick-play variant.
 */
package unnamed;

public final class Format {
    public final int roleFlags;

    public Format(int roleFlags) {
        this.roleFlags = roleFlags;
    }
}
