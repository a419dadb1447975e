/*
 * The loader that runs chunk loads.
 */
package unnamed;

public final class ChunkLoader {
}
