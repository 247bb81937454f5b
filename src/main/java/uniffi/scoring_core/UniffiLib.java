/*
 * Binds the scoring_core native library with JNA direct mapping. On one shared instance it exposes
 * the five scoring functions, a set of future operations for each return type, and the RustBuffer
 * memory functions as native methods. Most calls take a UniffiRustCallStatus as their last
 * argument, which the native side uses to report how the call went. It registers the same library
 * as IntegrityCheckingUniffiLib but runs no version or checksum checks of its own.
 */
package uniffi.scoring_core;

import com.sun.jna.Native;

// This is an implementation detail which will be called internally by the public API.
public final class UniffiLib {
    /**
     * The native methods are instance methods, so callers reach them through this shared object.
     */
    public static final UniffiLib INSTANCE = new UniffiLib();

    static {
        // Binds each native method by name to the symbol of the same name in the library found for
        // scoring_core. This runs once, when the class is first used.
        Native.register(UniffiLib.class, Scoring_coreKt.findLibraryName("scoring_core"));
    }

    /**
     * Private, so INSTANCE stays the only object.
     */
    private UniffiLib() {}

    /**
     * Takes the base and overlay JSON, lang and phase as RustBuffers and strict as a byte flag. It
     * returns its result as a RustBuffer.
     */
    public final native RustBuffer.ByValue uniffi_scoring_core_fn_func_apply_overlays_json(
        RustBuffer.ByValue baseJson,
        RustBuffer.ByValue overlayJson,
        RustBuffer.ByValue lang,
        RustBuffer.ByValue phase,
        byte strict,
        UniffiRustCallStatus uniffiCallStatus
    );
    /**
     * Takes only the call status and returns the version as a RustBuffer.
     */
    public final native RustBuffer.ByValue uniffi_scoring_core_fn_func_engine_version(
        UniffiRustCallStatus uniffiCallStatus
    );
    /**
     * Unlike the other functions here, it returns a plain 32-bit int rather than a RustBuffer.
     */
    public final native int uniffi_scoring_core_fn_func_phonology_tables_version(
        RustBuffer.ByValue tables,
        UniffiRustCallStatus uniffiCallStatus
    );
    /**
     * Direct mapping passes arguments by position, so this order must match the native symbol
     * exactly. Mode and contentWeightTunaPct go as ints, threshold and seed as doubles, and the
     * rest as RustBuffers.
     */
    public final native RustBuffer.ByValue uniffi_scoring_core_fn_func_score_sentence_json(
        RustBuffer.ByValue sentence,
        int mode,
        int contentWeightTunaPct,
        RustBuffer.ByValue prosodyMode,
        RustBuffer.ByValue benchmarkPinnedAccuracy,
        double threshold,
        RustBuffer.ByValue k,
        double seed,
        RustBuffer.ByValue rustBuffer,
        UniffiRustCallStatus uniffiCallStatus
    );
    /**
     * Takes the same leading arguments as the sentence call. Then come the expected, recognized,
     * lang and phase buffers, an includePhonology byte flag and a threshold. There is no seed.
     */
    public final native RustBuffer.ByValue uniffi_scoring_core_fn_func_score_word_json(
        RustBuffer.ByValue word,
        int mode,
        int contentWeightTunaPct,
        RustBuffer.ByValue prosodyMode,
        RustBuffer.ByValue benchmarkPinnedAccuracy,
        RustBuffer.ByValue expected,
        RustBuffer.ByValue recognized,
        RustBuffer.ByValue lang,
        RustBuffer.ByValue phase,
        byte includePhonology,
        double threshold,
        RustBuffer.ByValue rustBuffer,
        UniffiRustCallStatus uniffiCallStatus
    );

    /**
     * Each return type has four calls on a future handle: poll, which takes a continuation
     * callback and a data value handed back to it, then cancel, free, and complete, which returns
     * the result and reports errors through the call status. Java has no unsigned types, so a u8
     * comes back as a signed byte. For example, a native 200 arrives as -56, and adding 256
     * restores it.
     */
    public final native void ffi_scoring_core_rust_future_poll_u8(long handle, UniffiRustFutureContinuationCallback callback, long data);
    public final native void ffi_scoring_core_rust_future_cancel_u8(long handle );
    public final native void ffi_scoring_core_rust_future_free_u8(long handle );
    public final native byte ffi_scoring_core_rust_future_complete_u8(long handle, UniffiRustCallStatus uniffiCallStatus);

    /**
     * A signed i8 maps straight onto a Java byte, so no conversion is needed.
     */
    public final native void ffi_scoring_core_rust_future_poll_i8(long handle, UniffiRustFutureContinuationCallback callback, long data);
    public final native void ffi_scoring_core_rust_future_cancel_i8(long handle );
    public final native void ffi_scoring_core_rust_future_free_i8(long handle );
    public final native byte ffi_scoring_core_rust_future_complete_i8(long handle, UniffiRustCallStatus uniffiCallStatus);

    /**
     * A u16 comes back in a Java short, so values above 32767 read as negative. For example, 40000
     * arrives as -25536.
     */
    public final native void ffi_scoring_core_rust_future_poll_u16(long handle, UniffiRustFutureContinuationCallback callback, long data);
    public final native void ffi_scoring_core_rust_future_cancel_u16(long handle );
    public final native void ffi_scoring_core_rust_future_free_u16(long handle );
    public final native short ffi_scoring_core_rust_future_complete_u16(long handle, UniffiRustCallStatus uniffiCallStatus);

    public final native void ffi_scoring_core_rust_future_poll_i16(long handle, UniffiRustFutureContinuationCallback callback, long data);
    public final native void ffi_scoring_core_rust_future_cancel_i16(long handle );
    public final native void ffi_scoring_core_rust_future_free_i16(long handle );
    public final native short ffi_scoring_core_rust_future_complete_i16(long handle, UniffiRustCallStatus uniffiCallStatus);

    /**
     * A u32 uses a Java int, so values from 2^31 up read as negative until masked with
     * 0xFFFFFFFFL.
     */
    public final native void ffi_scoring_core_rust_future_poll_u32(long handle, UniffiRustFutureContinuationCallback callback, long data);
    public final native void ffi_scoring_core_rust_future_cancel_u32(long handle );
    public final native void ffi_scoring_core_rust_future_free_u32(long handle );
    public final native int ffi_scoring_core_rust_future_complete_u32(long handle, UniffiRustCallStatus uniffiCallStatus);

    public final native void ffi_scoring_core_rust_future_poll_i32(long handle, UniffiRustFutureContinuationCallback callback, long data);
    public final native void ffi_scoring_core_rust_future_cancel_i32(long handle );
    public final native void ffi_scoring_core_rust_future_free_i32(long handle );
    public final native int ffi_scoring_core_rust_future_complete_i32(long handle, UniffiRustCallStatus uniffiCallStatus);

    /**
     * A u64 uses a Java long, so values from 2^63 up read as negative.
     */
    public final native void ffi_scoring_core_rust_future_poll_u64(long handle, UniffiRustFutureContinuationCallback callback, long data);
    public final native void ffi_scoring_core_rust_future_cancel_u64(long handle );
    public final native void ffi_scoring_core_rust_future_free_u64(long handle );
    public final native long ffi_scoring_core_rust_future_complete_u64(long handle, UniffiRustCallStatus uniffiCallStatus);

    public final native void ffi_scoring_core_rust_future_poll_i64(long handle, UniffiRustFutureContinuationCallback callback, long data);
    public final native void ffi_scoring_core_rust_future_cancel_i64(long handle );
    public final native void ffi_scoring_core_rust_future_free_i64(long handle );
    public final native long ffi_scoring_core_rust_future_complete_i64(long handle, UniffiRustCallStatus uniffiCallStatus);

    /**
     * The f32 and f64 variants map to float and double with no conversion.
     */
    public final native void ffi_scoring_core_rust_future_poll_f32(long handle, UniffiRustFutureContinuationCallback callback, long data);
    public final native void ffi_scoring_core_rust_future_cancel_f32(long handle );
    public final native void ffi_scoring_core_rust_future_free_f32(long handle );
    public final native float ffi_scoring_core_rust_future_complete_f32(long handle, UniffiRustCallStatus uniffiCallStatus);

    public final native void ffi_scoring_core_rust_future_poll_f64(long handle, UniffiRustFutureContinuationCallback callback, long data);
    public final native void ffi_scoring_core_rust_future_cancel_f64(long handle );
    public final native void ffi_scoring_core_rust_future_free_f64(long handle );
    public final native double ffi_scoring_core_rust_future_complete_f64(long handle, UniffiRustCallStatus uniffiCallStatus);

    /**
     * Here complete hands back a RustBuffer by value.
     */
    public final native void ffi_scoring_core_rust_future_poll_rust_buffer(long handle, UniffiRustFutureContinuationCallback callback, long data);
    public final native void ffi_scoring_core_rust_future_cancel_rust_buffer(long handle );
    public final native void ffi_scoring_core_rust_future_free_rust_buffer(long handle );
    public final native RustBuffer.ByValue ffi_scoring_core_rust_future_complete_rust_buffer(long handle, UniffiRustCallStatus uniffiCallStatus);

    /**
     * Here complete returns nothing, so only the call status carries the outcome.
     */
    public final native void ffi_scoring_core_rust_future_poll_void(long handle, UniffiRustFutureContinuationCallback callback, long data);
    public final native void ffi_scoring_core_rust_future_cancel_void(long handle );
    public final native void ffi_scoring_core_rust_future_free_void(long handle );
    public final native void ffi_scoring_core_rust_future_complete_void(long handle, UniffiRustCallStatus uniffiCallStatus);

    /**
     * Asks the native side for a RustBuffer with room for size bytes.
     */
    public final native RustBuffer.ByValue ffi_scoring_core_rustbuffer_alloc(
        long size, UniffiRustCallStatus uniffiCallStatus);

    /**
     * Builds a RustBuffer from a ForeignBytes passed by value, that is, a length and a pointer to
     * bytes on the caller's side.
     */
    public final native RustBuffer.ByValue ffi_scoring_core_rustbuffer_from_bytes(ForeignBytes.ByValue bytes,
            UniffiRustCallStatus uniffiCallStatus);

    /**
     * Hands a RustBuffer, passed by value, back to the native side to be released.
     */
    public final native void ffi_scoring_core_rustbuffer_free(RustBuffer.ByValue buf,
            UniffiRustCallStatus uniffiCallStatus);

    /**
     * Asks for room for additional more bytes and returns the resulting RustBuffer by value.
     */
    public final native RustBuffer.ByValue ffi_scoring_core_rustbuffer_reserve(RustBuffer.ByValue buf,
            long additional, UniffiRustCallStatus uniffiCallStatus);
}
