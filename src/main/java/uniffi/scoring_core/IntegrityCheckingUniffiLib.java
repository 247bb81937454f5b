/*
 * Loads the scoring_core native library through JNA and runs the contract-version and checksum
 * checks once, when the class loads. Its native methods return only the library's contract version
 * and one 16-bit checksum for each of the five exported scoring functions.
 */
package uniffi.scoring_core;

import com.sun.jna.Native;

// This is an implementation detail which will be called internally by the public API.
public final class IntegrityCheckingUniffiLib {
    public static final IntegrityCheckingUniffiLib INSTANCE = new IntegrityCheckingUniffiLib();

    static {
        Native.register(IntegrityCheckingUniffiLib.class, Scoring_coreKt.findLibraryName("scoring_core"));
        Scoring_coreKt.uniffiCheckContractApiVersion(INSTANCE);
        Scoring_coreKt.uniffiCheckApiChecksums(INSTANCE);
    }

    private IntegrityCheckingUniffiLib() {}

    public final native short uniffi_scoring_core_checksum_func_apply_overlays_json();

    public final native short uniffi_scoring_core_checksum_func_engine_version();

    public final native short uniffi_scoring_core_checksum_func_phonology_tables_version();

    public final native short uniffi_scoring_core_checksum_func_score_sentence_json();

    public final native short uniffi_scoring_core_checksum_func_score_word_json();

    public final native int ffi_scoring_core_uniffi_contract_version();
}
