/*
 * Holds the public scoring entry points and the helpers that route each native call. Each public
 * function that reaches the native library lowers its arguments with the FfiConverter objects,
 * calls the matching UniffiLib function with a fresh call status, checks that status and lifts the
 * returned value back to Kotlin. The checksum and contract-version checks compare the loaded
 * library against values these bindings expect. The trait-interface helpers cover the other
 * direction, recording Kotlin exceptions into a status for native callers.
 */
package uniffi.scoring_core

import java.io.PrintWriter
import java.io.StringWriter

/**
 * Status codes; the trait-call helpers below write UNIFFI_CALL_ERROR for a declared error type and
 * UNIFFI_CALL_UNEXPECTED_ERROR for any other exception.
 */
internal const val UNIFFI_CALL_SUCCESS = 0.toByte()
internal const val UNIFFI_CALL_ERROR = 1.toByte()
internal const val UNIFFI_CALL_UNEXPECTED_ERROR = 2.toByte()

private const val UNIFFI_HANDLEMAP_INITIAL = 1.toLong()
private const val UNIFFI_HANDLEMAP_DELTA = 2.toLong()

/**
 * Throws ScoringException when the native side reports a declared error; the two overlay strings
 * may be null and are lowered as optional strings.
 */
@Throws(ScoringException::class)fun `applyOverlaysJson`(`bundleJson`: kotlin.String, `phonologyDir`: kotlin.String, `overlayJson`: kotlin.String?, `userOverlayJson`: kotlin.String?, `strict`: kotlin.Boolean): kotlin.String {
    return FfiConverterString.lift(
    uniffiRustCallWithError(ScoringException) { _status ->
    UniffiLib.INSTANCE.`uniffi_scoring_core_fn_func_apply_overlays_json`(
        FfiConverterString.lower(`bundleJson`),FfiConverterString.lower(`phonologyDir`),FfiConverterOptionalString.lower(`overlayJson`),FfiConverterOptionalString.lower(`userOverlayJson`),FfiConverterBoolean.lower(`strict`),_status)
})
}



/**
 * No error type is declared, so a failure surfaces only through uniffiCheckCallStatus with the
 * null error handler.
 */
fun `engineVersion`(): kotlin.String {
    return FfiConverterString.lift(
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.`uniffi_scoring_core_fn_func_engine_version`(_status)
})
}



@Synchronized
internal fun `findLibraryName`(componentName: String): String {
    val libOverride = System.getProperty("uniffi.component.$componentName.libraryOverride")
    if (libOverride != null) {
        return libOverride
    }
    return "scoring_core"
}



/**
 * Uses uniffiRustCall because no error type is declared; the native Int is lifted unchanged.
 */
fun `phonologyTablesVersion`(`phonologyDir`: kotlin.String): kotlin.Int {
    return FfiConverterInt.lift(
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.`uniffi_scoring_core_fn_func_phonology_tables_version`(
        FfiConverterString.lower(`phonologyDir`),_status)
})
}



/**
 * startIndex and endIndex are lowered by bit reinterpretation through FfiConverterUInt; every
 * argument is lowered before the native function runs.
 */
@Throws(ScoringException::class)fun `scoreSentenceJson`(`logPosteriors`: kotlin.ByteArray, `startIndex`: kotlin.UInt, `endIndex`: kotlin.UInt, `vocabJson`: kotlin.String, `bundleJson`: kotlin.String, `posteriorWeight`: kotlin.Double, `userPcm`: kotlin.ByteArray, `pcmWeight`: kotlin.Double, `optionsJson`: kotlin.String): kotlin.String {
    return FfiConverterString.lift(
    uniffiRustCallWithError(ScoringException) { _status ->
    UniffiLib.INSTANCE.`uniffi_scoring_core_fn_func_score_sentence_json`(
        FfiConverterByteArray.lower(`logPosteriors`),FfiConverterUInt.lower(`startIndex`),FfiConverterUInt.lower(`endIndex`),FfiConverterString.lower(`vocabJson`),FfiConverterString.lower(`bundleJson`),FfiConverterDouble.lower(`posteriorWeight`),FfiConverterByteArray.lower(`userPcm`),FfiConverterDouble.lower(`pcmWeight`),FfiConverterString.lower(`optionsJson`),_status)
})
}



/**
 * Same call path as scoreSentenceJson; overrideJson may be null and goes through
 * FfiConverterOptionalString.
 */
@Throws(ScoringException::class)fun `scoreWordJson`(`logPosteriors`: kotlin.ByteArray, `startIndex`: kotlin.UInt, `endIndex`: kotlin.UInt, `vocabJson`: kotlin.String, `word`: kotlin.String, `phonemesJson`: kotlin.String, `dialect`: kotlin.String, `phonologyDir`: kotlin.String, `overrideJson`: kotlin.String?, `strict`: kotlin.Boolean, `weight`: kotlin.Double, `optionsJson`: kotlin.String): kotlin.String {
    return FfiConverterString.lift(
    uniffiRustCallWithError(ScoringException) { _status ->
    UniffiLib.INSTANCE.`uniffi_scoring_core_fn_func_score_word_json`(
        FfiConverterByteArray.lower(`logPosteriors`),FfiConverterUInt.lower(`startIndex`),FfiConverterUInt.lower(`endIndex`),FfiConverterString.lower(`vocabJson`),FfiConverterString.lower(`word`),FfiConverterString.lower(`phonemesJson`),FfiConverterString.lower(`dialect`),FfiConverterString.lower(`phonologyDir`),FfiConverterOptionalString.lower(`overrideJson`),FfiConverterBoolean.lower(`strict`),FfiConverterDouble.lower(`weight`),FfiConverterString.lower(`optionsJson`),_status)
})
}



/**
 * Compares each function checksum reported by the library with the value expected here and throws
 * on the first mismatch, so a library built from a different interface fails before any of these
 * calls are made.
 */
internal fun uniffiCheckApiChecksums(lib: IntegrityCheckingUniffiLib) {
    if (lib.uniffi_scoring_core_checksum_func_apply_overlays_json() != 695.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_scoring_core_checksum_func_engine_version() != 16720.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_scoring_core_checksum_func_phonology_tables_version() != 57713.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_scoring_core_checksum_func_score_sentence_json() != 25027.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_scoring_core_checksum_func_score_word_json() != 20376.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
}

// Turns a non-success call status into the matching exception.
internal fun <E : kotlin.Exception> uniffiCheckCallStatus(errorHandler: UniffiRustCallStatusErrorHandler<E>, status: UniffiRustCallStatus) {
    if (status.isSuccess()) {
        return
    } else if (status.isError()) {
        // A declared error: the handler lifts error_buf into the typed exception, such as
        // ScoringException for the scoring calls.
        throw errorHandler.lift(status.error_buf)
    } else if (status.isPanic()) {
        // A panic may carry a message in error_buf; an empty buffer gets the fixed text instead.
        if (status.error_buf.len > 0) {
            throw InternalException(FfiConverterString.lift(status.error_buf))
        } else {
            throw InternalException("Rust panic")
        }
    } else {
        // Any other code, for example 5, becomes "Unknown rust call status: 5".
        throw InternalException("Unknown rust call status: ${status.code}")
    }
}

internal fun uniffiCheckContractApiVersion(lib: IntegrityCheckingUniffiLib) {
    // The library must report contract version 30, the version these bindings expect.
    if (30 != lib.ffi_scoring_core_uniffi_contract_version()) {
        throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
    }
}

fun uniffiEnsureInitialized() {
    // Referencing both objects forces their initialization.
    IntegrityCheckingUniffiLib.INSTANCE
    UniffiLib.INSTANCE
}

/**
 * Shorthand for calls with no declared error type.
 */
private inline fun <U> uniffiRustCall(callback: (UniffiRustCallStatus) -> U): U {
    return uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler, callback)
}

private inline fun <U, E : kotlin.Exception> uniffiRustCallWithError(errorHandler: UniffiRustCallStatusErrorHandler<E>, callback: (UniffiRustCallStatus) -> U): U {
    // The status must exist before the call because the native function writes into it; it is
    // checked only after the callback returns, so a failed call throws and its return value is
    // never handed back.
    val status = UniffiRustCallStatus()
    val returnValue = callback(status)
    uniffiCheckCallStatus(errorHandler, status)
    return returnValue
}

// Runs a call coming from native code and reports any exception as an unexpected error.
internal inline fun <T> uniffiTraitInterfaceCall(
    callStatus: UniffiRustCallStatus,
    makeCall: () -> T,
    writeReturn: (T) -> Unit,
) {
    try {
        // writeReturn runs inside the try, so an exception while storing the result is reported
        // too.
        writeReturn(makeCall())
    } catch (e: kotlin.Exception) {
        // The stack trace becomes the message; if printing it fails, an empty string is sent
        // instead.
        val err = try {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            e.printStackTrace(pw)
            pw.flush()
            sw.toString()
        } catch (_: Throwable) {
            ""
        }
        callStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
        callStatus.error_buf = FfiConverterString.lower(err)
    }
}

/**
 * Like uniffiTraitInterfaceCall, but an exception of type E is lowered with lowerError and marked
 * UNIFFI_CALL_ERROR so the native caller receives a typed error; reified E lets the is-check work
 * at runtime.
 */
internal inline fun <T, reified E : Throwable> uniffiTraitInterfaceCallWithError(
    callStatus: UniffiRustCallStatus,
    makeCall: () -> T,
    writeReturn: (T) -> Unit,
    lowerError: (E) -> RustBuffer.ByValue,
) {
    try {
        writeReturn(makeCall())
    } catch (e: kotlin.Exception) {
        if (e is E) {
            callStatus.code = UNIFFI_CALL_ERROR
            callStatus.error_buf = lowerError(e)
        } else {
            val err = try {
                val sw = StringWriter()
                val pw = PrintWriter(sw)
                e.printStackTrace(pw)
                pw.flush()
                sw.toString()
            } catch (_: Throwable) {
                ""
            }
            callStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
            callStatus.error_buf = FfiConverterString.lower(err)
        }
    }
}

// Runs the block and then destroys the receiver, ignoring any failure while destroying.
inline fun <T : Disposable?, R> T.use(block: (T) -> R): R =
    try {
        block(this)
    } finally {
        // Failures from destroy are swallowed so they never replace the block's result or its
        // exception.
        try {
            // The receiver may be null, in which case nothing is destroyed.
            this?.destroy()
        } catch (e: Throwable) {
        }
    }
