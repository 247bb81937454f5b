/*
 * Creates a Fetcher for a given data object and Coil request options.
 */
package imageload;

import coil.request.Options;

public interface FetcherFactory {
   Fetcher newFetcher(Object data, Options options);
}
