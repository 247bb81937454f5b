/*
 * Generic hook that turns an error RustBuffer into a value of type E.
 */
package uniffi.scoring_core;

public interface UniffiRustCallStatusErrorHandler<E> {
    E lift(RustBuffer.ByValue errorBuf);
}
