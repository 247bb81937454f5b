/*
 * Mirrors the native buffer struct through JNA so byte data can cross the boundary. alloc and free
 * go through the native library and check the call status, while create only wraps an existing
 * pointer with no native call. asByteBuffer gives readers and writers, such as the string
 * converter, a big-endian view of the filled part.
 */
package uniffi.scoring_core

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A buffer shared with the native library, described by its `capacity`, `len`gth and `data` pointer.
 */
@Structure.FieldOrder("capacity", "len", "data")
@Suppress("UNCHECKED_CAST")
public open class RustBuffer : Structure() {
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    /**
     * Returns null when data is null or JNA yields no buffer; the view spans len bytes, not
     * capacity.
     */
    public fun asByteBuffer(): ByteBuffer? {
        data?.let {
            val buf = it.getByteBuffer(0.toLong(), len) ?: return null
            buf.order(ByteOrder.BIG_ENDIAN)
            return buf
        } ?: return null
    }

    /**
     * Copies only the three fields, so both structs then point at the same native memory.
     */
    internal fun setValue(other: RustBuffer) {
        capacity = other.capacity
        len = other.len
        data = other.data
    }

    public class ByValue: RustBuffer(), Structure.ByValue
    public class ByReference: RustBuffer(), Structure.ByReference

    public companion object {
        internal fun alloc(size: ULong = 0UL): ByValue {
            val uniffiStatus = UniffiRustCallStatus()
            val rbuf = UniffiLib.INSTANCE.ffi_scoring_core_rustbuffer_alloc(size.toLong(), uniffiStatus)
            // The status is checked before the null test, so a native failure surfaces through
            // uniffiCheckCallStatus rather than as the null-pointer error.
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, uniffiStatus)
            if (rbuf.data == null) {
                throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=${size})")
            }
            return rbuf
        }

        /**
         * No native call happens here, so the caller keeps responsibility for the memory behind
         * data.
         */
        internal fun create(capacity: ULong, len: ULong, data: Pointer?): ByValue {
            var buf = ByValue()
            buf.capacity = capacity.toLong()
            buf.len = len.toLong()
            buf.data = data
            return buf
        }

        /**
         * Hands the buffer back to the native library and checks the status the same way alloc
         * does.
         */
        internal fun free(buf: ByValue) {
            val uniffiStatus = UniffiRustCallStatus()
            UniffiLib.INSTANCE.ffi_scoring_core_rustbuffer_free(buf, uniffiStatus)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, uniffiStatus)
        }
    }
}
