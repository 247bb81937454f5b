/*
 * Moves values between Kotlin and a Rust library over JNA. Each converter lifts a value arriving
 * from Rust, lowers one going to Rust, and reads or writes it inside a shared big-endian byte
 * buffer. Compound values travel in a RustBuffer: allocationSize sizes it, write fills it and the
 * used length is stored, and lifting reads it back and then frees it. Scalars pass straight
 * through. Nested strings and byte arrays carry a 4-byte length, optionals a 1-byte tag, and the
 * scoring error a 4-byte variant code.
 */
package uniffi.scoring_core

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * KotlinType is the Kotlin view of a value and FfiType is what crosses the native boundary. read
 * must consume exactly the bytes that write produces, and allocationSize must cover everything
 * write puts.
 */
public interface FfiConverter<KotlinType, FfiType> {
    fun lift(value: FfiType): KotlinType

    fun lower(value: KotlinType): FfiType

    fun read(buf: ByteBuffer): KotlinType

    fun allocationSize(value: KotlinType): ULong

    fun write(value: KotlinType, buf: ByteBuffer)

    fun lowerIntoRustBuffer(value: KotlinType): RustBuffer.ByValue {
        // The buffer is allocated to allocationSize's bound; if write went past it, the ByteBuffer
        // would throw an overflow.
        val rbuf = RustBuffer.alloc(allocationSize(value))
        try {
            // The order is set explicitly, so every converter writes multi-byte numbers most
            // significant byte first.
            val bbuf = rbuf.data!!.getByteBuffer(0, rbuf.capacity).also { it.order(ByteOrder.BIG_ENDIAN) }
            write(value, bbuf)
            // len records the bytes write actually used, which can be fewer than the capacity.
            rbuf.writeField("len", bbuf.position().toLong())
            return rbuf
        } catch (e: Throwable) {
            // A failed write frees the native buffer before rethrowing, so it does not leak.
            RustBuffer.free(rbuf)
            throw e
        }
    }

    fun liftFromRustBuffer(rbuf: RustBuffer.ByValue): KotlinType {
        val byteBuf = rbuf.asByteBuffer()!!
        try {
            val item = read(byteBuf)
            // Bytes left over mean the layouts disagree, so this throws instead of returning a
            // value.
            if (byteBuf.hasRemaining()) {
                throw RuntimeException("junk remaining in buffer after lifting, something is very wrong!!")
            }
            return item
        } finally {
            // The buffer is freed whether reading succeeds or throws, so callers must not touch
            // rbuf afterwards.
            RustBuffer.free(rbuf)
        }
    }
}

/**
 * Buffer-backed types get lift and lower from the two helpers and only implement read, write and
 * allocationSize.
 */
public interface FfiConverterRustBuffer<KotlinType>: FfiConverter<KotlinType, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue) = liftFromRustBuffer(value)

    override fun lower(value: KotlinType) = lowerIntoRustBuffer(value)
}

public object FfiConverterInt: FfiConverter<Int, Int> {
    override fun lift(value: Int): Int = value

    override fun read(buf: ByteBuffer): Int = buf.getInt()

    override fun lower(value: Int): Int = value

    override fun allocationSize(value: Int) = 4UL

    override fun write(value: Int, buf: ByteBuffer) {
        buf.putInt(value)
    }
}

public object FfiConverterDouble: FfiConverter<Double, Double> {
    override fun lift(value: Double): Double = value

    override fun read(buf: ByteBuffer): Double = buf.getDouble()

    override fun lower(value: Double): Double = value

    override fun allocationSize(value: Double) = 8UL

    override fun write(value: Double, buf: ByteBuffer) {
        buf.putDouble(value)
    }
}

public object FfiConverterBoolean: FfiConverter<Boolean, Byte> {
    /**
     * Any nonzero byte lifts to true, while lowering produces only 1 or 0.
     */
    override fun lift(value: Byte): Boolean = value.toInt() != 0

    override fun read(buf: ByteBuffer): Boolean = lift(buf.get())

    override fun lower(value: Boolean): Byte = if (value) 1.toByte() else 0.toByte()

    override fun allocationSize(value: Boolean) = 1UL

    override fun write(value: Boolean, buf: ByteBuffer) {
        buf.put(lower(value))
    }
}

public object FfiConverterString: FfiConverter<String, RustBuffer.ByValue> {
    // A top-level string travels as its UTF-8 bytes with no length prefix.
    override fun lift(value: RustBuffer.ByValue): String {
        try {
            // len gives the byte count, and one get fills the whole array. The buffer is freed
            // even if decoding throws.
            val byteArr = ByteArray(value.len.toInt())
            value.asByteBuffer()?.get(byteArr)
            return byteArr.toString(Charsets.UTF_8)
        } finally {
            RustBuffer.free(value)
        }
    }

    override fun read(buf: ByteBuffer): String {
        // A nested "hé" is read as the length 00 00 00 03 followed by its three UTF-8 bytes.
        val byteArr = ByteArray(buf.getInt())
        buf.get(byteArr)
        return byteArr.toString(Charsets.UTF_8)
    }

    override fun lower(value: String): RustBuffer.ByValue {
        val bytes = value.toByteArray(Charsets.UTF_8)
        val rbuf = RustBuffer.alloc(bytes.size.toULong())
        rbuf.asByteBuffer()!!.put(bytes)
        return rbuf
    }

    /**
     * This counts UTF-8 bytes, not chars: "hé" needs 4 + 3 = 7.
     */
    override fun allocationSize(value: String): ULong = 4UL + value.toByteArray(Charsets.UTF_8).size.toULong()

    override fun write(value: String, buf: ByteBuffer) {
        val bytes = value.toByteArray(Charsets.UTF_8)
        buf.putInt(bytes.size)
        buf.put(bytes)
    }
}

public object FfiConverterOptionalString: FfiConverterRustBuffer<String?> {
    override fun read(buf: ByteBuffer): String? {
        // One tag byte: 0 means null, and any other value means a length-prefixed string follows.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterString.read(buf)
    }

    /**
     * null takes 1 byte, and "hé" takes 1 + 7 = 8.
     */
    override fun allocationSize(value: String?): ULong = if (value == null) 1UL else 1UL + FfiConverterString.allocationSize(value)

    override fun write(value: String?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterString.write(value, buf)
        }
    }
}

public object FfiConverterByteArray: FfiConverterRustBuffer<ByteArray> {
    override fun read(buf: ByteBuffer): ByteArray {
        val byteArr = ByteArray(buf.getInt())
        buf.get(byteArr)
        return byteArr
    }

    override fun allocationSize(value: ByteArray): ULong = 4UL + value.size.toULong()

    override fun write(value: ByteArray, buf: ByteBuffer) {
        buf.putInt(value.size)
        buf.put(value)
    }
}

public object FfiConverterTypeScoringError : FfiConverterRustBuffer<ScoringException> {
    override fun read(buf: ByteBuffer): ScoringException {
        // Code 1 maps to InvalidInput with its message string, and any other code throws.
        return when (buf.getInt()) {
            1 -> ScoringException.InvalidInput(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: ScoringException): ULong = 4UL

    override fun write(value: ScoringException, buf: ByteBuffer) {
        when (value) {
            is ScoringException.InvalidInput -> buf.putInt(1)
        }
    }
}
