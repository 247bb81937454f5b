/*
 * Stateless singleton: the private constructor keeps INSTANCE as the only object.
 */
package uniffi.scoring_core;

public final class UniffiWithHandle {
    public static final UniffiWithHandle INSTANCE = new UniffiWithHandle();

    private UniffiWithHandle() {}
}
