/*
 * Converts between Kotlin UInt and the 32-bit Int used across the native boundary, and reads or
 * writes it as four bytes in a ByteBuffer.
 */
package uniffi.scoring_core

import java.nio.ByteBuffer

public object FfiConverterUInt: FfiConverter<UInt, Int> {
    /**
     * The bits are reinterpreted, not range-checked, so Int -1 lifts to 4294967295u.
     */
    override fun lift(value: Int): UInt {
        return value.toUInt()
    }

    override fun read(buf: ByteBuffer): UInt {
        return lift(buf.getInt())
    }

    override fun lower(value: UInt): Int {
        return value.toInt()
    }

    override fun allocationSize(value: UInt) = 4UL

    override fun write(value: UInt, buf: ByteBuffer) {
        buf.putInt(value.toInt())
    }
}
