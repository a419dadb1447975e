/*
 * Makes a new ChunkFactory for each caller.
 */
package unnamed;

public final class ChunkFactoryBuilder {
    public final ChunkFactory create() {
        return new ChunkFactory();
    }
}
