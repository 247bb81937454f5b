package app.util

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.StrictMode
import android.os.Trace
import android.util.Log
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.ViewModelStoreOwner
import app.account.AccountScreenContent
import app.account.DeleteAccountViewModel
import app.account.MediaItemSheetContent
import app.account.PrivacyState
import app.common.TextLambdas
import app.learning.AppIcons
import app.learning.LanguageCatalog
import app.library.MediaItemViewModel
import app.links.LinkActions
import app.onboarding.LanguageDropdown
import app.sheet.SheetActions
import app.theme.AppColors
import app.theme.AppDimens
import app.theme.AppPaddings
import app.ui4.AuthViewModel
import app.ui4.ForgotPasswordContent
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.MediaItem
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.text.Collator
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class AppHelpers {
    abstract fun queryItems(query: String, items: List<Any?>): List<Any?>

    companion object {
        var appContext: Context? = null
        var sharedFlag: Boolean? = null

        const val DEFAULT_FLAGS = 0
        const val DEFAULT_MODE = 0
        const val DEFAULT_OFFSET = 0
        const val DEFAULT_INDEX = 0

        /**
         * Read a bundle field type.
         *
         * @param parcel The parcel to read from.
         * @param header The field header.
         * @return A Bundle object that was stored.
         */
        @JvmStatic
        fun readBundle(parcel: Parcel, header: Int): Bundle? {
            val length = readHeaderSize(parcel, header)
            // The offset is taken after readHeaderSize, which may consume an extra int, so offset
            // + length is the exact end of this field.
            val offset = parcel.dataPosition()
            // A zero-length field yields null and leaves the position at the field start.
            if (length == 0) {
                return null
            }
            val bundle = parcel.readBundle()

            // Jumping to the field end keeps the parcel on the next header even if readBundle
            // consumed fewer bytes than the header declared.
            parcel.setDataPosition(offset + length)
            return bundle
        }

        /**
         * Read a byte array field type.
         *
         * @param parcel The parcel to read from.
         * @param header The field header.
         * @return A byte array object that was stored.
         */
        @JvmStatic
        fun readByteArray(parcel: Parcel, header: Int): ByteArray? {
            val length = readHeaderSize(parcel, header)
            // As in readBundle, the offset must come after the size read.
            val offset = parcel.dataPosition()
            if (length == 0) {
                return null
            }
            val bytes = parcel.createByteArray()
            // The position is set from the declared length, not from what createByteArray
            // consumed.
            parcel.setDataPosition(offset + length)

            return bytes
        }


        @JvmStatic
        fun createHiltViewModelFactory(
            viewModelStoreOwner: ViewModelStoreOwner,
            composer: d1.j0_2
        ): id.f_2? {
            composer.X(1770922558)
            var factory: id.f_2? = null
            // An owner that is not an androidx.lifecycle.k_2 gets no factory, and null is
            // returned.
            if (viewModelStoreOwner is androidx.lifecycle.k_2) {
                var context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
                val delegateFactory = viewModelStoreOwner.d()
                // Walks the chain of wrapped contexts until one is a d.j_2. Reaching a context
                // that is not a ContextWrapper first throws.
                while (true) {
                    if (context !is ContextWrapper) {
                        throw IllegalStateException(
                            "Expected an activity context for creating a HiltViewModelFactory but instead found: $context",
                        )
                    }

                    if (context is d.j_2) {
                        factory = id.f_2.d(context, delegateFactory)
                        break
                    }

                    // Unwrap the ContextWrapper and its base context
                    context = context.baseContext
                }
            }
            // Pairs with composer.X(1770922558) at the top of the call.
            composer.p(false)
            return factory
        }


        /**
         * Read a parcelable field type.
         *
         * @param parcel The parcel to read from.
         * @param header The field header.
         * @param creator A Parcelable Creator to unmarshall the parcelable.
         * @return A parcelable object that was stored.
         */
        @JvmStatic
        fun readParcelable(
            parcel: Parcel,
            header: Int,
            creator: Parcelable.Creator<*>
        ): Parcelable? {
            val length = readHeaderSize(parcel, header)
            // Taken after the size read for the same reason as in readBundle.
            val offset = parcel.dataPosition()
            if (length == 0) {
                return null
            }
            val parcelable =
                creator.createFromParcel(parcel) as Parcelable

            // Moving to the declared end keeps later fields readable even when the creator reads
            // less than the field holds.
            parcel.setDataPosition(offset + length)
            return parcelable
        }

        /**
         * Read a string field type.
         *
         * @param parcel The parcel to read from.
         * @param header The field header.
         * @return A string object that was stored.
         */
        @JvmStatic
        fun readString(parcel: Parcel, header: Int): String? {
            val length = readHeaderSize(parcel, header)
            val offset = parcel.dataPosition()
            if (length == 0) {
                return null
            }
            val string = parcel.readString()

            // The declared length, not the string read, decides where the next field starts.
            parcel.setDataPosition(offset + length)
            return string
        }

        /**
         * Read a typed array field type.
         *
         * @param parcel The parcel to read from.
         * @param header The field header.
         * @return A typed array object that was stored.
         */
        @JvmStatic
        fun <T> readTypedArray(
            parcel: Parcel,
            header: Int,
            creator: Parcelable.Creator<T>
        ): Array<T>? {
            val length = readHeaderSize(parcel, header)
            val offset = parcel.dataPosition()
            if (length == 0) {
                return null
            }
            val typedArray = parcel.createTypedArray(creator)

            // The declared length decides where the next field starts.
            parcel.setDataPosition(offset + length)
            return typedArray
        }

        @JvmStatic
        fun <T> readTypedList(
            parcel: Parcel,
            header: Int,
            creator: Parcelable.Creator<T>
        ): ArrayList<T>? {
            val length = readHeaderSize(parcel, header)
            val offset = parcel.dataPosition()
            if (length == 0) {
                return null
            }
            val typedArray = parcel.createTypedArrayList(creator)

            // The declared length decides where the next field starts, as in readTypedArray.
            parcel.setDataPosition(offset + length)
            return typedArray
        }

        /**
         * Ensures that the parcel position is equal to the end offset.
         *
         * @param parcel The parcel to read from
         * @param end The end offset (exclusive) of the object.
         */
        @JvmStatic
        fun enforceEndPosition(parcel: Parcel, end: Int) {
            val position = parcel.dataPosition()
            // Any position other than exactly end fails, whether fields were overread or left
            // unread.
            if (position != end) {
                val message =
                    StringBuilder(26 + end.toString().length)
                        .append("Overread allowed size end=")
                        .append(end)
                        .toString()
                throw b5.n_2(message, parcel)
            }
        }

        @JvmStatic
        fun escapeBytes(input: com.google.crypto.tink.shaded.protobuf.h_2): String {
            val builder = StringBuilder(input.size())
            // Each byte becomes one character, a two-character escape or a four-character octal
            // escape, so the initial capacity is a lower bound.
            for (i in 0..<input.size()) {
                val b = input.a(i).toInt()
                // The named escapes are matched before the printable range, so the quote,
                // apostrophe and backslash are escaped even though they are printable.
                when (b) {
                    0x07 -> builder.append("\\a")
                    0x08 -> builder.append("\\b")
                    0x0C -> builder.append("\\f")
                    '\n'.code -> builder.append("\\n")
                    '\r'.code -> builder.append("\\r")
                    '\t'.code -> builder.append("\\t")
                    0x0B -> builder.append("\\v")
                    '\\'.code -> builder.append("\\\\")
                    '\''.code -> builder.append("\\\'")
                    '"'.code -> builder.append("\\\"")
                    else -> if (b >= 0x20 && b <= 0x7E) {
                        builder.append(b.toChar())
                    } else {
                        // Other bytes become a backslash and three octal digits, with 48 being
                        // '0'. The masks keep only the low 8 bits even if b is sign-extended.
                        // Example: 200 becomes \310 and 0x7F becomes \177.
                        builder.append('\\')
                        builder.append((48 + (b ushr 6 and 0x3)).toChar())
                        builder.append((48 + (b ushr 3 and 0x7)).toChar())
                        builder.append((48 + (b and 0x7)).toChar())
                    }
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun toSnapshot(source: p8.p_2): p8.j_2 {
            return p8.j_2(source.a, source.t)
        }


        @JvmStatic
        fun getViewModel(store: androidx.lifecycle.g1_2): g7.q_2 {
            val extras = h5.a_2.b
            val provider = p8.i(store, g7.q_2.c, extras)
            val kClass = kotlin.jvm.internal.v_2.a(g7.q_2::class.java)
            // A null name comes from a local or anonymous class, which cannot be keyed this way.
            val name = kClass.b()
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key is the default key prefix plus the class name, so the same store returns the
            // same instance for every call with this class.
            return provider.K(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$name") as g7.q_2
        }


        @JvmStatic
        fun createFontTempFile(context: Context): File? {
            val tmppath = context.cacheDir
            // Without a cache directory no file can be made, and null is returned.
            val cacheDir = tmppath ?: return null
            // The process and thread ids in the prefix keep concurrent callers in different
            // processes or threads from competing for the same names.
            val prefix =
                ".font" +
                        android.os.Process.myPid() +
                        "-" +
                        android.os.Process.myTid() +
                        "-"
            // Try 100 times to create the temporary file.
            for (i in 0..99) {
                val file = File(cacheDir, prefix + i)
                try {
                    // createNewFile returns false when the name exists, so the loop moves to the
                    // next suffix. Null is returned once all 100 are taken or fail.
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (e: IOException) {
                    // Ignore and keep trying to create the next file.
                }
            }
            return null
        }

        /**
         * Read 32-bit encoded unsigned little endian integer from byte array's specified offset and
         * convert to `long`.
         *
         * @param index the offset of the buffer at which reading begins.
         * @param buffer the byte array for containing the integer.
         * @return the long whose value equals to the unsigned integer.
         */
        @JvmStatic
        fun readUInt32LittleEndian(index: Int, buffer: ByteArray): Long {
            // buffer[index] through buffer[index + 3] are read, and an index + 3 past the end
            // throws. Example: bytes 01 02 03 04 give 0x04030201.
            val result = (buffer[index].toInt() and 0xff or
                    (buffer[index + 1].toInt() and 0xff shl 8) or
                    (buffer[index + 2].toInt() and 0xff shl 16) or
                    (buffer[index + 3].toInt() and 0xff shl 24))
            // The Int is negative when the top byte is 0x80 or more. toLong sign-extends it, and
            // the mask restores the unsigned value, so FF FF FF FF gives 4294967295.
            return result.toLong() and 0xFFFFFFFFL
        }

        @JvmStatic
        fun mapUriToBuffer(context: Context, uri: Uri): MappedByteBuffer? {
            return try {
                val contentResolver = context.contentResolver
                // openFileDescriptor may return null, and the function then returns null too.
                val fileDescriptor = contentResolver.openFileDescriptor(uri, "r", null)

                fileDescriptor?.use {
                    FileInputStream(it.fileDescriptor).use { fis ->
                        val fileChannel = fis.channel
                        // The mapping stays valid after use closes the stream and the descriptor,
                        // so it can be returned from inside both blocks.
                        fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fileChannel.size())
                    }
                }
            } catch (e: IOException) {
                null
            }
        }


        @JvmStatic
        fun addElement(
            builder: g7.b0_2,
            name: String,
            value: String,
            block: (g7.b0_2) -> Unit
        ) {
            val nested = g7.b0_2(builder.f, name, value)
            // block configures the nested builder before nested.g() runs, so all its settings are
            // in the element added to builder.h.
            block.invoke(nested)
            val element = nested.g()
            builder.h.add(element)
        }

        @JvmStatic
        fun readBoolean(parcel: Parcel, header: Int): Boolean {
            enforceParcelSize(parcel, header, 4)
            // Any nonzero int reads as true.
            return parcel.readInt() != 0
        }


        // Reads a value coded in up to three bit fields; a field filled with ones means the next
        // field follows and is added on. Returns -1 when the reader runs out of bits.
        @JvmStatic
        fun readVarLength(
            reader: p5.p_2,
            bits1: Int,
            bits2: Int,
            bits3: Int
        ): Int {
            // The widest field must be at most 31 bits so that 1 shl bits stays a positive Int.
            p5.m_2.d(max(max(bits1, bits2), bits3) <= 31)
            val maxValue1 = (1 shl bits1) - 1
            val maxValue2 = (1 shl bits2) - 1
            pd.a0_2.H(pd.a0_2.H(maxValue1, maxValue2), 1 shl bits3)
            if (reader.b() >= bits1) {
                var value = reader.i(bits1)
                // Example with widths 5, 8 and 16: 31 then 10 gives 41. 31 then 255 gives 286, and
                // the third field is then added on top.
                if (value == maxValue1) {
                    if (reader.b() < bits2) {
                        // Running short at any stage returns -1 instead of a partial sum.
                        return -1
                    }
                    val second = reader.i(bits2)
                    value += second
                    if (second == maxValue2) {
                        if (reader.b() < bits3) {
                            return -1
                        }
                        return reader.i(bits3) + value
                    }
                }
                return value
            }
            return -1
        }

        @JvmStatic
        fun readInt(parcel: Parcel, header: Int): Int {
            enforceParcelSize(parcel, header, 4)
            // A field whose declared size is not 4 fails before the int is read.
            return parcel.readInt()
        }

        @JvmStatic
        fun readIntegerObject(
            parcel: Parcel,
            header: Int
        ): Int? {
            val length = readHeaderSize(parcel, header)
            // Zero length yields null. Any other length must be exactly 4, or the read fails
            // before the int is taken.
            if (length == 0) {
                return null
            }
            enforceParcelSizeMatch(parcel, length, 4)
            return parcel.readInt()
        }

        @JvmStatic
        fun readLong(parcel: Parcel, header: Int): Long {
            // A field whose declared size is not 8 fails before the long is read.
            enforceParcelSize(parcel, header, 8)
            return parcel.readLong()
        }


        @JvmStatic
        fun readHeaderSize(parcel: Parcel, header: Int): Int {
            // The upper 16 bits hold the field size unless they are all ones. In that case the
            // real size follows as a separate int and is consumed here. Example: header 0x00100003
            // gives size 16. toChar keeps only 16 bits, so the sign fill of shr never reaches the
            // size.
            return if ((header and -0x10000) != -0x10000) {
                (header shr 16).toChar().code
            } else {
                // The header is extended with another int.
                parcel.readInt()
            }
        }


        @JvmStatic
        fun toIntRect(rect: z1.c_2): q3.k_2 {
            // Math.round rounds halves upward, so 2.5 becomes 3 and -2.5 becomes -2.
            return q3.k_2(
                Math.round(rect.a),
                Math.round(rect.b),
                Math.round(rect.c),
                Math.round(rect.d),
            )
        }


        @JvmStatic
        fun getScoreForeground(score: Int): Long {
            // Both thresholds are inclusive: 85 and above is success, 65 to 84 is warning, and
            // below 65, negatives included, is danger.
            if (score >= 85) return AppColors.success
            if (score >= 65) return AppColors.warning
            return AppColors.danger
        }

        @JvmStatic
        fun getScoreBackground(score: Int): Long {
            // Uses the same thresholds as getScoreForeground, so the two must change together.
            if (score >= 85) return AppColors.successBackground
            if (score >= 65) return AppColors.warningBackground
            return AppColors.dangerBackground
        }

        @JvmStatic
        fun skipHeaderBits(reader: p5.p_2) {
            reader.t(3)
            reader.t(8)
            // Both flags are read before the reader.t(5) and reader.t(6) calls, and each of those
            // runs only when its own flag is true.
            val firstFlag = reader.h()
            val secondFlag = reader.h()
            if (firstFlag) {
                reader.t(5)
            }
            if (secondFlag) {
                reader.t(6)
            }
        }

        // Skips a section whose layout depends on a leading 2-bit mode.
        @JvmStatic
        fun skipPreData(reader: p5.p_2) {
            val mode = reader.i(2)
            var valueBits = 6
            // Mode 0 ends after reader.t(6), before any count is read.
            if (mode == 0) {
                reader.t(6)
                return
            }
            var flagBits = 5
            // readVarLength returns -1 when bits run out, so count is then 0 and modes 1 and 2 do
            // nothing further. Mode 3 reads the count and ends.
            val count = readVarLength(reader, 5, 8, 16) + 1
            if (mode == 1) {
                // The width passed is 7 per entry, so count 3 gives reader.t(21).
                reader.t(count * 7)
                return
            }
            if (mode == 2) {
                // The wide flag switches the widths from 5 and 6 to 7 and 8 and the step from 5 to
                // 1. With wide false a raw 36 gives 180; with wide true the raw value is used as
                // is.
                val wide = reader.h()
                val step = if (wide) 1 else 5
                if (wide) {
                    flagBits = 7
                }
                if (wide) {
                    valueBits = 8
                }
                var c = 0
                while (c < count) {
                    val rotation: Int
                    if (reader.h()) {
                        reader.t(7)
                        rotation = 0
                    } else {
                        // The flagBits field is read only when the 2-bit value is 3, because &&
                        // stops at the first false operand.
                        if (reader.i(2) == 3 && reader.i(flagBits) * step != 0) {
                            reader.s()
                        }
                        rotation = reader.i(valueBits) * step
                        if (rotation != 0 && rotation != 180) {
                            reader.s()
                        }
                        reader.s()
                    }
                    // reader.h() is read here only for values other than 0 and 180. When it is
                    // true, this entry advances c by two.
                    if (rotation != 0 && rotation != 180 && reader.h()) {
                        c++
                    }
                    c++
                }
            }
        }

        @JvmStatic
        fun showErrorMessage(
            message: String,
            composer: d1.j0_2,
            changed: Int
        ) {
            composer.Y(74923880)
            // The 4 bit is set when composer.f(message) is true, otherwise the 2 bit. The first
            // branch is taken only with 2 and composer.A() true.
            val dirty = changed or (if (composer.f(message)) 4 else 2)
            if ((dirty and 3) == 2 && composer.A()) {
                composer.R()
            } else {
                val alignment = t1.b_2.w
                val measurePolicy = b0.d2_2.a(b0.j_2.g(8f), alignment, composer, 54)
                val compositeKeyHash = composer.T.hashCode()
                val localMap = composer.l()
                val base = t1.n_2.n
                val modifier = t1.a_2.c(composer, base)
                val factory = t2.g_2.b
                composer.a0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.k0()
                }
                d1.s_2.C(t2.g_2.f, composer, measurePolicy)
                d1.s_2.C(t2.g_2.e, composer, localMap)
                d1.s_2.C(t2.g_2.g, composer, compositeKeyHash)
                d1.s_2.y(composer, t2.g_2.h)
                d1.s_2.C(t2.g_2.d, composer, modifier)
                var imageVector = u0.c_2.c
                // The icon is built on the first call and stored in u0.c_2.c, and later calls
                // reuse it.
                if (imageVector == null) {
                    val iconBuilder = g2.e_2("Filled.Error", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = a2.w0(a2.x_2.b)
                    val path = g2.g_2()
                    path.h(12.0f, 2.0f)
                    path.b(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                    path.j(4.48f, 10.0f, 10.0f, 10.0f)
                    path.j(10.0f, -4.48f, 10.0f, -10.0f)
                    path.i(17.52f, 2.0f, 12.0f, 2.0f)
                    path.a()
                    path.h(13.0f, 17.0f)
                    path.e(-2.0f)
                    path.l(-2.0f)
                    path.e(2.0f)
                    path.l(2.0f)
                    path.a()
                    path.h(13.0f, 13.0f)
                    path.e(-2.0f)
                    path.f(11.0f, 7.0f)
                    path.e(2.0f)
                    path.l(6.0f)
                    path.a()
                    g2.e_2.a(iconBuilder, path.a, fill)
                    imageVector = iconBuilder.b()
                    u0.c_2.c = imageVector
                }
                val iconColor = AppColors.danger
                z0.d1_2.b(
                    imageVector,
                    null,
                    b0.d_2.E(b0.j2_2.j(base, 14f), 0.0f, 1f, 0.0f, 0.0f, 13),
                    iconColor,
                    composer,
                    432,
                    0,
                )
                val fontSize = p8.f_2.c0(12)
                z0.e5_2.b(
                    message, null, AppColors.textSecondary, fontSize, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, dirty and 0xe or 0x6000, 0, 262122,
                )
                composer.p(true)
            }
            val endRestartGroup = composer.r()
            if (endRestartGroup != null) {
                // The restart lambda calls again with the 1 bit set in changed.
                endRestartGroup.d = { restartComposer, _ ->
                    showErrorMessage(message, restartComposer as d1.j0_2, changed or 1)
                }
            }
        }


        @JvmStatic
        fun enforceParcelSize(parcel: Parcel, header: Int, expectedSize: Int) {
            // The raw header is passed in and sized here, so an extended header consumes its extra
            // int before the comparison. Example: readLong passes 8, and a header declaring 4
            // fails with "Expected size 8 got 4 (0x4)".
            val length = readHeaderSize(parcel, header)
            if (length == expectedSize) {
                return
            }

            val message =
                ("Expected size " +
                        expectedSize +
                        " got " +
                        length +
                        " (0x" +
                        Integer.toHexString(length) + ")")
            throw b5.n_2(message, parcel)
        }

        @JvmStatic
        fun skipField(parcel: Parcel, header: Int) {
            val length = readHeaderSize(parcel, header)
            // The field is passed without being read. For an extended header the extra size int
            // has already been consumed, so the move starts at the payload.
            parcel.setDataPosition(parcel.dataPosition() + length)
        }


        /** Account deletion card: consequences first, then a typed confirmation step. */
        @JvmStatic
        fun AccountDeleteContent(
            overview: PrivacyState,
            onDeleteAccount: () -> Unit,
            composer: d1.j0_2,
            changed: Int
        ) {
            composer.Y(-431657640)
            // overview's bits sit in 0x6 and onDeleteAccount's in 0x30, with 32 when composer.h
            // reports it and 16 otherwise.
            val dirty = changed or (if (composer.f(overview)) 4 else 2) or (if (composer.h(onDeleteAccount)) 32 else 16)
            if ((dirty and 0x13) == 18 && composer.A()) {
                composer.R()
            } else {
                composer.W(252816485)
                // confirmStarted and typedWord are built only when the composer returns d1.m_2.a,
                // and are otherwise reused, so both persist across recompositions.
                var confirmValue = composer.L()
                val empty = d1.m_2.a
                if (confirmValue === empty) {
                    confirmValue = d1.s_2.v(false)
                    composer.h0(confirmValue)
                }
                val confirmStarted = confirmValue as d1.d1_2<Boolean>
                var typedValue = g8.v_2.i(252818338, composer, false)
                if (typedValue === empty) {
                    typedValue = d1.s_2.v("")
                    composer.h0(typedValue)
                }
                val typedWord = typedValue as d1.d1_2<String>
                composer.p(false)
                val deleteWordUpper = u0.c_2.o(R.string.account_delete_confirm_word, composer)
                // Only the typed side is transformed, through ke.f_2.S0 and then uppercase with
                // Locale.ROOT, which maps case the same on every device. A match therefore needs
                // the account_delete_confirm_word resource to be upper case already. Example: with
                // "DELETE", typing "delete" matches.
                val typedUpper = ke.f_2.S0(typedWord.value as String).toString().uppercase(Locale.ROOT)
                val wordValid = typedUpper == deleteWordUpper
                val base = t1.n_2.n
                val fillWidth = b0.j2_2.d(base, 1.0f)
                val cardCorner = AppDimens.cardCorner
                val clipped = x1.h_2.b(fillWidth, h0.f_2.b(cardCorner))
                val dangerBackground = AppColors.dangerBackground
                val cardBackground = a2.x_2.b(0.35f, dangerBackground)
                val rectangle = a2.e0_2.b
                val withBackground = w.n_2.e(clipped, cardBackground, rectangle)
                val borderWidth = 1f
                val danger = AppColors.danger
                val cardModifier = b0.d_2.A(
                    w.n_2.f(withBackground, borderWidth, a2.x_2.b(0.4f, danger), h0.f_2.b(cardCorner)),
                    AppPaddings.card,
                )
                val columnArrangement = b0.j_2.g(16f)
                val start = t1.b_2.z
                val columnMeasurePolicy = b0.x_2.a(columnArrangement, start, composer, 6)
                val compositeKeyHash = composer.T.hashCode()
                val compositionLocalMap = composer.l()
                val columnModifier = t1.a_2.c(composer, cardModifier)
                val factory = t2.g_2.b
                composer.a0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.k0()
                }
                val setMeasurePolicy = t2.g_2.f
                d1.s_2.C(setMeasurePolicy, composer, columnMeasurePolicy)
                val setLocalMap = t2.g_2.e
                d1.s_2.C(setLocalMap, composer, compositionLocalMap)
                val setCompositeKeyHash = t2.g_2.g
                d1.s_2.C(setCompositeKeyHash, composer, compositeKeyHash)
                val applyCompositeKeyHash = t2.g_2.h
                d1.s_2.y(composer, applyCompositeKeyHash)
                val setModifier = t2.g_2.d
                d1.s_2.C(setModifier, composer, columnModifier)
                val centerVertically = t1.b_2.x
                val gap = 12f
                val headerMeasurePolicy = b0.d2_2.a(b0.j_2.g(gap), centerVertically, composer, 54)
                val headerKeyHash = composer.T.hashCode()
                val headerLocalMap = composer.l()
                val headerModifier = t1.a_2.c(composer, base)
                composer.a0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.k0()
                }
                d1.s_2.C(setMeasurePolicy, composer, headerMeasurePolicy)
                d1.s_2.C(setLocalMap, composer, headerLocalMap)
                t7.b_2.h(headerKeyHash, composer, setCompositeKeyHash, composer, applyCompositeKeyHash)
                d1.s_2.C(setModifier, composer, headerModifier)
                val iconBoxSize = b0.j2_2.j(base, 36f)
                val smallGap = 10f
                val iconBoxModifier = w.n_2.e(x1.h_2.b(iconBoxSize, h0.f_2.b(smallGap)), dangerBackground, rectangle)
                val center = t1.b_2.r
                val iconBoxPolicy = b0.q_2.d(center, false)
                val iconBoxKeyHash = composer.T.hashCode()
                val iconBoxLocalMap = composer.l()
                val iconBoxNodeModifier = t1.a_2.c(composer, iconBoxModifier)
                composer.a0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.k0()
                }
                d1.s_2.C(setMeasurePolicy, composer, iconBoxPolicy)
                d1.s_2.C(setLocalMap, composer, iconBoxLocalMap)
                t7.b_2.h(iconBoxKeyHash, composer, setCompositeKeyHash, composer, applyCompositeKeyHash)
                d1.s_2.C(setModifier, composer, iconBoxNodeModifier)
                val warningIcon = AppIcons.warningIcon()
                val iconSize = 18f
                z0.d1_2.b(warningIcon, null, b0.j2_2.j(base, iconSize), danger, composer, 432, 0)
                composer.p(true)
                val title = u0.c_2.o(R.string.account_delete_title, composer)
                val titleSize = p8.f_2.c0(15)
                val titleWeight = i3.k_2.s
                val textPrimary = AppColors.textPrimary
                z0.e5_2.b(
                    title, null, textPrimary, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 1597440, 0, 262058,
                )
                composer.p(true)
                val body = u0.c_2.o(R.string.account_delete_body, composer)
                val bodySize = p8.f_2.c0(13)
                val textSecondary = AppColors.textSecondary
                z0.e5_2.b(
                    body, null, textSecondary, bodySize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 24576, 0, 262122,
                )
                val listMeasurePolicy = b0.x_2.a(b0.j_2.g(smallGap), start, composer, 6)
                val listKeyHash = composer.T.hashCode()
                val listLocalMap = composer.l()
                val listModifier = t1.a_2.c(composer, base)
                composer.a0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.k0()
                }
                d1.s_2.C(setMeasurePolicy, composer, listMeasurePolicy)
                d1.s_2.C(setLocalMap, composer, listLocalMap)
                t7.b_2.h(listKeyHash, composer, setCompositeKeyHash, composer, applyCompositeKeyHash)
                d1.s_2.C(setModifier, composer, listModifier)
                // The three consequence lines reuse the error row, red icon included, and the
                // third embeds overview.email.
                showErrorMessage(u0.c_2.o(R.string.account_delete_consequence_30_days, composer), composer, 0)
                showErrorMessage(u0.c_2.o(R.string.account_delete_consequence_no_refund, composer), composer, 0)
                val emailArgs = arrayOf<Any?>(overview.email)
                val isDeleting = overview.isDeleting
                showErrorMessage(
                    u0.c_2.p(R.string.account_delete_consequence_email_blocked, emailArgs, composer),
                    composer,
                    0,
                )
                composer.p(true)
                composer.W(623385553)
                val errorMessage = overview.errorMessage
                // The error text appears only when overview.errorMessage is non-null.
                if (errorMessage != null) {
                    z0.e5_2.b(
                        errorMessage, null, danger, p8.f_2.c0(12), null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 24576, 0, 262122,
                    )
                }
                composer.p(false)
                // Step one shows only the start button. Its lambda sets confirmStarted, and the
                // next pass shows the typed confirmation.
                if (!(confirmStarted.value as Boolean)) {
                    composer.W(2145234179)
                    val startModifier = w.n_2.e(
                        x1.h_2.b(b0.j2_2.e(b0.j2_2.d(base, 1.0f), 48f), h0.f_2.b(AppDimens.buttonCorner)),
                        dangerBackground,
                        rectangle,
                    )
                    composer.W(623398584)
                    var startValue = composer.L()
                    if (startValue === empty) {
                        startValue = { confirmStarted.value = true }
                        composer.h0(startValue)
                    }
                    val onStart = startValue as () -> Unit
                    composer.p(false)
                    val startClickable = w.n_2.j(startModifier, false, null, onStart, 15)
                    val startBoxPolicy = b0.q_2.d(center, false)
                    val startKeyHash = composer.T.hashCode()
                    val startLocalMap = composer.l()
                    val startNodeModifier = t1.a_2.c(composer, startClickable)
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    d1.s_2.C(setMeasurePolicy, composer, startBoxPolicy)
                    d1.s_2.C(setLocalMap, composer, startLocalMap)
                    t7.b_2.h(startKeyHash, composer, setCompositeKeyHash, composer, applyCompositeKeyHash)
                    d1.s_2.C(setModifier, composer, startNodeModifier)
                    z0.e5_2.b(
                        u0.c_2.o(R.string.account_delete_start_button, composer), null, danger, p8.f_2.b0(13.5),
                        null, i3.k_2.r, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0,
                        262058,
                    )
                    composer.p(true)
                    composer.p(false)
                } else {
                    composer.W(2145861402)
                    val confirmMeasurePolicy = b0.x_2.a(b0.j_2.g(gap), start, composer, 6)
                    val confirmKeyHash = composer.T.hashCode()
                    val confirmLocalMap = composer.l()
                    val confirmModifier = t1.a_2.c(composer, base)
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    d1.s_2.C(setMeasurePolicy, composer, confirmMeasurePolicy)
                    d1.s_2.C(setLocalMap, composer, confirmLocalMap)
                    t7.b_2.h(confirmKeyHash, composer, setCompositeKeyHash, composer, applyCompositeKeyHash)
                    d1.s_2.C(setModifier, composer, confirmModifier)
                    z0.e5_2.b(
                        u0.c_2.o(R.string.account_delete_permanent_title, composer), null, textPrimary,
                        p8.f_2.c0(13), null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 1597440, 0, 262058,
                    )
                    val instructionArgs = arrayOfNulls<Any>(2)
                    val email = overview.email
                    // The instructions receive the confirm word and the email as format arguments
                    // one and two, in that order.
                    instructionArgs[0] = deleteWordUpper
                    instructionArgs[1] = email
                    z0.e5_2.b(
                        u0.c_2.p(R.string.account_delete_confirm_instructions, instructionArgs, composer), null,
                        textSecondary, p8.f_2.c0(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 24576, 0, 262122,
                    )
                    val typed = typedWord.value as String
                    composer.W(1502021141)
                    var typedChangeValue = composer.L()
                    if (typedChangeValue === empty) {
                        typedChangeValue = { text: String -> typedWord.value = text }
                        composer.h0(typedChangeValue)
                    }
                    val onTypedChange = typedChangeValue as (String) -> Unit
                    composer.p(false)
                    val fieldWidth = b0.j2_2.d(base, 1.0f)
                    val outline = AppColors.outline
                    val buttonCorner = AppDimens.buttonCorner
                    val fieldModifier = w.n_2.f(fieldWidth, borderWidth, outline, h0.f_2.b(buttonCorner))
                    val placeholder = n1.k_2.d(-1706629798, TextLambdas(deleteWordUpper, 2), composer)
                    val fieldShape = h0.f_2.b(buttonCorner)
                    val onAccent = a2.x_2.c
                    val indicatorColor = a2.x_2.f
                    z0.y4_2.a(
                        typed, onTypedChange, fieldModifier, false, null, placeholder, null, null, null, true, 0, 0,
                        fieldShape,
                        z0.w4_2.c(textPrimary, textPrimary, onAccent, onAccent, danger, indicatorColor,
                            indicatorColor, composer),
                        composer, 12582960, 12582912, 1965944,
                    )
                    val buttonsMeasurePolicy = b0.d2_2.a(b0.j_2.g(smallGap), t1.b_2.w, composer, 6)
                    val buttonsKeyHash = composer.T.hashCode()
                    val buttonsLocalMap = composer.l()
                    val buttonsModifier = t1.a_2.c(composer, base)
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    d1.s_2.C(setMeasurePolicy, composer, buttonsMeasurePolicy)
                    d1.s_2.C(setLocalMap, composer, buttonsLocalMap)
                    t7.b_2.h(buttonsKeyHash, composer, setCompositeKeyHash, composer, applyCompositeKeyHash)
                    d1.s_2.C(setModifier, composer, buttonsModifier)
                    if (!(1.0f > 0.0)) {
                        c0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val keepWeight = b0.n1_2(1.0f, true)
                    val buttonHeight = 46f
                    val keepModifier = w.n_2.f(
                        w.n_2.e(
                            x1.h_2.b(b0.j2_2.e(keepWeight, buttonHeight), h0.f_2.b(buttonCorner)),
                            AppColors.surfaceVariant,
                            rectangle,
                        ),
                        borderWidth,
                        outline,
                        h0.f_2.b(buttonCorner),
                    )
                    // Keeping is disabled while deleting, so the typed state cannot be cleared
                    // during a running request.
                    val keepEnabled = !isDeleting
                    composer.W(1902412169)
                    var keepValue = composer.L()
                    if (keepValue === empty) {
                        // Keeping resets both confirmStarted and typedWord, so the next start
                        // begins blank.
                        keepValue = {
                            confirmStarted.value = false
                            typedWord.value = ""
                        }
                        composer.h0(keepValue)
                    }
                    val onKeep = keepValue as () -> Unit
                    composer.p(false)
                    val keepClickable = w.n_2.j(keepModifier, keepEnabled, null, onKeep, 14)
                    val keepBoxPolicy = b0.q_2.d(center, false)
                    val keepKeyHash = composer.T.hashCode()
                    val keepLocalMap = composer.l()
                    val keepNodeModifier = t1.a_2.c(composer, keepClickable)
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    d1.s_2.C(setMeasurePolicy, composer, keepBoxPolicy)
                    d1.s_2.C(setLocalMap, composer, keepLocalMap)
                    t7.b_2.h(keepKeyHash, composer, setCompositeKeyHash, composer, applyCompositeKeyHash)
                    d1.s_2.C(setModifier, composer, keepNodeModifier)
                    val keepLabel = u0.c_2.o(R.string.account_delete_keep_button, composer)
                    val buttonTextSize = p8.f_2.c0(13)
                    val buttonWeight = i3.k_2.r
                    z0.e5_2.b(
                        keepLabel, null, textPrimary, buttonTextSize, null, buttonWeight, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 1597440, 0, 262058,
                    )
                    composer.p(true)
                    if (!(1.0f > 0.0)) {
                        c0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val deleteModifier = w.n_2.e(
                        x1.h_2.b(b0.j2_2.e(b0.n1_2(1.0f, true), buttonHeight), h0.f_2.b(buttonCorner)),
                        if (wordValid) danger else a2.x_2.b(0.4f, danger),
                        rectangle,
                    )
                    // Deletion is enabled only for a matching word and no request in progress.
                    val deleteEnabled = wordValid && !isDeleting
                    composer.W(1902435150)
                    // This lambda is rebuilt when onDeleteAccount's bits are 32, so a click calls
                    // the current callback. The start and keep lambdas touch only remembered state
                    // and are built once.
                    val callbackChanged = (dirty and 0x70) == 32
                    var deleteValue = composer.L()
                    if (callbackChanged || deleteValue === empty) {
                        deleteValue = { onDeleteAccount() }
                        composer.h0(deleteValue)
                    }
                    val onDelete = deleteValue as () -> Unit
                    composer.p(false)
                    val deleteClickable = w.n_2.j(deleteModifier, deleteEnabled, null, onDelete, 14)
                    val deleteBoxPolicy = b0.q_2.d(center, false)
                    val deleteKeyHash = composer.T.hashCode()
                    val deleteLocalMap = composer.l()
                    val deleteNodeModifier = t1.a_2.c(composer, deleteClickable)
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    d1.s_2.C(setMeasurePolicy, composer, deleteBoxPolicy)
                    d1.s_2.C(setLocalMap, composer, deleteLocalMap)
                    t7.b_2.h(deleteKeyHash, composer, setCompositeKeyHash, composer, applyCompositeKeyHash)
                    d1.s_2.C(setModifier, composer, deleteNodeModifier)
                    // While deleting, z0.s3_2 replaces the button label.
                    if (isDeleting) {
                        composer.W(-1687679160)
                        z0.s3_2.a(b0.j2_2.j(base, iconSize), onAccent, 2f, 0L, 0, 0.0f, composer, 438, 56)
                        composer.p(false)
                    } else {
                        composer.W(-1687518332)
                        z0.e5_2.b(
                            u0.c_2.o(R.string.account_delete_permanent_button, composer), null, onAccent,
                            p8.f_2.c0(13), null, buttonWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 1597824, 0, 262058,
                        )
                        composer.p(false)
                    }
                    composer.p(true)
                    composer.p(true)
                    composer.p(true)
                    composer.p(false)
                }
                composer.p(true)
            }
            val endRestartGroup = composer.r()
            if (endRestartGroup != null) {
                endRestartGroup.d = { restartComposer, _ ->
                    AccountDeleteContent(overview, onDeleteAccount, restartComposer as d1.j0_2, changed or 1)
                }
            }
        }

        @JvmStatic
        fun writeLittleEndian32(buf: ByteArray, x: Long, offset: Int) {
            var x = x
            // The low four bytes of x are written lowest first, at offset through offset + 3, and
            // higher bits are dropped. Example: 0x04030201 is stored as 01 02 03 04.
            for (i in 0..3) {
                buf[offset + i] = (x and 0xffL).toByte()
                x = x shr 8
            }
        }

        /** Post-deletion confirmation screen. Back button returns to the sign-in gate. */
        @JvmStatic
        fun ScheduledDeletionContent(
            onBack: () -> Unit,
            composer: d1.j0_2,
            changed: Int
        ) {
            composer.Y(-1940080838)
            val dirty = changed or (if (composer.h(onBack)) 4 else 2)
            if ((dirty and 3) == 2 && composer.A()) {
                composer.R()
            } else {
                val screenModifier =
                    b0.d_2.E(b0.d_2.A(b0.j2_2.c, AppPaddings.screen), 0.0f, 0.0f, 0.0f, 24f, 7)
                val horizontalAlignment = t1.b_2.A
                val columnMeasurePolicy = b0.x_2.a(b0.j_2.d, horizontalAlignment, composer, 54)
                val compositeKeyHash = composer.T.hashCode()
                val compositionLocalMap = composer.l()
                val columnModifier = t1.a_2.c(composer, screenModifier)
                val factory = t2.g_2.b
                composer.a0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.k0()
                }
                val setMeasurePolicy = t2.g_2.f
                d1.s_2.C(setMeasurePolicy, composer, columnMeasurePolicy)
                val setLocalMap = t2.g_2.e
                d1.s_2.C(setLocalMap, composer, compositionLocalMap)
                val setCompositeKeyHash = t2.g_2.g
                d1.s_2.C(setCompositeKeyHash, composer, compositeKeyHash)
                val applyCompositeKeyHash = t2.g_2.h
                d1.s_2.y(composer, applyCompositeKeyHash)
                val setModifier = t2.g_2.d
                d1.s_2.C(setModifier, composer, columnModifier)
                b0.d_2.f(composer, b0.a0_2.a())
                val scheduledIcon = u0.d_2.f()
                val iconColor = AppColors.success
                val base = t1.n_2.n
                z0.d1_2.b(scheduledIcon, null, b0.j2_2.j(base, 52f), iconColor, composer, 432, 0)
                b0.d_2.f(composer, b0.j2_2.e(base, 16f))
                val title = u0.c_2.o(R.string.account_delete_scheduled_title, composer)
                val titleSize = p8.f_2.b0(17.5)
                val titleWeight = i3.k_2.s
                z0.e5_2.b(
                    title, null, AppColors.textPrimary, titleSize, null, titleWeight, null, 0L, null, p3.k_2(3), 0L,
                    0, false, 0, 0, null, null, composer, 1597440, 0, 261034,
                )
                b0.d_2.f(composer, b0.j2_2.e(base, 12f))
                val body = u0.c_2.o(R.string.account_delete_scheduled_body, composer)
                val bodySize = p8.f_2.c0(13)
                z0.e5_2.b(
                    body, null, AppColors.textSecondary, bodySize, null, null, null, 0L, null, p3.k_2(3), 0L, 0,
                    false, 0, 0, null, null, composer, 24576, 0, 261098,
                )
                b0.d_2.f(composer, b0.a0_2.a())
                val buttonModifier = w.n_2.e(
                    x1.h_2.b(b0.j2_2.e(b0.j2_2.d(base, 1.0f), 50f), h0.f_2.b(AppDimens.buttonCorner)),
                    AppColors.buttonSecondary,
                    a2.e0_2.b,
                )
                composer.W(1356175644)
                // The back lambda is rebuilt when onBack's bits are 4, so the button always
                // invokes the latest onBack.
                val callbackChanged = (dirty and 0xe) == 4
                var backValue = composer.L()
                if (callbackChanged || backValue === d1.m_2.a) {
                    backValue = { onBack() }
                    composer.h0(backValue)
                }
                val onBackClick = backValue as () -> Unit
                composer.p(false)
                val buttonClickable = w.n_2.j(buttonModifier, false, null, onBackClick, 15)
                val boxPolicy = b0.q_2.d(t1.b_2.r, false)
                val boxKeyHash = composer.T.hashCode()
                val boxLocalMap = composer.l()
                val boxModifier = t1.a_2.c(composer, buttonClickable)
                composer.a0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.k0()
                }
                d1.s_2.C(setMeasurePolicy, composer, boxPolicy)
                d1.s_2.C(setLocalMap, composer, boxLocalMap)
                t7.b_2.h(boxKeyHash, composer, setCompositeKeyHash, composer, applyCompositeKeyHash)
                d1.s_2.C(setModifier, composer, boxModifier)
                val backLabel = u0.c_2.o(R.string.account_back_to_sign_in, composer)
                val backSize = p8.f_2.b0(14.5)
                val backWeight = i3.k_2.r
                z0.e5_2.b(
                    backLabel, null, a2.x_2.c, backSize, null, backWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 1597824, 0, 262058,
                )
                composer.p(true)
                composer.p(true)
            }
            val endRestartGroup = composer.r()
            if (endRestartGroup != null) {
                endRestartGroup.d = { restartComposer, _ ->
                    ScheduledDeletionContent(onBack, restartComposer as d1.j0_2, changed or 1)
                }
            }
        }

        @JvmStatic
        fun colorToRgbaString(color: Int): String {
            val r = Color.red(color)
            val g = Color.green(color)
            val b = Color.blue(color)
            val a = Color.alpha(color)
            // Locale.US keeps the decimal point a dot whatever the device locale. Alpha is scaled
            // to 0 to 1 with three decimals: 0x80FF0000 gives "rgba(255,0,0,0.502)".
            return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", r, g, b, a / 255.0)
        }


        @JvmStatic
        fun ForgotPasswordScreen(
            onBack: () -> Unit,
            viewModel: AuthViewModel?,
            composer: d1.j0_2,
            changed: Int
        ) {
            composer.Y(1791812417)
            val resolvedViewModel: AuthViewModel?
            if ((((if (composer.h(onBack)) 4 else 2) or changed or 0x10) and 0x13) == 18 && composer.A()) {
                composer.R()
                resolvedViewModel = viewModel
            } else {
                composer.T()
                // On a restart with composer.y() false, the view model passed back in is reused
                // instead of a new one being resolved.
                if ((changed and 1) != 0 && !composer.y()) {
                    composer.R()
                    resolvedViewModel = viewModel
                } else {
                    composer.X(1890788296)
                    // Without an owner this throws before any factory or view model is made.
                    val owner = i5.a_2.a(composer)
                        ?: throw IllegalStateException(
                            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner",
                        )
                    val hiltViewModelFactory = createHiltViewModelFactory(owner, composer)
                    composer.X(1729797275)
                    val defaultExtras = if (owner is androidx.lifecycle.k_2) owner.e() else h5.a_2.b
                    val created = df.d_2.T(
                        AuthViewModel::class.java,
                        owner,
                        null,
                        hiltViewModelFactory,
                        defaultExtras,
                        composer,
                    )
                    composer.p(false)
                    composer.p(false)
                    resolvedViewModel = created as AuthViewModel
                }
                composer.q()
                composer.W(766896456)
                // email, sent, loading and error start as "", false, false and null, and are
                // reused across recompositions.
                var emailValue = composer.L()
                val empty = d1.m_2.a
                if (emailValue === empty) {
                    emailValue = d1.s_2.v("")
                    composer.h0(emailValue)
                }
                val email = emailValue as d1.d1_2<String>
                var sentValue = g8.v_2.i(766898155, composer, false)
                if (sentValue === empty) {
                    sentValue = d1.s_2.v(false)
                    composer.h0(sentValue)
                }
                val sent = sentValue as d1.d1_2<Boolean>
                var loadingValue = g8.v_2.i(766899883, composer, false)
                if (loadingValue === empty) {
                    loadingValue = d1.s_2.v(false)
                    composer.h0(loadingValue)
                }
                val loading = loadingValue as d1.d1_2<Boolean>
                var errorValue = g8.v_2.i(766901779, composer, false)
                if (errorValue === empty) {
                    errorValue = d1.s_2.v(null)
                    composer.h0(errorValue)
                }
                val error = errorValue as d1.d1_2<String?>
                composer.p(false)
                var scopeValue = composer.L()
                if (scopeValue === empty) {
                    scopeValue = d1.s_2.n(composer)
                    composer.h0(scopeValue)
                }
                val forgotScope = scopeValue as me.y_2
                val composeCtx = composer.j(AndroidCompositionLocals_androidKt.b) as Context
                // The error text is resolved during composition and handed to
                // ForgotPasswordContent as a plain string.
                val sendErrorText = u0.c_2.o(R.string.auth_forgot_send_error, composer)
                df.d_2.g(
                    null,
                    n1.k_2.d(
                        293699318,
                        ForgotPasswordContent(
                            onBack, forgotScope, resolvedViewModel, composeCtx, sendErrorText, loading, email,
                            error, sent,
                        ),
                        composer,
                    ),
                    composer,
                    48,
                )
            }
            val endRestartGroup = composer.r()
            if (endRestartGroup != null) {
                endRestartGroup.d = { restartComposer, _ ->
                    ForgotPasswordScreen(onBack, resolvedViewModel, restartComposer as d1.j0_2, changed or 1)
                }
            }
        }

        @JvmStatic
        fun setTraceCounter(counterName: String, counterValue: Long) {
            // Trace.setCounter exists only from API 29, so below that the call does nothing.
            if (Build.VERSION.SDK_INT >= 29) {
                Trace.setCounter(counterName, counterValue)
            }
        }

        @JvmStatic
        fun packedRect(left: Long, topRight: Long): q3.k_2 {
            // Each Long packs two Ints, high half first, and the second pair is added to the first
            // to form the last two arguments. Packed (10, 20) and (30, 40) give 10, 20, 40, 60.
            val t_left = (left ushr 32).toInt()
            val t_top = (left and 0xffffffffL).toInt()
            val r_left = (topRight ushr 32).toInt()
            val r_top = (topRight and 0xffffffffL).toInt()
            return q3.k_2(t_left, t_top, r_left + t_left, r_top + t_top)
        }

        @JvmStatic
        fun readObjectHeader(parcel: Parcel): Int {
            // The size is read before the tag is checked, so an extended header has already
            // consumed its extra int when the check fails.
            val header = parcel.readInt()
            val size = readHeaderSize(parcel, header)
            val start = parcel.dataPosition()
            // The low 16 bits must equal the fixed object tag; any other value fails.
            if ((header and 0x0000ffff).toChar() != '\u4f45') {
                val message = "Expected object header. Got 0x" + Integer.toHexString(header)
                throw b5.n_2(message, parcel)
            }
            val end = start + size
            // end < start catches an int overflow of start + size, which an extended size near
            // Int.MAX_VALUE or a negative one can cause. An end beyond dataSize means the object
            // claims more bytes than the parcel holds.
            if (end < start || end > parcel.dataSize()) {
                // 32 is the total length of the two fixed labels, so only the numbers add to the
                // capacity.
                val message =
                    StringBuilder(start.toString().length + 32 + end.toString().length)
                        .append("Size read is invalid start=")
                        .append(start)
                        .append(" end=")
                        .append(end)
                        .toString()
                throw b5.n_2(message, parcel)
            }
            // The returned end is exclusive and is the value enforceEndPosition compares against.
            return end
        }


        @JvmStatic
        fun LanguageSelector(
            selectedLanguage: String?,
            onSelect: (String) -> Unit,
            modifier: t1.q_2?,
            composer: d1.j0_2,
            changed: Int
        ) {
            composer.Y(1211601939)
            val dirty = changed or (if (composer.f(selectedLanguage)) 4 else 2) or
                    (if (composer.h(onSelect)) 32 else 16) or 0x180
            val resolvedModifier: t1.q_2?
            if ((dirty and 0x93) == 146 && composer.A()) {
                composer.R()
                resolvedModifier = modifier
            } else {
                val configuration = composer.j(AndroidCompositionLocals_androidKt.a) as Configuration
                // The first configured locale is used, falling back to Locale.getDefault() when
                // that is null.
                val locale = j4.e2_2.E(configuration).b(0) ?: Locale.getDefault()
                composer.W(473173732)
                val localeChanged = composer.f(locale)
                var languagesValue = composer.L()
                val empty = d1.m_2.a
                var label: String? = null
                // The list is rebuilt only when composer.f(locale) is true or nothing is stored
                // yet.
                if (localeChanged || languagesValue === empty) {
                    val collator = Collator.getInstance(locale)
                    val codes = LanguageCatalog.supportedCodes
                    // Codes are ordered by their display names in the current locale, using that
                    // locale's Collator rather than plain string order.
                    val sortedItems = pd.m_2.n0(
                        codes,
                        b3.b0_2(4, { first: Any?, second: Any? ->
                            collator.compare(
                                LanguageCatalog.displayName(first as String, locale),
                                LanguageCatalog.displayName(second as String, locale),
                            )
                        }),
                    )
                    val systemLocales = j4.e2_2.E(Resources.getSystem().configuration)
                    val iter = (0 until systemLocales.c()).iterator()
                    var systemLanguage: String? = null
                    // System locales are checked in order, stopping at the first whose language is
                    // in supportedCodes. When none is, systemLanguage ends null.
                    do {
                        if (!iter.hasNext()) {
                            systemLanguage = null
                            break
                        }
                        val systemLocale = systemLocales.b(iter.nextInt())
                        systemLanguage = systemLocale?.language
                        if (systemLanguage == null || !codes.contains(systemLanguage)) {
                            systemLanguage = null
                        }
                    } while (systemLanguage == null)
                    // With a supported system language, the stored list is built from it and
                    // sortedItems. Otherwise sortedItems is used directly.
                    languagesValue =
                        if (systemLanguage != null) {
                            pd.m_2.k0(a.a_2.w(systemLanguage), pd.m_2.i0(systemLanguage, sortedItems))
                        } else {
                            sortedItems
                        }
                    composer.h0(languagesValue)
                }
                val languages = languagesValue as List<*>
                composer.p(false)
                if (selectedLanguage != null) {
                    label = LanguageCatalog.displayName(selectedLanguage, locale)
                }
                composer.W(473177616)
                // With no selection, or when displayName returns null, the label falls back to the
                // select-language prompt.
                if (label == null) {
                    label = u0.c_2.o(R.string.onboarding_scoring_select_native_language, composer)
                }
                composer.p(false)
                // A null selection is shown as an error state.
                val isError = selectedLanguage == null
                val base = t1.n_2.n
                val fillMaxWidth = b0.j2_2.d(base, 1.0f)
                composer.W(473183791)
                val localeChangedForLabels = composer.h(locale)
                var labelsValue = composer.L()
                if (localeChangedForLabels || labelsValue === empty) {
                    labelsValue = { code: String -> LanguageCatalog.displayName(code, locale) }
                    composer.h0(labelsValue)
                }
                val labelFor = labelsValue as (String) -> String?
                composer.p(false)
                LanguageDropdown(
                    label, languages, labelFor, onSelect, fillMaxWidth, isError, composer,
                    dirty shl 6 and 0x1c00, 0,
                )
                resolvedModifier = base
            }
            val endRestartGroup = composer.r()
            if (endRestartGroup != null) {
                endRestartGroup.d = { restartComposer, _ ->
                    LanguageSelector(
                        selectedLanguage, onSelect, resolvedModifier, restartComposer as d1.j0_2, changed or 1,
                    )
                }
            }
        }

        @JvmStatic
        fun enforceParcelSizeMatch(parcel: Parcel, start: Int, end: Int) {
            // Here start is the size found and end the size expected, and the message reports them
            // that way round.
            if (start == end) {
                return
            }

            val message =
                ("Expected size " +
                        end +
                        " got " +
                        start +
                        " (0x" + Integer.toHexString(start) + ")")
            throw b5.n_2(message, parcel)
        }


        @JvmStatic
        fun PrivacyPolicyNote(changed: Int, composer: d1.j0_2) {
            composer.Y(-1284502790)
            if (changed == 0 && composer.A()) {
                composer.R()
            } else {
                val uriHandler = composer.j(u2.i1_2.s) as u2.r0_2
                val spaceBy = 4f
                val base = t1.n_2.n
                val paddedModifier = b0.d_2.C(base, spaceBy, 0.0f, 2)
                val measurePolicy = b0.x_2.a(b0.j_2.g(spaceBy), t1.b_2.z, composer, 6)
                val compositeKeyHash = composer.T.hashCode()
                val localMap = composer.l()
                val modifier = t1.a_2.c(composer, paddedModifier)
                val factory = t2.g_2.b
                composer.a0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.k0()
                }
                d1.s_2.C(t2.g_2.f, composer, measurePolicy)
                d1.s_2.C(t2.g_2.e, composer, localMap)
                d1.s_2.C(t2.g_2.g, composer, compositeKeyHash)
                d1.s_2.y(composer, t2.g_2.h)
                d1.s_2.C(t2.g_2.d, composer, modifier)
                val privacyPolicyLabel = u0.c_2.o(R.string.account_privacy_policy_note, composer)
                val noteSize = p8.f_2.c0(11)
                z0.e5_2.b(
                    privacyPolicyLabel, null, AppColors.textTertiary, noteSize, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, composer, 24576, 0, 262122,
                )
                val text = u0.c_2.o(R.string.account_privacy_policy_link, composer)
                val linkSize = p8.f_2.c0(11)
                val linkWeight = i3.k_2.r
                val linkColor = AppColors.link
                composer.W(-1246795627)
                val handlerChanged = composer.h(uriHandler)
                var openValue = composer.L()
                // LinkActions is rebuilt whenever composer.h(uriHandler) is true.
                if (handlerChanged || openValue === d1.m_2.a) {
                    openValue = LinkActions(uriHandler, 4)
                    composer.h0(openValue)
                }
                val onOpen = openValue as () -> Unit
                composer.p(false)
                z0.e5_2.b(
                    text, w.n_2.j(base, false, null, onOpen, 15), linkColor, linkSize, null, linkWeight, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262056,
                )
                composer.p(true)
            }
            val endRestartGroup = composer.r()
            if (endRestartGroup != null) {
                endRestartGroup.d = { restartComposer, _ ->
                    PrivacyPolicyNote(changed or 1, restartComposer as d1.j0_2)
                }
            }
        }

        @JvmStatic
        fun compareAndSetField(
            updater: AtomicReferenceFieldUpdater<com.google.android.gms.internal.play_billing.r0_2, Any?>,
            self: com.google.android.gms.internal.play_billing.r0_2,
            expect: Any?,
            update: Any?
        ): Boolean {
            // Retries only while the field still holds expect, and returns false once it holds
            // anything else. compareAndSet compares by reference.
            do {
                if (updater.compareAndSet(self, expect, update)) {
                    return true
                }
            } while (updater.get(self) === expect || updater.get(self) === expect)
            return false
        }

        /**
         * Privacy and account deletion screen.
         *
         * @param onBack Called to leave the screen.
         * @param onSignedOut Called once the user is signed out.
         */
        @JvmStatic
        fun AccountScreen(
            onBack: () -> Unit,
            onSignedOut: () -> Unit,
            viewModel: DeleteAccountViewModel?,
            composer: d1.j0_2,
            changed: Int
        ) {
            composer.Y(754682646)
            // Each parameter's bits are computed only when the caller left them zero in changed.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.h(onBack)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onSignedOut)) 32 else 16)
            }
            val resolvedViewModel: DeleteAccountViewModel?
            if (((if ((changed and 0x180) == 0) dirty or 0x80 else dirty) and 0x93) == 146 && composer.A()) {
                composer.R()
                resolvedViewModel = viewModel
            } else {
                composer.T()
                // As in ForgotPasswordScreen, a restart with composer.y() false reuses the passed
                // view model.
                if ((changed and 1) != 0 && !composer.y()) {
                    composer.R()
                    resolvedViewModel = viewModel
                } else {
                    composer.X(1890788296)
                    val owner = i5.a_2.a(composer)
                        ?: throw IllegalStateException(
                            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner",
                        )
                    val hiltViewModelFactory = createHiltViewModelFactory(owner, composer)
                    composer.X(1729797275)
                    val defaultExtras = if (owner is androidx.lifecycle.k_2) owner.e() else h5.a_2.b
                    val created = df.d_2.T(
                        DeleteAccountViewModel::class.java,
                        owner,
                        null,
                        hiltViewModelFactory,
                        defaultExtras,
                        composer,
                    )
                    composer.p(false)
                    composer.p(false)
                    resolvedViewModel = created as DeleteAccountViewModel
                }
                composer.q()
                val overview = d1.s_2.l(resolvedViewModel!!.uiState, composer)
                df.d_2.g(
                    null,
                    n1.k_2.d(
                        -337558453,
                        AccountScreenContent(onSignedOut, overview, onBack, resolvedViewModel, 3),
                        composer,
                    ),
                    composer,
                    48,
                )
            }
            val endRestartGroup = composer.r()
            if (endRestartGroup != null) {
                endRestartGroup.d = { restartComposer, _ ->
                    AccountScreen(onBack, onSignedOut, resolvedViewModel, restartComposer as d1.j0_2, changed or 1)
                }
            }
        }

        @JvmStatic
        fun enforceParcelSizeMatchMessage() = Unit

        @JvmStatic
        fun MediaItemSheet(
            item: MediaItem,
            onConfirm: (Any?, Any?) -> Unit,
            onDismiss: () -> Unit,
            viewModel: MediaItemViewModel?,
            composer: d1.j0_2,
            changed: Int
        ) {
            composer.Y(842849518)
            val resolvedViewModel: MediaItemViewModel?
            if (((changed or (if (composer.h(item)) 4 else 2) or (if (composer.h(onConfirm)) 32 else 16) or 0x400)
                        and 0x493) == 1170 && composer.A()
            ) {
                composer.R()
                resolvedViewModel = viewModel
            } else {
                composer.T()
                if ((changed and 1) != 0 && !composer.y()) {
                    composer.R()
                    resolvedViewModel = viewModel
                } else {
                    // item.id goes to df.d_2.T as the third argument, where the other screens pass
                    // null.
                    val itemId = item.id
                    composer.X(1890788296)
                    val owner = i5.a_2.a(composer)
                        ?: throw IllegalStateException(
                            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner",
                        )
                    val hiltViewModelFactory = createHiltViewModelFactory(owner, composer)
                    composer.X(1729797275)
                    val defaultExtras = if (owner is androidx.lifecycle.k_2) owner.e() else h5.a_2.b
                    val created = df.d_2.T(
                        MediaItemViewModel::class.java,
                        owner,
                        itemId,
                        hiltViewModelFactory,
                        defaultExtras,
                        composer,
                    )
                    composer.p(false)
                    composer.p(false)
                    resolvedViewModel = created as MediaItemViewModel
                }
                composer.q()
                val uiState = d1.s_2.l(resolvedViewModel!!.uiState, composer)
                composer.W(765902834)
                var inProgressValue = composer.L()
                val empty = d1.m_2.a
                if (inProgressValue === empty) {
                    inProgressValue = d1.s_2.v(false)
                    composer.h0(inProgressValue)
                }
                val inProgress = inProgressValue as d1.d1_2<Boolean>
                var dismissValue = g8.v_2.i(765905552, composer, false)
                if (dismissValue === empty) {
                    // dismissValue is built once, with the onDismiss and inProgress of the first
                    // composition. A later onDismiss does not replace it.
                    dismissValue = SheetActions(onDismiss, inProgress, 8)
                    composer.h0(dismissValue)
                }
                val onDismissRequest = dismissValue as () -> Unit
                composer.p(false)
                z0.i2_2.a(
                    onDismissRequest, null, z0.i2_2.f(composer, 6, 2), 0.0f, false, null, AppColors.sheetBackground,
                    0L, 0.0f, 0L, null, null, null,
                    n1.k_2.d(
                        -619583924,
                        MediaItemSheetContent(item, resolvedViewModel, onConfirm, uiState, onDismiss, inProgress),
                        composer,
                    ),
                    composer, 0, 3072, 8122,
                )
            }
            val endRestartGroup = composer.r()
            if (endRestartGroup != null) {
                endRestartGroup.d = { restartComposer, _ ->
                    MediaItemSheet(
                        item, onConfirm, onDismiss, resolvedViewModel, restartComposer as d1.j0_2, changed or 1,
                    )
                }
            }
        }

        @JvmStatic
        fun booleanValue(state: d1.d1_2<*>): Boolean {
            // Throws when the state holds null or anything other than a Boolean.
            return state.value as Boolean
        }

        @JvmStatic
        fun resolveSelection(layout: n2.h_2, boundary: t0.i): t0.v_2 {
            val status = layout.b()
            val info = layout.d as com.google.crypto.tink.shaded.protobuf.l
            // Both anchors share one crossed flag, so a crossed selection swaps which half each of
            // them takes.
            val crossed = status == t0.j_2.CROSSED
            return t0.v_2(
                boundaryAnchor(info, crossed, true, boundary),
                boundaryAnchor(info, crossed, false, boundary),
                crossed,
            )
        }

        @JvmStatic
        fun adjustBoundary(
            layout: n2.h_2,
            info: com.google.crypto.tink.shaded.protobuf.l,
            previous: t0.u_2
        ): t0.u_2 {
            val end = info.c
            val start = info.b
            val isStartHandle = layout.b
            val offset = if (isStartHandle) start else end
            val textLayout = info.e as e3.j0_2
            val previousOffset = info.d
            // Both lazies use NONE because they stay on this call's thread. currentLine and the
            // adjusted anchor are computed only on the paths that need them.
            val currentLine = lazy(LazyThreadSafetyMode.NONE) { textLayout.b.d(offset) }
            val otherOffset = if (isStartHandle) end else start
            val adjusted = lazy(
                LazyThreadSafetyMode.NONE,
                t0.x_2(info, offset, otherOffset, layout, currentLine),
            )
            // An anchor whose c is anything but 1 always takes the adjusted result.
            if (1L != previous.c) {
                return adjusted.value as t0.u_2
            }
            // An unchanged offset keeps the previous anchor as it is.
            if (offset == previousOffset) {
                return previous
            }
            val previousLine = textLayout.b.d(previousOffset)
            // A move to another line always takes the adjusted result.
            if (currentLine.value != previousLine) {
                return adjusted.value as t0.u_2
            }
            val anchorOffset = previous.b
            val wordRange = textLayout.j(anchorOffset)
            val crossedStatus =
                if (start < end) {
                    t0.j_2.NOT_CROSSED
                } else if (start > end) {
                    t0.j_2.CROSSED
                } else {
                    t0.j_2.COLLAPSED
                }
            // previousOffset -1 is handled like an outward move. Outward means leftward for the
            // start handle and rightward for the end handle, reversed when the selection is
            // crossed.
            if (previousOffset == -1 ||
                offset != previousOffset &&
                (if (isStartHandle xor (crossedStatus == t0.j_2.CROSSED)) offset < previousOffset else offset > previousOffset)
            ) {
                // wordRange packs two offsets in its high and low 32 bits. When previous.b equals
                // neither, the anchor is taken at the raw offset.
                if (anchorOffset != (wordRange shr 32).toInt() && anchorOffset != (wordRange and 0xffffffffL).toInt()) {
                    return info.a(offset)
                }
                return adjusted.value as t0.u_2
            }
            // An inward move always anchors at the raw offset.
            return info.a(offset)
        }

        @JvmStatic
        fun boundaryAnchor(
            info: com.google.crypto.tink.shaded.protobuf.l,
            crossed: Boolean,
            isStart: Boolean,
            boundary: t0.i
        ): t0.u_2 {
            val range = boundary.a(info, if (isStart) info.b else info.c)
            val offset: Long =
                if (crossed xor isStart) {
                    range shr 32
                } else {
                    0xffffffffL and range
                }
            return info.a(offset.toInt())
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
            // A transform takes priority over the type checks, even for null or CharSequence
            // elements.
            if (transform != null) {
                builder.append(transform.invoke(element))
                return
            }
            if (element == null || element is CharSequence) {
                // A null element goes through append(CharSequence?), which writes "null".
                builder.append(element as CharSequence?)
                return
            }
            // A Char is appended as a character, not as its numeric code.
            if (element is Char) {
                builder.append(element)
                return
            }
            builder.append(element.toString())
        }

        @JvmStatic
        suspend fun awaitClose(scope: oe.r_2, block: () -> Unit) {
            // From any other context this throws before suspending, so block does not run.
            if (coroutineContext[me.v_2.o] !== scope) {
                throw IllegalStateException("awaitClose() can only be invoked from the producer context")
            }
            try {
                // Suspends until the callback given to i0 resumes it. block sits in finally, so it
                // runs both after that resume and when the waiting coroutine is cancelled.
                suspendCancellableCoroutine<Unit> { continuation ->
                    (scope as oe.q_2).i0 { continuation.resume(Unit) }
                }
            } finally {
                block.invoke()
            }
        }

        @JvmStatic
        fun anchorAt(anchor: t0.u_2, info: com.google.crypto.tink.shaded.protobuf.l, offset: Int): t0.u_2 {
            val direction = (info.e as e3.j0_2).a(offset)
            val selectableId = anchor.c
            // The new anchor keeps the old anchor's c and takes its direction from the new offset.
            return t0.u_2(direction, offset, selectableId)
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid element indexes run from 0 to size - 1, so an empty list rejects every index.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkNotNullFromProvides(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Position indexes may equal size. Example: size 3 accepts 0 to 3.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before order, so fromIndex 5, toIndex 3, size 2 throws
            // IndexOutOfBoundsException rather than IllegalArgumentException. Equal indexes form
            // an empty range and pass.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun addComposableDestination(
            builder: g7.b0_2,
            route: String,
            arguments: List<*>?,
            content: n1.f_2,
            defaults: Int
        ) {
            // When bit 2 of defaults is set, arguments is ignored and pd.u_2.n is used.
            val resolvedArguments = if ((defaults and 2) != 0) pd.u_2.n else arguments
            val provider = builder.f
            val navigator = provider.b(pd.a0_2.P(h7.i::class.java)) as h7.i
            val destination = h7.j_2(navigator, route, content)
            // Every argument value goes under the single key "focusTier", so with several
            // arguments only the last value remains in destination.c.
            for (argument in resolvedArguments as List<g7.e_2>) {
                val value = argument.a
                (destination.c as LinkedHashMap<Any?, Any?>).put("focusTier", value)
            }
            // The destination is added only after all arguments are stored.
            builder.h.add(destination.a())
        }

        /** Computes the 16-byte Poly1305 tag of [data] under a 32-byte [key]. */
        @JvmStatic
        fun computeMac(key: ByteArray, data: ByteArray): ByteArray {
            // The first 16 key bytes form the multiplier r and the last 16 form the value s added
            // at the end. Any other key length is rejected before either is read. Empty data skips
            // the block loop, so the tag is then just s.
            if (key.size != 32) {
                throw IllegalArgumentException("The key length in bytes must be 32.")
            }
            // r is split into five 26-bit limbs at bit offsets 0, 26, 52, 78 and 104. They are
            // read from byte offsets 0, 3, 6, 9 and 12 and shifted down by 0, 2, 4, 6 and 8 bits.
            // The masks also apply the clamp that Poly1305 requires on r.
            val r0 = readUInt32LittleEndian(0, key) and 0x3ffffffL
            val r1 = (readUInt32LittleEndian(3, key) shr 2) and 0x3ffff03L
            val r2 = (readUInt32LittleEndian(6, key) shr 4) and 0x3ffc0ffL
            val r3 = (readUInt32LittleEndian(9, key) shr 6) and 0x3f03fffL
            val r4 = (readUInt32LittleEndian(12, key) shr 8) and 0xfffffL
            // Arithmetic is modulo 2^130 - 5, so 2^130 is congruent to 5. A product that lands at
            // or above limb 5 therefore folds back into the low limbs multiplied by 5, and these
            // precomputed values supply that.
            val s1 = r1 * 5L
            val s2 = r2 * 5L
            val s3 = r3 * 5L
            val s4 = r4 * 5L
            // The 17th byte exists so that a full block can carry the extra 2^128 bit.
            val block = ByteArray(17)
            var acc1 = 0L
            var acc2 = 0L
            var acc3 = 0L
            var acc4 = 0L
            var acc0 = 0L
            var offset = 0
            while (offset < data.size) {
                // Example: 20 bytes of data give a full 16-byte block and then a 4-byte block.
                var blockLength = min(16, data.size - offset)
                System.arraycopy(data, offset, block, 0, blockLength)
                // The 1 marks the end of this block's message bytes. In a full block it sits in
                // block[16] and becomes bit 128 through the shl 24 on limb4. In a short block it
                // follows the last data byte, and block[16] stays zero.
                block[blockLength] = 1
                if (blockLength != 16) {
                    blockLength++
                    Arrays.fill(block, blockLength, 17, 0.toByte())
                }
                // The block's limbs are added into the accumulator before the multiply, so each
                // step computes (h + block) * r.
                val limb0 = acc0 + (readUInt32LittleEndian(0, block) and 0x3ffffffL)
                val limb1 = acc1 + ((readUInt32LittleEndian(3, block) shr 2) and 0x3ffffffL)
                val limb2 = acc2 + ((readUInt32LittleEndian(6, block) shr 4) and 0x3ffffffL)
                val limb3 = acc3 + ((readUInt32LittleEndian(9, block) shr 6) and 0x3ffffffL)
                val limb4 = acc4 + (((readUInt32LittleEndian(12, block) shr 8) and 0x3ffffffL) or
                        (block[16].toInt() shl 24).toLong())
                // Each limb stays under about 2^27 and each s value under 2^29. The five products
                // in a row therefore sum to well under 2^63 and cannot overflow a Long.
                val prod0 = limb4 * s1 + (limb3 * s2 + (limb2 * s3 + (limb1 * s4 + limb0 * r0)))
                // The shr 26 terms pass each row's excess into the next row before masking.
                val prod1 = limb4 * s2 + (limb3 * s3 + (limb2 * s4 + (limb1 * r0 + limb0 * r1))) + (prod0 shr 26)
                val prod2 = limb4 * s3 + (limb3 * s4 + (limb2 * r0 + (limb1 * r1 + limb0 * r2))) + (prod1 shr 26)
                val prod3 = limb4 * s4 + (limb3 * r0 + (limb2 * r1 + (limb1 * r2 + limb0 * r3))) + (prod2 shr 26)
                val prod4 = limb4 * r0 + (limb3 * r1 + (limb2 * r2 + (limb1 * r3 + limb0 * r4))) + (prod3 shr 26)
                acc4 = prod4 and 0x3ffffffL
                // The carry out of the top limb is worth 2^130, so it re-enters limb 0 multiplied
                // by 5.
                val folded = (prod4 shr 26) * 5L + (prod0 and 0x3ffffffL)
                offset += 16
                acc2 = prod2 and 0x3ffffffL
                acc3 = prod3 and 0x3ffffffL
                acc0 = folded and 0x3ffffffL
                acc1 = (prod1 and 0x3ffffffL) + (folded shr 26)
            }
            // After the loop the limbs are carried once more so that each fits in 26 bits before
            // the final reduction.
            val carry2 = acc2 + (acc1 shr 26)
            val norm2 = carry2 and 0x3ffffffL
            val carry3 = acc3 + (carry2 shr 26)
            val norm3 = carry3 and 0x3ffffffL
            val carry4 = acc4 + (carry3 shr 26)
            val norm4 = carry4 and 0x3ffffffL
            val carry0 = (carry4 shr 26) * 5L + acc0
            val norm0 = carry0 and 0x3ffffffL
            val norm1 = (acc1 and 0x3ffffffL) + (carry0 shr 26)
            // Adding 5, then subtracting 2^26 from the top limb (2^130 overall), computes h - p
            // with p = 2^130 - 5.
            val reduced0 = norm0 + 5L
            val reduced1 = norm1 + (reduced0 shr 26)
            val reduced2 = norm2 + (reduced1 shr 26)
            val reduced3 = norm3 + (reduced2 shr 26)
            val reduced4 = norm4 + (reduced3 shr 26) - 67108864L
            // select is all ones when h - p went negative. That means h is already below p and is
            // kept; otherwise the reduced value is used. Choosing by masks instead of a branch
            // keeps timing independent of the value.
            val select = reduced4 shr 63
            val keep = select.inv()
            val out1 = (norm1 and select) or (reduced1 and 0x3ffffffL and keep)
            val out2 = (norm2 and select) or (reduced2 and 0x3ffffffL and keep)
            val out3 = (norm3 and select) or (reduced3 and 0x3ffffffL and keep)
            // The 26-bit limbs are repacked into four 32-bit words while s is added word by word.
            // Each word passes its carry to the next through shr 32.
            val word0 = readUInt32LittleEndian(16, key) +
                    (((norm0 and select) or (reduced0 and 0x3ffffffL and keep) or (out1 shl 26)) and 0xffffffffL)
            val word1 = readUInt32LittleEndian(20, key) +
                    (((out1 shr 6) or (out2 shl 20)) and 0xffffffffL) + (word0 shr 32)
            val word2 = readUInt32LittleEndian(24, key) +
                    (((out2 shr 12) or (out3 shl 14)) and 0xffffffffL) + (word1 shr 32)
            // The carry out of the top word is dropped by the final mask, so the tag is the sum
            // modulo 2^128.
            val word3 = (readUInt32LittleEndian(28, key) +
                    (((out3 shr 18) or (((norm4 and select) or (reduced4 and keep)) shl 8)) and 0xffffffffL) +
                    (word2 shr 32)) and 0xffffffffL
            val mac = ByteArray(16)
            writeLittleEndian32(mac, word0 and 0xffffffffL, 0)
            writeLittleEndian32(mac, word1 and 0xffffffffL, 4)
            writeLittleEndian32(mac, word2 and 0xffffffffL, 8)
            writeLittleEndian32(mac, word3, 12)
            return mac
        }

        @JvmStatic
        fun rectContains(rect: z1.c_2, x: Float, y: Float): Boolean {
            val left = rect.a
            // All four edges count as inside. With rect.a and rect.b at 0 and rect.c and rect.d at
            // 10, the point (10, 10) is contained. A NaN coordinate fails every comparison and
            // counts as outside.
            if (x <= rect.c && left <= x) {
                val top = rect.b
                if (y <= rect.d && top <= y) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun copyResourceToFile(file: File, resources: Resources, resourceId: Int): Boolean {
            var stream: InputStream? = null
            try {
                stream = resources.openRawResource(resourceId)
                // The stream opened here is closed in finally whether or not the copy succeeds. A
                // failing close is ignored because the result is already decided.
                return copyToFile(file, stream)
            } finally {
                if (stream != null) {
                    try {
                        stream.close()
                    } catch (e: IOException) {
                    }
                }
            }
        }

        @JvmStatic
        fun copyToFile(file: File, stream: InputStream): Boolean {
            // Disk writes are allowed on this thread only for the copy, and the previous policy is
            // restored in finally on every path.
            val policy = StrictMode.allowThreadDiskWrites()
            var output: FileOutputStream? = null
            try {
                // false means the file is truncated and rewritten, not appended to.
                output = FileOutputStream(file, false)
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                // The input stream is never closed here; the caller owns it.
                return true
            } catch (e: IOException) {
                // Copy errors are logged and reported as false instead of being thrown.
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
                return false
            } finally {
                if (output != null) {
                    try {
                        output.close()
                    } catch (e: IOException) {
                    }
                }
                StrictMode.setThreadPolicy(policy)
            }
        }
    }
}
