/*
 * Immutable numeric literal that holds its text plus one of two things: a kind and a source, with
 * value fixed at 0.0, or a parsed double with kind 2 and no source.
 */
package unnamed;

import java.util.Objects;

public final class NumericLiteral {
    public final String text;
    public final int kind;
    public final double value;
    public final String source;

    public NumericLiteral(int kind, String text, String source) {
        // The checked condition requires that kind 1 only comes with a source beginning with 0x or
        // 0X.
        Preconditions.checkArgument(kind != 1 || source.startsWith("0x") || source.startsWith("0X"));
        this.text = text;
        this.kind = kind;
        this.source = source;
        this.value = 0.0;
    }

    public NumericLiteral(String text, double value) {
        this.text = text;
        this.kind = 2;
        this.value = value;
        this.source = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NumericLiteral)) {
            return false;
        }
        NumericLiteral other = (NumericLiteral) obj;
        // Double.compare makes NaN equal to NaN but 0.0 differ from -0.0. hashCode hashes the same
        // four fields, so the two stay consistent.
        return this.kind == other.kind && Double.compare(this.value, other.value) == 0 && Objects.equals(this.text, other.text) && Objects.equals(this.source, other.source);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.text, Integer.valueOf(this.kind), Double.valueOf(this.value), this.source);
    }
}
