/*
 * JNA struct carrying a Float result with its call status, in that field order. UniffiByValue lets
 * it be passed by value, and uniffiSetValue copies both fields.
 */
package uniffi.scoring_core

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureResultF32(
    @JvmField internal var returnValue: Float = 0.0f,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    class UniffiByValue(
        returnValue: Float = 0.0f,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureResultF32(returnValue,callStatus,), Structure.ByValue

   /**
    * callStatus is copied by reference, so both structs then share one status object.
    */
   internal fun uniffiSetValue(other: UniffiForeignFutureResultF32) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

}
