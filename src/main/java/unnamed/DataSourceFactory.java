/*
 * Makes the data sources that chunks load from.
 */
package unnamed;

public final class DataSourceFactory {
}
