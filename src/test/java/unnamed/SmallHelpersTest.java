/*
 * Checks three small value helpers: an endless request-code sequence, numeric literals with a
 * hex-prefix rule and value equality, and a fixed item key hash.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class SmallHelpersTest {
    @Test
    public void requestCodesStayInRangeWithoutEnd() {
        SequenceIterator codes = new SequenceIterator(new SequenceGenerator());
        for (int i = 0; i < 1000; i++) {
            assertTrue(codes.hasNext());
            // Each of the first 1000 codes is at least 65536.
            assertTrue((Integer) codes.next() >= 65536);
        }
        assertThrows(UnsupportedOperationException.class, codes::remove);
    }

    @Test
    public void numericLiteralRulesAndEquality() {
        // With a first argument of 1 the text must start with 0x or 0X; with 0, plain digits pass.
        assertThrows(IllegalArgumentException.class, () -> new NumericLiteral(1, "t", "12"));
        new NumericLiteral(1, "t", "0X12");
        new NumericLiteral(0, "t", "12");
        assertEquals(new NumericLiteral(1, "t", "0x12"), new NumericLiteral(1, "t", "0x12"));
        assertEquals(new NumericLiteral(1, "t", "0x12").hashCode(), new NumericLiteral(1, "t", "0x12").hashCode());
        // NaN equals itself while 0.0 and -0.0 differ, as with Double.equals.
        assertEquals(new NumericLiteral("n", Double.NaN), new NumericLiteral("n", Double.NaN));
        assertNotEquals(new NumericLiteral("z", 0.0), new NumericLiteral("z", -0.0));
    }

    @Test
    public void itemKeyHash() {
        // Pins the exact hash for these field values, so any change to the hash formula fails
        // here.
        assertEquals(30476193, new ItemKey(1, 2, null, null, null, null).hashCode());
    }
}
