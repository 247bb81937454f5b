package fonts;

/**
 * Monitor object guarding a RequestCache's entries.
 */
public final class CacheLock {
}
