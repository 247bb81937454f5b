package imageload;

import request.ScorerCContinuation;

/**
 * Builds a Fetcher for one data value with the request options it should use.
 */
public interface FetcherFactory {
   Fetcher newFetcher(Object data, ScorerCContinuation options);
}
