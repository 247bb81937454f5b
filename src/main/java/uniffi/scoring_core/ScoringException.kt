package uniffi.scoring_core

public sealed class ScoringException(message: String): kotlin.Exception(message) {
    // Each variant is a nested class
    // Flat enums carries a string error message, so no special implementation is necessary.
    public class InvalidInput(message: String) : ScoringException(message)

    /**
     * Turns the error buffer of a status flagged as an error into the matching variant.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<ScoringException> {
        override fun lift(error_buf: RustBuffer.ByValue): ScoringException = FfiConverterTypeScoringError.lift(error_buf)
    }
}
