/*
 * Stateless singleton: the private constructor keeps INSTANCE as the only object.
 */
package uniffi.scoring_core;

public final class NoHandle {
    public static final NoHandle INSTANCE = new NoHandle();

    private NoHandle() {}
}
