/*
 * What a read hands back besides its result code (such as a position to seek to); the
 * extractors here hand back nothing.
 */
package unnamed;

public final class ExtractorResult {
}
