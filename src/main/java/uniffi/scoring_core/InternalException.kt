/*
 * Exception raised for native panics and unknown call status codes.
 */
package uniffi.scoring_core

internal class InternalException(message: String) : kotlin.Exception(message)
