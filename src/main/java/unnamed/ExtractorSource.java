/*
 * The input an extractor reads from.
 */
package unnamed;

public interface ExtractorSource {
}
