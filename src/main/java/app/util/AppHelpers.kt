/*
 * Gathers unrelated static helpers in one companion object: length-prefixed Parcel field readers,
 * Composable screens written directly against a Composer, text-selection anchor rules,
 * ParsableBitArray skippers, a Poly1305 tag, and small file, byte and bounds utilities. Most
 * Parcel readers get the size from readHeaderSize, read the value, then seek to start plus
 * declared length so the next header lines up. Each Composer function opens a restart group, skips
 * when its dirty bits show unchanged inputs, otherwise emits nodes between startReusableNode and
 * endNode, then registers a lambda that re-runs it. Group and node starts and ends must pair in
 * the same order on every pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.util

import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import app.ui.theme.TextSizes
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.util.compose
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color as AndroidColor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Warning
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.ui.text.TextRange
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.compose.foundation.text.selection.CrossStatus
import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionLayout
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntRect
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.core.os.ConfigurationCompat
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.ParsableBitArray
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavControllerViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import app.icons.AccountIcons
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.common.math.IntMath
import com.google.crypto.tink.shaded.protobuf.ByteString
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import android.os.Parcel
import android.os.Parcelable
import android.os.StrictMode
import android.os.Trace
import android.util.Log
import androidx.lifecycle.ViewModelStoreOwner
import app.account.ScreenContent
import app.account.DeleteAccountViewModel
import app.account.PrivacyState
import app.learning.LanguageCatalog
import app.library.TranscribeViewModel
import app.links.LinkActions
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.createCompositionCoroutineScope
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import app.onboarding.LanguageDropdown
import app.ui.compose.GradientScaffold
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

/**
 * The class holds no instance state of its own; subclasses supply queryItems, and every helper
 * lives in the companion object, so callers reach them without an instance.
 */
abstract class AppHelpers {
    /**
     * Takes a query and a list whose elements may be of any type or null, and returns a list; how
     * items are matched is left to each subclass.
     */
    abstract fun queryItems(query: String, items: List<Any?>): List<Any?>

    companion object {
        // Process-wide and mutable, null until some caller assigns it; every user of the companion
        // object sees the same value.
        var appContext: Context? = null
        // Three states: null means never set, otherwise true or false.
        var sharedFlag: Boolean? = null

        // Four compile-time constants that all hold the same value; as const val they are inlined
        // at each place they are used.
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
            // readHeaderSize may read one more int from the parcel when the header is extended, so
            // the payload start must be taken after it, not before.
            val length = readHeaderSize(parcel, header)
            val offset = parcel.dataPosition()
            // An empty field yields null and leaves the position at the payload start, which
            // equals start plus zero, so no seek is needed.
            if (length == 0) {
                return null
            }
            // readBundle reads as many bytes as the bundle's own encoding needs, which may be
            // fewer than the declared field length.
            val bundle = parcel.readBundle()

            // Seeking to start plus declared length skips any bytes the bundle did not consume.
            // Example: payload at 40 with length 24 leaves the parcel at 64 whatever readBundle
            // read.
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
            // Same pattern as readBundle: size first, then the payload start, since an extended
            // header moves the position by four bytes.
            val length = readHeaderSize(parcel, header)
            val offset = parcel.dataPosition()
            if (length == 0) {
                return null
            }
            // createByteArray reads its own count prefix; the declared field length, not that
            // count, decides where the next read begins.
            val bytes = parcel.createByteArray()
            parcel.setDataPosition(offset + length)

            return bytes
        }


        @JvmStatic
        fun createHiltViewModelFactory(
            viewModelStoreOwner: ViewModelStoreOwner,
            composer: Composer
        ): ViewModelProvider.Factory? {
            composer.startReplaceableGroup(1770922558)
            var factory: ViewModelProvider.Factory? = null
            // An owner that is not a HasDefaultViewModelProviderFactory gets no factory, and null is
            // returned.
            if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                // Starts from the context provided to the composition, which may be a wrapper
                // around the activity rather than the activity itself.
                var context = composer.consume(LocalContext) as Context
                // The owner's own default factory is handed to HiltViewModelFactory as its
                // delegate.
                val delegateFactory = viewModelStoreOwner.defaultViewModelProviderFactory
                // Walks the chain of wrapped contexts until one is a ComponentActivity. Reaching a context
                // that is not a ContextWrapper first throws.
                while (true) {
                    if (context !is ContextWrapper) {
                        throw IllegalStateException(
                            "Expected an activity context for creating a HiltViewModelFactory but instead found: $context",
                        )
                    }

                    if (context is ComponentActivity) {
                        // The first ComponentActivity found in the wrapper chain is used; break
                        // leaves the loop with factory set.
                        factory = HiltViewModelFactory(context, delegateFactory)
                        break
                    }

                    // Unwrap the ContextWrapper and its base context
                    context = context.baseContext
                }
            }
            // Pairs with composer.startReplaceableGroup(1770922558) at the top of the call.
            composer.endReplaceableGroup()
            // Null only when the owner does not offer a default factory; the three screen
            // functions below pass this value straight to viewModel.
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
            // Size, then payload start, in that order, as in the other readers.
            val length = readHeaderSize(parcel, header)
            val offset = parcel.dataPosition()
            if (length == 0) {
                return null
            }
            // The creator consumes bytes in its own format; the cast to Parcelable throws if the
            // creator returns something else.
            val parcelable =
                creator.createFromParcel(parcel) as Parcelable

            // Seeks past the whole declared field, so a creator that reads less than was written
            // still leaves the parcel at the next header.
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
            // Same size-then-start order as the other readers.
            val length = readHeaderSize(parcel, header)
            val offset = parcel.dataPosition()
            if (length == 0) {
                return null
            }
            // readString reads its own length prefix; the seek below, not that prefix, moves the
            // parcel to the next field.
            val string = parcel.readString()

            // Aligns to the declared end even when the stored string's encoding is shorter.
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
            // An extended header consumes one extra int here, before the payload start is
            // recorded.
            val length = readHeaderSize(parcel, header)
            val offset = parcel.dataPosition()
            if (length == 0) {
                return null
            }
            // The array length and every element come from the parcel through the creator.
            val typedArray = parcel.createTypedArray(creator)

            // Skips anything the array read left behind, within the declared length.
            parcel.setDataPosition(offset + length)
            return typedArray
        }

        @JvmStatic
        fun <T> readTypedList(
            parcel: Parcel,
            header: Int,
            creator: Parcelable.Creator<T>
        ): ArrayList<T>? {
            // Same layout as readTypedArray, except the result is an ArrayList.
            val length = readHeaderSize(parcel, header)
            val offset = parcel.dataPosition()
            if (length == 0) {
                return null
            }
            // Elements are decoded one by one with the given creator.
            val typedArray = parcel.createTypedArrayList(creator)

            // Moves to the declared field end so the next header read is aligned.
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
            // Throws whenever the position differs from end, whether reading stopped short or ran
            // past it. Example: with end 120, a position of 116 throws as surely as 124.
            val position = parcel.dataPosition()
            if (position != end) {
                // Capacity 26 is the length of the fixed text appended first, plus room for the
                // digits of end.
                val message =
                    StringBuilder(26 + end.toString().length)
                        .append("Overread allowed size end=")
                        .append(end)
                        .toString()
                // The exception carries the parcel along with the message.
                throw SafeParcelReader.ParseException(message, parcel)
            }
        }

        @JvmStatic
        fun escapeBytes(input: ByteString): String {
            // Starts with room for one char per byte; escaped bytes grow the builder to up to four
            // chars each.
            val builder = StringBuilder(input.size())
            for (i in 0..<input.size()) {
                // Byte.toInt sign-extends, so a byte 0xFF arrives here as -1; the masks in the
                // octal branch below undo that.
                val b = input.byteAt(i).toInt()
                when (b) {
                    // Control bytes that have a C-style short escape get that two-char form
                    // instead of an octal one.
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
                        // Everything else becomes a backslash and three octal digits, 48 being the
                        // code of '0'. Example: 0x1B (27) gives 0, 3, 3, so "\033"; -1 from byte
                        // 0xFF gives 3, 7, 7, so "\377".
                        builder.append('\\')
                        builder.append((48 + (b ushr 6 and 0x3)).toChar())
                        builder.append((48 + (b ushr 3 and 0x7)).toChar())
                        builder.append((48 + (b and 0x7)).toChar())
                    }
                }
            }
            // Each input byte becomes one to four chars of the result.
            return builder.toString()
        }

        @JvmStatic
        fun toSnapshot(source: WorkSpec): WorkGenerationalId {
            // Copies only the id and generation, so two specs that share both give equal results.
            return WorkGenerationalId(source.id, source.generation)
        }


        @JvmStatic
        internal fun getViewModel(store: ViewModelStore): NavControllerViewModel {
            // No extra creation data is passed; the factory below builds NavControllerViewModel
            // with its no-argument constructor.
            val extras = CreationExtras.Empty
            val provider = ViewModelProvider(store, viewModelFactory { initializer { NavControllerViewModel() } }, extras)
            val kClass = NavControllerViewModel::class
            // A class without a qualified name cannot form the key, so it is rejected with
            // IllegalArgumentException.
            val name = kClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key is fixed for this class, and the store keeps one instance per key, so
            // repeated calls on one store return the same object.
            return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$name", kClass) as NavControllerViewModel
        }


        @JvmStatic
        fun createFontTempFile(context: Context): File? {
            val tmppath = context.cacheDir
            // A context with no cache directory yields null before any file is attempted.
            val cacheDir = tmppath ?: return null
            // Process and thread ids in the prefix keep concurrent callers apart. Example: pid
            // 1234, tid 5678 gives names ".font1234-5678-0" to ".font1234-5678-99".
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
                    // createNewFile returns false when the name already exists, so a taken name
                    // simply moves on to the next index.
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (e: IOException) {
                    // Ignore and keep trying to create the next file.
                }
            }
            // Reached only after all 100 names were taken or failed with IOException.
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
            // Each byte is masked with 0xff to undo sign extension, then shifted to its place,
            // least significant first. Example: bytes 01 00 00 80 form the Int 0x80000001, which
            // is negative.
            val result = (buffer[index].toInt() and 0xff or
                    (buffer[index + 1].toInt() and 0xff shl 8) or
                    (buffer[index + 2].toInt() and 0xff shl 16) or
                    (buffer[index + 3].toInt() and 0xff shl 24))
            // Masking to 32 bits turns that negative Int back into its unsigned value: 0x80000001
            // becomes 2147483649.
            return result.toLong() and 0xFFFFFFFFL
        }

        @JvmStatic
        fun mapUriToBuffer(context: Context, uri: Uri): MappedByteBuffer? {
            return try {
                val contentResolver = context.contentResolver
                // Opens the content read-only; a resolver that returns no descriptor leads to a
                // null result through the safe call below.
                val fileDescriptor = contentResolver.openFileDescriptor(uri, "r", null)

                // use closes both the descriptor and the stream once the mapping is made; the
                // mapped buffer stays usable after its channel is closed.
                fileDescriptor?.use {
                    FileInputStream(it.fileDescriptor).use { fis ->
                        val fileChannel = fis.channel
                        // Maps the whole content, from byte 0 to the channel's current size.
                        fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fileChannel.size())
                    }
                }
            } catch (e: IOException) {
                // Only IOException is turned into null; other exceptions reach the caller.
                null
            }
        }


        @JvmStatic
        fun addElement(
            builder: NavGraphBuilder,
            name: String,
            value: String,
            block: (NavGraphBuilder) -> Unit
        ) {
            // The nested builder shares the outer builder's navigator provider, so destinations
            // inside it resolve navigators the same way.
            val nested = NavGraphBuilder(builder.provider, name, value)
            // block configures the nested builder before nested.build() runs, so all its settings
            // are in the element added to builder.
            block.invoke(nested)
            val element = nested.build()
            // The finished nested graph becomes one destination of the outer graph.
            builder.addDestination(element)
        }

        @JvmStatic
        fun readBoolean(parcel: Parcel, header: Int): Boolean {
            // The declared size must be exactly 4, else ParseException; any nonzero int then reads
            // as true.
            enforceParcelSize(parcel, header, 4)
            return parcel.readInt() != 0
        }


        // Reads a value coded in up to three bit fields; a field filled with ones means the next
        // field follows and is added on. Returns -1 when the reader runs out of bits.
        @JvmStatic
        fun readVarLength(
            reader: ParsableBitArray,
            bits1: Int,
            bits2: Int,
            bits3: Int
        ): Int {
            // Widths above 31 would make 1 shl bits overflow Int, so they are rejected up front.
            Assertions.checkArgument(max(max(bits1, bits2), bits3) <= 31)
            val maxValue1 = (1 shl bits1) - 1
            val maxValue2 = (1 shl bits2) - 1
            // The sum is discarded; checkedAdd only throws ArithmeticException if the largest
            // possible value would overflow Int. Example: widths 5, 8, 16 give 31 + 255 + 65536.
            IntMath.checkedAdd(IntMath.checkedAdd(maxValue1, maxValue2), 1 shl bits3)
            // Each field is read only when enough bits remain; any shortfall returns -1 rather
            // than a partial value.
            if (reader.bitsLeft() >= bits1) {
                var value = reader.readBits(bits1)
                // Example with widths 5, 8, 16: first field 10 returns 10; first 31 and second 4
                // returns 35; first 31, second 255 and third 7 returns 293.
                if (value == maxValue1) {
                    if (reader.bitsLeft() < bits2) {
                        return -1
                    }
                    val second = reader.readBits(bits2)
                    value += second
                    if (second == maxValue2) {
                        if (reader.bitsLeft() < bits3) {
                            return -1
                        }
                        return reader.readBits(bits3) + value
                    }
                }
                return value
            }
            return -1
        }

        @JvmStatic
        fun readInt(parcel: Parcel, header: Int): Int {
            // The declared size must be exactly 4 before the int is read.
            enforceParcelSize(parcel, header, 4)
            return parcel.readInt()
        }

        @JvmStatic
        fun readIntegerObject(
            parcel: Parcel,
            header: Int
        ): Int? {
            // Size zero is how an absent Integer is stored, so it returns null instead of 0.
            val length = readHeaderSize(parcel, header)
            if (length == 0) {
                return null
            }
            // The declared size is passed as the actual size and 4 as the expected one; any other
            // size throws.
            enforceParcelSizeMatch(parcel, length, 4)
            return parcel.readInt()
        }

        @JvmStatic
        fun readLong(parcel: Parcel, header: Int): Long {
            // The declared size must be exactly 8, the width of a long.
            enforceParcelSize(parcel, header, 8)
            return parcel.readLong()
        }


        @JvmStatic
        fun readHeaderSize(parcel: Parcel, header: Int): Int {
            // The high 16 bits hold the size unless they are all ones, in which case the real size
            // is the next int. Example: header 0x00080003 gives 8 with no extra read; 0xFFFF0003
            // reads another int.
            return if ((header and -0x10000) != -0x10000) {
                (header shr 16).toChar().code
            } else {
                // The header is extended with another int.
                parcel.readInt()
            }
        }


        @JvmStatic
        fun toIntRect(rect: Rect): IntRect {
            // Math.round on a Float rounds halves upward, so 2.5 becomes 3 and -2.5 becomes -2.
            return IntRect(
                Math.round(rect.left),
                Math.round(rect.top),
                Math.round(rect.right),
                Math.round(rect.bottom),
            )
        }


        @JvmStatic
        fun getScoreForeground(score: Int): Color {
            // Scores 85 and up map to success, 65 to 84 to warning, the rest to danger. Example:
            // 70 is warning. Values outside 0 to 100 are not rejected.
            if (score >= 85) return Palette.success
            if (score >= 65) return Palette.warning
            return Palette.danger
        }

        @JvmStatic
        fun getScoreBackground(score: Int): Color {
            // Uses the same thresholds as getScoreForeground, so a score's text and background
            // colors always come from the same band.
            if (score >= 85) return Palette.successBackground
            if (score >= 65) return Palette.warningBackground
            return Palette.dangerBackground
        }

        @JvmStatic
        fun skipHeaderBits(reader: ParsableBitArray) {
            // Consumes a fixed 13 bits, then 5 and or 6 more depending on the two flags: 13, 18,
            // 19 or 24 bits in all.
            reader.skipBits(3)
            reader.skipBits(8)
            // Both flags are read before the reader.skipBits(5) and reader.skipBits(6) calls, and each of those
            // runs only when its own flag is true.
            val firstFlag = reader.readBit()
            val secondFlag = reader.readBit()
            if (firstFlag) {
                reader.skipBits(5)
            }
            if (secondFlag) {
                reader.skipBits(6)
            }
        }

        // Skips a section whose layout depends on a leading 2-bit mode.
        @JvmStatic
        fun skipPreData(reader: ParsableBitArray) {
            // The 2-bit mode picks the layout; every branch reads a different number of bits, so
            // the mode must be read first.
            val mode = reader.readBits(2)
            var valueBits = 6
            // Mode 0 ends after reader.skipBits(6), before any count is read.
            if (mode == 0) {
                reader.skipBits(6)
                return
            }
            var flagBits = 5
            // If the varying-length read runs out of bits it returns -1, giving count 0. Example:
            // a first field of 2 gives count 3.
            val count = readVarLength(reader, 5, 8, 16) + 1
            if (mode == 1) {
                // The width passed is 7 per entry, so count 3 gives reader.skipBits(21).
                reader.skipBits(count * 7)
                return
            }
            // Mode 2 reads a width flag: set means step 1 with 7-bit and 8-bit fields, clear means
            // step 5 with 5-bit and 6-bit fields.
            if (mode == 2) {
                val wide = reader.readBit()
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
                    // A set lead bit marks a short entry: 7 bits are skipped and its rotation
                    // counts as 0.
                    if (reader.readBit()) {
                        reader.skipBits(7)
                        rotation = 0
                    } else {
                        // The && means the flag field is read only when the 2-bit value is 3; step
                        // is 1 or 5, so the product is nonzero exactly when the field is.
                        if (reader.readBits(2) == 3 && reader.readBits(flagBits) * step != 0) {
                            reader.skipBit()
                        }
                        // Example: narrow mode reads 6 bits, so a value of 36 gives 36 times 5,
                        // which is 180; wide mode reads 8 bits and uses the value as is.
                        rotation = reader.readBits(valueBits) * step
                        // Values other than 0 and 180 carry one more bit.
                        if (rotation != 0 && rotation != 180) {
                            reader.skipBit()
                        }
                        // Every long entry ends with one more bit.
                        reader.skipBit()
                    }
                    // reader.readBit() is read here only for values other than 0 and 180. When it is
                    // true, this entry advances c by two.
                    if (rotation != 0 && rotation != 180 && reader.readBit()) {
                        c++
                    }
                    // Every entry advances c by at least one, so the loop ends after at most count
                    // entries.
                    c++
                }
            }
        }

        @JvmStatic
        fun showErrorMessage(
            message: String,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(74923880)
            // The 4 bit is set when composer.changed(message) is true, otherwise the 2 bit. The first
            // branch is taken only with 2 and composer.skipping true.
            val dirty = changed or (if (composer.changed(message)) 4 else 2)
            // Only an unchanged message with the skipping flag skips; a restart passes bit 1 in
            // changed, which breaks the match with 2 and forces the body to run.
            if ((dirty and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val alignment = Alignment.Top
                // Lays out the icon and message side by side, 8dp apart, aligned to the top so a
                // wrapped message stays level with the icon's top.
                val measurePolicy = composer.compose { rowMeasurePolicy(Arrangement.spacedBy(8.dp), alignment) }
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val base = Modifier
                val modifier = composer.materialize(base)
                val factory = ComposeUiNode.Constructor
                // First composition creates the node; later passes reuse the existing one. The
                // four setters that follow must run before any child is emitted.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                var imageVector = AccountIcons.error
                // The icon is built on the first call and stored in AccountIcons.error, and later calls
                // reuse it.
                if (imageVector == null) {
                    // The vector uses a 24 by 24 viewport at 24dp. The four curves draw a circle
                    // of radius 10 around (12, 12); the next subpath is a square spanning x 11 to
                    // 13, y 15 to 17; the last a bar spanning x 11 to 13, y 7 to 13.
                    val iconBuilder = ImageVector.Builder("Filled.Error", 24.0.dp, 24.0.dp, 24.0f, 24.0f, autoMirror = false)
                    val fill = SolidColor(Color.Black)
                    val path = PathBuilder()
                    path.moveTo(12.0f, 2.0f)
                    path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                    path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                    path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                    path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                    path.close()
                    path.moveTo(13.0f, 17.0f)
                    path.horizontalLineToRelative(-2.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    path.moveTo(13.0f, 13.0f)
                    path.horizontalLineToRelative(-2.0f)
                    path.lineTo(11.0f, 7.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(6.0f)
                    path.close()
                    iconBuilder.addPath(path.nodes, fill = fill)
                    imageVector = iconBuilder.build()
                    AccountIcons.error = imageVector
                }
                // The icon is drawn at 14dp with 1dp of top padding, tinted danger, so it sits
                // level with the first line of the 12sp text.
                val iconColor = Palette.danger
                composer.compose {
                    Icon(imageVector, null, modifier = base.size(14.dp).padding(top = 1.dp), tint = iconColor)
                }
                val fontSize = 12.sp
                composer.compose { Text(message, color = Palette.textSecondary, fontSize = fontSize) }
                // Closes the row node opened above; the icon and text are its only children.
                composer.endNode()
            }
            // Null when the body read nothing that can trigger a later recomposition, so there is
            // no scope to update.
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                // The restart lambda passes changed with bit 1 set, which tells the next pass it
                // is a restart.
                endRestartGroup.updateScope { restartComposer, _ ->
                    showErrorMessage(message, restartComposer as Composer, changed or 1)
                }
            }
        }


        @JvmStatic
        fun enforceParcelSize(parcel: Parcel, header: Int, expectedSize: Int) {
            // Example: a header declaring 8 for a 4-byte read throws with "Expected size 4 got 8
            // (0x8)".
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
            throw SafeParcelReader.ParseException(message, parcel)
        }

        @JvmStatic
        fun skipField(parcel: Parcel, header: Int) {
            // With an extended header the size int is already consumed, so the jump counts from
            // just after it.
            val length = readHeaderSize(parcel, header)
            parcel.setDataPosition(parcel.dataPosition() + length)
        }


        /** Account deletion card: consequences first, then a typed confirmation step. */
        @JvmStatic
        fun AccountDeleteContent(
            overview: PrivacyState,
            onDeleteAccount: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-431657640)
            // Bit 4 marks a changed overview and bit 32 a new callback instance; otherwise bits 2
            // and 16 are set.
            val dirty = changed or (if (composer.changed(overview)) 4 else 2) or (if (composer.changedInstance(onDeleteAccount)) 32 else 16)
            // Mask 0x13 keeps bits 1, 2 and 16; 18 means neither argument changed and no restart
            // bit. Example: a changed overview gives 16, and the card is rebuilt.
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(252816485)
                // confirmStarted and typedWord are built only when the composer returns Composer.Empty,
                // and are otherwise reused, so both persist across recompositions.
                var confirmValue = composer.rememberedValue()
                val empty = Composer.Empty
                if (confirmValue === empty) {
                    confirmValue = mutableStateOf(false)
                    composer.updateRememberedValue(confirmValue)
                }
                val confirmStarted = confirmValue as MutableState<Boolean>
                // Closes the first replace group and opens the second before reading, so each
                // remembered state sits in its own group, in the same order every pass.
                var typedValue = composer.run { endReplaceGroup(); startReplaceGroup(252818338); rememberedValue() }
                if (typedValue === empty) {
                    typedValue = mutableStateOf("")
                    composer.updateRememberedValue(typedValue)
                }
                val typedWord = typedValue as MutableState<String>
                composer.endReplaceGroup()
                val deleteWordUpper = composer.compose { stringResource(R.string.account_delete_confirm_word) }
                // Only the typed side is transformed, through trim and then uppercase with
                // Locale.ROOT, which maps case the same on every device. A match therefore needs
                // the account_delete_confirm_word resource to be upper case already. Example: with
                // "DELETE", typing "delete" matches.
                val typedUpper = (typedWord.value as String).trim().toString().uppercase(Locale.ROOT)
                // Recomputed on every pass from the current text, so each keystroke re-evaluates
                // whether the delete button is enabled.
                val wordValid = typedUpper == deleteWordUpper
                val base = Modifier
                val fillWidth = base.fillMaxWidth(1.0f)
                val cardCorner = Dimens.cardCornerRadius
                val clipped = fillWidth.clip(RoundedCornerShape(cardCorner))
                val dangerBackground = Palette.dangerBackground
                val cardBackground = dangerBackground.copy(alpha = 0.35f)
                val rectangle = RectangleShape
                val withBackground = clipped.background(cardBackground, rectangle)
                val borderWidth = 1f
                val danger = Palette.danger
                // Full width, clipped to rounded corners, danger background at 35% alpha, a 1dp
                // danger border at 40% alpha, and padding applied last so content sits inside the
                // border.
                val cardModifier = withBackground.border(borderWidth.dp, danger.copy(alpha = 0.4f), RoundedCornerShape(cardCorner)).padding(Dimens.cardPadding)
                val columnArrangement = Arrangement.spacedBy(16.dp)
                val start = Alignment.Start
                val columnMeasurePolicy = composer.compose { columnMeasurePolicy(columnArrangement, start) }
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val compositionLocalMap = composer.currentCompositionLocalMap
                val columnModifier = composer.materialize(cardModifier)
                val factory = ComposeUiNode.Constructor
                // This column node stays open across the header, body, list and confirmation step,
                // and is closed by the last endNode of the function.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(columnMeasurePolicy, setMeasurePolicy)
                val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(compositionLocalMap, setLocalMap)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                Updater<ComposeUiNode>(composer).set(compositeKeyHash, setCompositeKeyHash)
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
                val centerVertically = Alignment.CenterVertically
                val gap = 12f
                val headerMeasurePolicy = composer.compose {
                    // The header row puts the icon box and title 12dp apart, centered vertically.
                    rowMeasurePolicy(Arrangement.spacedBy(gap.dp), centerVertically)
                }
                val headerKeyHash = composer.compositeKeyHashCode.hashCode()
                val headerLocalMap = composer.currentCompositionLocalMap
                val headerModifier = composer.materialize(base)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(headerMeasurePolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(headerLocalMap, setLocalMap)
                Updater<ComposeUiNode>(composer).set(headerKeyHash, setCompositeKeyHash)
                Updater<ComposeUiNode>(composer).set(headerModifier, setModifier)
                val iconBoxSize = base.size(36.dp)
                val smallGap = 10f
                // The icon box is a 36dp square with 10dp rounded corners in the full-strength
                // danger background.
                val iconBoxModifier = iconBoxSize.clip(RoundedCornerShape(smallGap.dp))
                    .background(dangerBackground, rectangle)
                val center = Alignment.Center
                val iconBoxPolicy = maybeCachedBoxMeasurePolicy(center, false)
                val iconBoxKeyHash = composer.compositeKeyHashCode.hashCode()
                val iconBoxLocalMap = composer.currentCompositionLocalMap
                val iconBoxNodeModifier = composer.materialize(iconBoxModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(iconBoxPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(iconBoxLocalMap, setLocalMap)
                Updater<ComposeUiNode>(composer).set(iconBoxKeyHash, setCompositeKeyHash)
                Updater<ComposeUiNode>(composer).set(iconBoxNodeModifier, setModifier)
                val warningIcon = Icons.Filled.Warning
                val iconSize = 18f
                composer.compose { Icon(warningIcon, null, modifier = base.size(iconSize.dp), tint = danger) }
                // Closes the icon box; the title that follows belongs to the header row.
                composer.endNode()
                val title = composer.compose { stringResource(R.string.account_delete_title) }
                val titleSize = 15.sp
                val titleWeight = FontWeight.SemiBold
                val textPrimary = Palette.textPrimary
                composer.compose { Text(title, color = textPrimary, fontSize = titleSize, fontWeight = titleWeight) }
                // Closes the header row; the body text goes back into the card's column.
                composer.endNode()
                val body = composer.compose { stringResource(R.string.account_delete_body) }
                val bodySize = 13.sp
                val textSecondary = Palette.textSecondary
                composer.compose { Text(body, color = textSecondary, fontSize = bodySize) }
                // The consequences list is its own column with 10dp between rows.
                val listMeasurePolicy = composer.compose {
                    columnMeasurePolicy(Arrangement.spacedBy(smallGap.dp), start)
                }
                val listKeyHash = composer.compositeKeyHashCode.hashCode()
                val listLocalMap = composer.currentCompositionLocalMap
                val listModifier = composer.materialize(base)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(listMeasurePolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(listLocalMap, setLocalMap)
                Updater<ComposeUiNode>(composer).set(listKeyHash, setCompositeKeyHash)
                Updater<ComposeUiNode>(composer).set(listModifier, setModifier)
                // changed 0 carries no restart bit, so each consequence row can skip on a later
                // pass when its message text is unchanged.
                showErrorMessage(composer.compose { stringResource(R.string.account_delete_consequence_30_days) }, composer, 0)
                showErrorMessage(composer.compose { stringResource(R.string.account_delete_consequence_no_refund) }, composer, 0)
                // requireNoNulls throws IllegalArgumentException when overview.email is null, so
                // the email must be present when this card is shown.
                val emailArgs = arrayOf<Any?>(overview.email)
                val isDeleting = overview.deleting
                showErrorMessage(
                    composer.compose { stringResource(R.string.account_delete_consequence_email_blocked, *emailArgs.requireNoNulls()) },
                    composer,
                    0,
                )
                // Closes the consequences column.
                composer.endNode()
                // Wrapping the optional error text in its own replace group keeps the groups after
                // it aligned whether or not the text is present.
                composer.startReplaceGroup(623385553)
                val errorMessage = overview.error
                // The error text appears only when overview.error is non-null.
                if (errorMessage != null) {
                    composer.compose { Text(errorMessage, color = danger, fontSize = 12.sp) }
                }
                composer.endReplaceGroup()
                // The start button and the confirmation step sit in replace groups with different
                // keys, so switching steps replaces the content instead of reusing nodes.
                if (!(confirmStarted.value as Boolean)) {
                    composer.startReplaceGroup(2145234179)
                    val startModifier = base.fillMaxWidth(1.0f)
                        .height(48.dp)
                        .clip(RoundedCornerShape(Dimens.buttonCorner))
                        .background(dangerBackground, rectangle)
                    composer.startReplaceGroup(623398584)
                    // The lambda only captures confirmStarted, which is itself remembered, so it
                    // is built once and reused.
                    var startValue = composer.rememberedValue()
                    if (startValue === empty) {
                        startValue = { confirmStarted.value = true }
                        composer.updateRememberedValue(startValue)
                    }
                    val onStart = startValue as () -> Unit
                    composer.endReplaceGroup()
                    // The start button has no enabled flag; it responds even while a deletion is
                    // in progress.
                    val startClickable = startModifier.clickable(onClick = onStart)
                    val startBoxPolicy = maybeCachedBoxMeasurePolicy(center, false)
                    val startKeyHash = composer.compositeKeyHashCode.hashCode()
                    val startLocalMap = composer.currentCompositionLocalMap
                    val startNodeModifier = composer.materialize(startClickable)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(startBoxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(startLocalMap, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(startKeyHash, setCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(startNodeModifier, setModifier)
                    composer.compose {
                        Text(
                            stringResource(R.string.account_delete_start_button), color = danger, fontSize = 13.5.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                    composer.endNode()
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(2145861402)
                    val confirmMeasurePolicy = composer.compose {
                        columnMeasurePolicy(Arrangement.spacedBy(gap.dp), start)
                    }
                    val confirmKeyHash = composer.compositeKeyHashCode.hashCode()
                    val confirmLocalMap = composer.currentCompositionLocalMap
                    val confirmModifier = composer.materialize(base)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(confirmMeasurePolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(confirmLocalMap, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(confirmKeyHash, setCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(confirmModifier, setModifier)
                    composer.compose {
                        Text(
                            stringResource(R.string.account_delete_permanent_title), color = textPrimary,
                            fontSize = 13.sp, fontWeight = titleWeight,
                        )
                    }
                    // Position 0 holds the confirmation word and position 1 the email;
                    // requireNoNulls throws if the email is null.
                    val instructionArgs = arrayOfNulls<Any>(2)
                    val email = overview.email
                    instructionArgs[0] = deleteWordUpper
                    instructionArgs[1] = email
                    composer.compose {
                        Text(
                            stringResource(R.string.account_delete_confirm_instructions, *instructionArgs.requireNoNulls()),
                            color = textSecondary, fontSize = 12.sp,
                        )
                    }
                    val typed = typedWord.value as String
                    composer.startReplaceGroup(1502021141)
                    // Built once; each keystroke writes the raw text into typedWord, and the next
                    // pass recomputes typedUpper and wordValid from it.
                    var typedChangeValue = composer.rememberedValue()
                    if (typedChangeValue === empty) {
                        typedChangeValue = { text: String -> typedWord.value = text }
                        composer.updateRememberedValue(typedChangeValue)
                    }
                    val onTypedChange = typedChangeValue as (String) -> Unit
                    composer.endReplaceGroup()
                    val fieldWidth = base.fillMaxWidth(1.0f)
                    val outline = Palette.outline
                    val buttonCorner = Dimens.buttonCorner
                    // The visible outline comes from this modifier, because the text field's own
                    // focused and unfocused borders are set to transparent below.
                    val fieldModifier = fieldWidth.border(borderWidth.dp, outline, RoundedCornerShape(buttonCorner))
                    val placeholder: @Composable () -> Unit = { Text(deleteWordUpper, color = Palette.textTertiary) }
                    val fieldShape = RoundedCornerShape(buttonCorner)
                    val onAccent = Color.White
                    val indicatorColor = Color.Transparent
                    composer.compose {
                        // The first two color arguments set the focused and unfocused text colors;
                        // the container is white in both states.
                        OutlinedTextField(
                            typed, onTypedChange, fieldModifier, placeholder = placeholder, singleLine = true,
                            shape = fieldShape,
                            colors = OutlinedTextFieldDefaults.colors(textPrimary, textPrimary, focusedContainerColor = onAccent,
                                unfocusedContainerColor = onAccent, cursorColor = danger, focusedBorderColor = indicatorColor,
                                unfocusedBorderColor = indicatorColor),
                        )
                    }
                    val buttonsMeasurePolicy = composer.compose {
                        rowMeasurePolicy(Arrangement.spacedBy(smallGap.dp), Alignment.Top)
                    }
                    val buttonsKeyHash = composer.compositeKeyHashCode.hashCode()
                    val buttonsLocalMap = composer.currentCompositionLocalMap
                    val buttonsModifier = composer.materialize(base)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(buttonsMeasurePolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(buttonsLocalMap, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(buttonsKeyHash, setCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(buttonsModifier, setModifier)
                    require(1.0f > 0.0) { "invalid weight; must be greater than zero" }
                    // Weight 1 with fill true gives the keep and delete buttons equal shares of
                    // the row width.
                    val keepWeight = LayoutWeightElement(1.0f, true)
                    val buttonHeight = 46f
                    val keepModifier = keepWeight.height(buttonHeight.dp)
                        .clip(RoundedCornerShape(buttonCorner))
                        .background(Palette.surfaceVariant, rectangle)
                        .border(borderWidth.dp, outline, RoundedCornerShape(buttonCorner))
                    // Keep is disabled while a deletion is in progress, so the step cannot be left
                    // mid-request.
                    val keepEnabled = !isDeleting
                    composer.startReplaceGroup(1902412169)
                    var keepValue = composer.rememberedValue()
                    if (keepValue === empty) {
                        // Keep both collapses back to the start button and clears the typed word,
                        // so the next confirmation starts from an empty field.
                        keepValue = {
                            confirmStarted.value = false
                            typedWord.value = ""
                        }
                        composer.updateRememberedValue(keepValue)
                    }
                    val onKeep = keepValue as () -> Unit
                    composer.endReplaceGroup()
                    val keepClickable = keepModifier.clickable(enabled = keepEnabled, onClick = onKeep)
                    val keepBoxPolicy = maybeCachedBoxMeasurePolicy(center, false)
                    val keepKeyHash = composer.compositeKeyHashCode.hashCode()
                    val keepLocalMap = composer.currentCompositionLocalMap
                    val keepNodeModifier = composer.materialize(keepClickable)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(keepBoxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(keepLocalMap, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(keepKeyHash, setCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(keepNodeModifier, setModifier)
                    val keepLabel = composer.compose { stringResource(R.string.account_delete_keep_button) }
                    val buttonTextSize = 13.sp
                    val buttonWeight = FontWeight.Medium
                    composer.compose {
                        Text(keepLabel, color = textPrimary, fontSize = buttonTextSize, fontWeight = buttonWeight)
                    }
                    composer.endNode()
                    require(1.0f > 0.0) { "invalid weight; must be greater than zero" }
                    val deleteModifier = LayoutWeightElement(1.0f, true).height(buttonHeight.dp)
                        .clip(RoundedCornerShape(buttonCorner))
                        .background(if (wordValid) danger else danger.copy(alpha = 0.4f), rectangle)
                    // Delete responds only when the typed word matches and no deletion is running;
                    // its background dims to 40% whenever the word does not match.
                    val deleteEnabled = wordValid && !isDeleting
                    composer.startReplaceGroup(1902435150)
                    // Bits 0x70 equal 32 when onDeleteAccount is a new instance; the remembered
                    // lambda is then rebuilt so it calls the current callback rather than an old
                    // one.
                    val callbackChanged = (dirty and 0x70) == 32
                    var deleteValue = composer.rememberedValue()
                    if (callbackChanged || deleteValue === empty) {
                        deleteValue = { onDeleteAccount() }
                        composer.updateRememberedValue(deleteValue)
                    }
                    val onDelete = deleteValue as () -> Unit
                    composer.endReplaceGroup()
                    val deleteClickable = deleteModifier.clickable(enabled = deleteEnabled, onClick = onDelete)
                    val deleteBoxPolicy = maybeCachedBoxMeasurePolicy(center, false)
                    val deleteKeyHash = composer.compositeKeyHashCode.hashCode()
                    val deleteLocalMap = composer.currentCompositionLocalMap
                    val deleteNodeModifier = composer.materialize(deleteClickable)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(deleteBoxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(deleteLocalMap, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(deleteKeyHash, setCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(deleteNodeModifier, setModifier)
                    // While deleting, a CircularProgressIndicator replaces the button label.
                    if (isDeleting) {
                        composer.startReplaceGroup(-1687679160)
                        composer.compose {
                            CircularProgressIndicator(
                                modifier = base.size(iconSize.dp), color = onAccent, strokeWidth = 2.dp,
                            )
                        }
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1687518332)
                        composer.compose {
                            Text(
                                stringResource(R.string.account_delete_permanent_button), color = onAccent,
                                fontSize = 13.sp, fontWeight = buttonWeight,
                            )
                        }
                        composer.endReplaceGroup()
                    }
                    // The three closes end, in order, the delete button box, the button row and
                    // the confirmation column; they must match the opens above exactly.
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                    composer.endReplaceGroup()
                }
                // Closes the card column opened near the top.
                composer.endNode()
            }
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateScope { restartComposer, _ ->
                    AccountDeleteContent(overview, onDeleteAccount, restartComposer as Composer, changed or 1)
                }
            }
        }

        @JvmStatic
        fun writeLittleEndian32(buf: ByteArray, x: Long, offset: Int) {
            // Writes only the low 32 bits, least significant byte first; higher bits are dropped.
            // Example: x = 0x0102030405 writes 05 04 03 02 starting at offset.
            var x = x
            for (i in 0..3) {
                buf[offset + i] = (x and 0xffL).toByte()
                x = x shr 8
            }
        }

        /** Post-deletion confirmation screen. Back button returns to the sign-in gate. */
        @JvmStatic
        fun ScheduledDeletionContent(
            onBack: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-1940080838)
            val dirty = changed or (if (composer.changedInstance(onBack)) 4 else 2)
            // Skips only when onBack is the same instance and this is not a restart.
            if ((dirty and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Fills the screen, applies the shared screen padding, then adds 24dp more at the
                // bottom.
                val screenModifier =
                    Modifier.fillMaxSize().padding(Dimens.screenPadding).padding(bottom = 24.dp)
                val horizontalAlignment = Alignment.CenterHorizontally
                val columnMeasurePolicy = composer.compose {
                    columnMeasurePolicy(Arrangement.Center, horizontalAlignment)
                }
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val compositionLocalMap = composer.currentCompositionLocalMap
                val columnModifier = composer.materialize(screenModifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(columnMeasurePolicy, setMeasurePolicy)
                val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(compositionLocalMap, setLocalMap)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                Updater<ComposeUiNode>(composer).set(compositeKeyHash, setCompositeKeyHash)
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
                // This spacer and the matching one below both have weight 1, so leftover height is
                // split evenly above the icon and below the body, and the button sits at the
                // bottom.
                composer.compose { Spacer(LayoutWeightElement(1f, true)) }
                val scheduledIcon = Icons.Filled.CheckCircle
                val iconColor = Palette.success
                val base = Modifier
                composer.compose { Icon(scheduledIcon, null, modifier = base.size(52.dp), tint = iconColor) }
                composer.compose { Spacer(base.height(16.dp)) }
                val title = composer.compose { stringResource(R.string.account_delete_scheduled_title) }
                val titleSize = 17.5.sp
                val titleWeight = FontWeight.SemiBold
                composer.compose {
                    Text(
                        title, color = Palette.textPrimary, fontSize = titleSize, fontWeight = titleWeight,
                        textAlign = TextAlign.Center,
                    )
                }
                composer.compose { Spacer(base.height(12.dp)) }
                val body = composer.compose { stringResource(R.string.account_delete_scheduled_body) }
                val bodySize = 13.sp
                composer.compose {
                    Text(body, color = Palette.textSecondary, fontSize = bodySize, textAlign = TextAlign.Center)
                }
                composer.compose { Spacer(LayoutWeightElement(1f, true)) }
                val buttonModifier = base.fillMaxWidth(1.0f)
                    .height(50.dp)
                    .clip(RoundedCornerShape(Dimens.buttonCorner))
                    .background(Palette.buttonSecondary, RectangleShape)
                composer.startReplaceGroup(1356175644)
                // Bits 0xe equal 4 when onBack is a new instance; the click lambda is then rebuilt
                // to call it.
                val callbackChanged = (dirty and 0xe) == 4
                var backValue = composer.rememberedValue()
                if (callbackChanged || backValue === Composer.Empty) {
                    backValue = { onBack() }
                    composer.updateRememberedValue(backValue)
                }
                val onBackClick = backValue as () -> Unit
                composer.endReplaceGroup()
                // The back button is always enabled.
                val buttonClickable = buttonModifier.clickable(onClick = onBackClick)
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val boxKeyHash = composer.compositeKeyHashCode.hashCode()
                val boxLocalMap = composer.currentCompositionLocalMap
                val boxModifier = composer.materialize(buttonClickable)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocalMap)
                Updater<ComposeUiNode>(composer).set(boxKeyHash, setCompositeKeyHash)
                Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)
                val backLabel = composer.compose { stringResource(R.string.account_back_to_sign_in) }
                val backSize = 14.5.sp
                val backWeight = FontWeight.Medium
                composer.compose { Text(backLabel, color = Color.White, fontSize = backSize, fontWeight = backWeight) }
                composer.endNode()
                // The first endNode closes the button box, this one closes the screen column.
                composer.endNode()
            }
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateScope { restartComposer, _ ->
                    ScheduledDeletionContent(onBack, restartComposer as Composer, changed or 1)
                }
            }
        }

        @JvmStatic
        fun colorToRgbaString(color: Int): String {
            val r = AndroidColor.red(color)
            val g = AndroidColor.green(color)
            val b = AndroidColor.blue(color)
            val a = AndroidColor.alpha(color)
            // Locale.US keeps the decimal point a period on every device; alpha is scaled to 0 to
            // 1 with three decimals. Example: 0x80FF0000 gives "rgba(255,0,0,0.502)".
            return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", r, g, b, a / 255.0)
        }


        @JvmStatic
        fun ForgotPasswordScreen(
            onBack: () -> Unit,
            viewModel: AuthViewModel?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1791812417)
            val resolvedViewModel: AuthViewModel?
            if ((((if (composer.changedInstance(onBack)) 4 else 2) or changed or 0x10) and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
                resolvedViewModel = viewModel
            } else {
                // Default argument evaluation runs between startDefaults and endDefaults, so on a
                // restart the composer can decide whether defaults must be computed again.
                composer.startDefaults()
                // On a restart with composer.defaultsInvalid false, the view model passed back in is reused
                // instead of a new one being resolved.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    resolvedViewModel = viewModel
                } else {
                    composer.startReplaceableGroup(1890788296)
                    // A missing ViewModelStoreOwner throws before any view model work starts.
                    val owner = composer.compose { LocalViewModelStoreOwner.current }
                        ?: throw IllegalStateException(
                            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner",
                        )
                    val hiltViewModelFactory = createHiltViewModelFactory(owner, composer)
                    composer.startReplaceableGroup(1729797275)
                    // Owners that offer default creation extras pass them on; others get empty
                    // extras.
                    val defaultExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                    val created = composer.compose {
                        // A null key means one AuthViewModel per owner, shared by every caller in
                        // that owner.
                        viewModel(AuthViewModel::class.java, owner, null, hiltViewModelFactory, defaultExtras)
                    }
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    resolvedViewModel = created as AuthViewModel
                }
                composer.endDefaults()
                composer.startReplaceGroup(766896456)
                var emailValue = composer.rememberedValue()
                val empty = Composer.Empty
                // Each of the four states that follow is created once, in its own replace group,
                // and reused on later passes.
                if (emailValue === empty) {
                    emailValue = mutableStateOf("")
                    composer.updateRememberedValue(emailValue)
                }
                val email = emailValue as MutableState<String>
                var sentValue = composer.run { endReplaceGroup(); startReplaceGroup(766898155); rememberedValue() }
                if (sentValue === empty) {
                    sentValue = mutableStateOf(false)
                    composer.updateRememberedValue(sentValue)
                }
                val sent = sentValue as MutableState<Boolean>
                var loadingValue = composer.run { endReplaceGroup(); startReplaceGroup(766899883); rememberedValue() }
                if (loadingValue === empty) {
                    loadingValue = mutableStateOf(false)
                    composer.updateRememberedValue(loadingValue)
                }
                val loading = loadingValue as MutableState<Boolean>
                var errorValue = composer.run { endReplaceGroup(); startReplaceGroup(766901779); rememberedValue() }
                if (errorValue === empty) {
                    errorValue = mutableStateOf(null)
                    composer.updateRememberedValue(errorValue)
                }
                val error = errorValue as MutableState<String?>
                composer.endReplaceGroup()
                var scopeValue = composer.rememberedValue()
                // The coroutine scope is created once and stored, so every pass sees the same
                // scope.
                if (scopeValue === empty) {
                    scopeValue = createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                    composer.updateRememberedValue(scopeValue)
                }
                val forgotScope = scopeValue as CoroutineScope
                val composeCtx = composer.consume(LocalContext) as Context
                val sendErrorText = composer.compose { stringResource(R.string.auth_forgot_send_error) }
                // Only onBack, the view model and the current email text are passed on; the other
                // values set up above are not passed.
                composer.compose { ForgotPasswordContent(onBack, resolvedViewModel!!, email.value) }
            }
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateScope { restartComposer, _ ->
                    ForgotPasswordScreen(onBack, resolvedViewModel, restartComposer as Composer, changed or 1)
                }
            }
        }

        @JvmStatic
        fun setTraceCounter(counterName: String, counterValue: Long) {
            // Trace.setCounter exists from API 29; on older devices the call does nothing.
            if (Build.VERSION.SDK_INT >= 29) {
                Trace.setCounter(counterName, counterValue)
            }
        }

        @JvmStatic
        fun packedRect(left: Long, topRight: Long): IntRect {
            // The first Long packs left in its high 32 bits and top in its low; the second packs
            // the values added to them, so right is left plus the second's high half. Example:
            // (10, 20) and (30, 40) give IntRect(10, 20, 40, 60).
            val t_left = (left ushr 32).toInt()
            val t_top = (left and 0xffffffffL).toInt()
            val r_left = (topRight ushr 32).toInt()
            val r_top = (topRight and 0xffffffffL).toInt()
            return IntRect(t_left, t_top, r_left + t_left, r_top + t_top)
        }

        @JvmStatic
        fun readObjectHeader(parcel: Parcel): Int {
            // Reads the header int, then its size, which may consume one more int; start is
            // recorded only after both.
            val header = parcel.readInt()
            val size = readHeaderSize(parcel, header)
            val start = parcel.dataPosition()
            // The low 16 bits of the header must equal this fixed value, else the object is
            // rejected before its size is used.
            if ((header and 0x0000ffff).toChar() != '\u4f45') {
                val message = "Expected object header. Got 0x" + Integer.toHexString(header)
                throw SafeParcelReader.ParseException(message, parcel)
            }
            val end = start + size
            // end below start catches a negative size or an int overflow; end past dataSize
            // catches a size longer than the parcel. Example: start 8, size 100, dataSize 64
            // throws.
            if (end < start || end > parcel.dataSize()) {
                // Capacity 32 is the combined length of the two fixed text parts, plus the digits
                // of start and end.
                val message =
                    StringBuilder(start.toString().length + 32 + end.toString().length)
                        .append("Size read is invalid start=")
                        .append(start)
                        .append(" end=")
                        .append(end)
                        .toString()
                throw SafeParcelReader.ParseException(message, parcel)
            }
            // The returned end is the value to hand to enforceEndPosition once the object's fields
            // are read.
            return end
        }


        @JvmStatic
        fun LanguageSelector(
            selectedLanguage: String?,
            onSelect: (String) -> Unit,
            modifier: Modifier?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1211601939)
            // 0x180 always marks the modifier as unchanged; 4 or 2 reflect selectedLanguage, 32 or
            // 16 reflect onSelect.
            val dirty = changed or (if (composer.changed(selectedLanguage)) 4 else 2) or
                    (if (composer.changedInstance(onSelect)) 32 else 16) or 0x180
            val resolvedModifier: Modifier?
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
                resolvedModifier = modifier
            } else {
                val configuration = composer.consume(LocalConfiguration) as Configuration
                // Uses the first locale of the current configuration, falling back to the default
                // locale when that list is empty.
                val locale = ConfigurationCompat.getLocales(configuration).get(0) ?: Locale.getDefault()
                composer.startReplaceGroup(473173732)
                val localeChanged = composer.changed(locale)
                var languagesValue = composer.rememberedValue()
                val empty = Composer.Empty
                var label: String? = null
                // The list is rebuilt only when composer.changed(locale) is true or nothing is stored
                // yet.
                if (localeChanged || languagesValue === empty) {
                    val collator = Collator.getInstance(locale)
                    val codes = LanguageCatalog.TRANSLATABLE_CODES
                    // Collator orders by the localized display names under the rules of locale,
                    // not by the codes themselves; the comparator's casts require every code to be
                    // a String.
                    val sortedItems = codes.sortedWith(
                        Comparator { first: Any?, second: Any? ->
                            collator.compare(
                                LanguageCatalog.getLanguageDisplayName(first as String, locale),
                                LanguageCatalog.getLanguageDisplayName(second as String, locale),
                            )
                        },
                    )
                    // Resources.getSystem reads the device-wide configuration, so per-app locale
                    // overrides do not affect which language is moved to the front.
                    val systemLocales = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
                    val iter = (0 until systemLocales.size()).iterator()
                    var systemLanguage: String? = null
                    // System locales are checked in order, stopping at the first whose language is
                    // in the codes. When none is, systemLanguage ends null.
                    do {
                        if (!iter.hasNext()) {
                            systemLanguage = null
                            break
                        }
                        val systemLocale = systemLocales.get(iter.nextInt())
                        systemLanguage = systemLocale?.language
                        if (systemLanguage == null || !codes.contains(systemLanguage)) {
                            systemLanguage = null
                        }
                    } while (systemLanguage == null)
                    // The matching system language goes first and is removed once from the rest.
                    // Example: sorted de, en, fr with system fr gives fr, de, en.
                    languagesValue =
                        if (systemLanguage != null) {
                            listOf(systemLanguage).plus(sortedItems.minus(systemLanguage))
                        } else {
                            sortedItems
                        }
                    composer.updateRememberedValue(languagesValue)
                }
                val languages = languagesValue as List<*>
                composer.endReplaceGroup()
                if (selectedLanguage != null) {
                    // A null display name for an unknown code leaves label null, so the prompt
                    // below is used then too.
                    label = LanguageCatalog.getLanguageDisplayName(selectedLanguage, locale)
                }
                composer.startReplaceGroup(473177616)
                // With no selection, the label falls back to the
                // select-language prompt.
                if (label == null) {
                    label = composer.compose { stringResource(R.string.onboarding_scoring_select_native_language) }
                }
                composer.endReplaceGroup()
                // The dropdown is flagged as an error whenever nothing is selected.
                val isError = selectedLanguage == null
                val base = modifier ?: Modifier
                val fillMaxWidth = base.fillMaxWidth(1.0f)
                composer.startReplaceGroup(473183791)
                // changedInstance compares by identity while the list above used changed, which
                // compares by equality; an equal but new Locale object rebuilds only this lambda.
                val localeChangedForLabels = composer.changedInstance(locale)
                var labelsValue = composer.rememberedValue()
                if (localeChangedForLabels || labelsValue === empty) {
                    labelsValue = { code: String -> LanguageCatalog.getLanguageDisplayName(code, locale) }
                    composer.updateRememberedValue(labelsValue)
                }
                val labelFor = labelsValue as (String) -> String?
                composer.endReplaceGroup()
                composer.compose {
                    LanguageDropdown(label, languages, labelFor, onSelect, fillMaxWidth, isError)
                }
                // A null modifier becomes Modifier here, so a restart passes a non-null modifier
                // back in.
                resolvedModifier = base
            }
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateScope { restartComposer, _ ->
                    LanguageSelector(
                        selectedLanguage, onSelect, resolvedModifier, restartComposer as Composer, changed or 1,
                    )
                }
            }
        }

        @JvmStatic
        fun enforceParcelSizeMatch(parcel: Parcel, start: Int, end: Int) {
            // start is treated as the actual size and end as the expected one; readIntegerObject
            // passes the declared length and 4.
            if (start == end) {
                return
            }

            val message =
                ("Expected size " +
                        end +
                        " got " +
                        start +
                        " (0x" + Integer.toHexString(start) + ")")
            throw SafeParcelReader.ParseException(message, parcel)
        }


        @JvmStatic
        fun PrivacyPolicyNote(changed: Int, composer: Composer) {
            composer.startRestartGroup(-1284502790)
            // Skips only when changed is exactly 0; a restart passes changed or 1, so restarts
            // always run the body.
            if (changed == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val uriHandler = composer.consume(LocalUriHandler) as UriHandler
                val spaceBy = 4f
                val base = Modifier
                // A column with 4dp horizontal padding and 4dp between the note and the link.
                val paddedModifier = base.padding(horizontal = spaceBy.dp)
                val measurePolicy = composer.compose {
                    columnMeasurePolicy(Arrangement.spacedBy(spaceBy.dp), Alignment.Start)
                }
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val modifier = composer.materialize(paddedModifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                val privacyPolicyLabel = composer.compose { stringResource(R.string.account_privacy_policy_note) }
                val noteSize = 11.sp
                composer.compose { Text(privacyPolicyLabel, color = Palette.textTertiary, fontSize = noteSize) }
                val text = composer.compose { stringResource(R.string.account_privacy_policy_link) }
                val linkSize = 11.sp
                val linkWeight = FontWeight.Medium
                val linkColor = Palette.link
                composer.startReplaceGroup(-1246795627)
                // Bit tests are not used here; the stored action is rebuilt whenever the uri
                // handler is a new instance.
                val handlerChanged = composer.changedInstance(uriHandler)
                var openValue = composer.rememberedValue()
                // LinkActions is rebuilt whenever composer.changedInstance(uriHandler) is true.
                if (handlerChanged || openValue === Composer.Empty) {
                    openValue = LinkActions(uriHandler, 4)
                    composer.updateRememberedValue(openValue)
                }
                // The stored LinkActions object is used directly as the click action, so it must
                // be a () -> Unit.
                val onOpen = openValue as () -> Unit
                composer.endReplaceGroup()
                composer.compose {
                    Text(
                        text, modifier = base.clickable(onClick = onOpen), color = linkColor, fontSize = linkSize,
                        fontWeight = linkWeight,
                    )
                }
                composer.endNode()
            }
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateScope { restartComposer, _ ->
                    PrivacyPolicyNote(changed or 1, restartComposer as Composer)
                }
            }
        }

        @JvmStatic
        fun compareAndSetField(
            updater: AtomicReferenceFieldUpdater<Any, Any?>,
            self: Any,
            expect: Any?,
            update: Any?
        ): Boolean {
            do {
                // Returns true on the first successful swap.
                if (updater.compareAndSet(self, expect, update)) {
                    return true
                }
            } while (updater.get(self) === expect || updater.get(self) === expect)
            // Reached once the field holds something other than expect by identity; the loop
            // retries a failed swap only while expect is still in place.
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
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(754682646)
            // Bits already given by the caller in the 6 mask are trusted; only when they are
            // absent is onBack checked here.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(onBack)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                // Likewise, onSignedOut is checked only when the caller gave no bits in the 0x30
                // mask.
                dirty = dirty or (if (composer.changedInstance(onSignedOut)) 32 else 16)
            }
            val resolvedViewModel: DeleteAccountViewModel?
            if (((if ((changed and 0x180) == 0) dirty or 0x80 else dirty) and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
                resolvedViewModel = viewModel
            } else {
                composer.startDefaults()
                // As in ForgotPasswordScreen, a restart with composer.defaultsInvalid false reuses the passed
                // view model.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    resolvedViewModel = viewModel
                } else {
                    composer.startReplaceableGroup(1890788296)
                    val owner = composer.compose { LocalViewModelStoreOwner.current }
                        ?: throw IllegalStateException(
                            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner",
                        )
                    val hiltViewModelFactory = createHiltViewModelFactory(owner, composer)
                    composer.startReplaceableGroup(1729797275)
                    val defaultExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                    val created = composer.compose {
                        // A null key gives one DeleteAccountViewModel per owner.
                        viewModel(DeleteAccountViewModel::class.java, owner, null, hiltViewModelFactory, defaultExtras)
                    }
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    resolvedViewModel = created as DeleteAccountViewModel
                }
                composer.endDefaults()
                // The view model's state flow is collected as Compose state, so each new value
                // recomposes the content.
                val overview = composer.compose { resolvedViewModel!!.state.collectAsState() }
                composer.compose {
                    // The content is built from both callbacks, the collected state and the view
                    // model, and runs inside GradientScaffold.
                    GradientScaffold { ScreenContent(onSignedOut, overview, onBack, resolvedViewModel, 3).invoke(null, currentComposer, 0) }
                }
            }
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateScope { restartComposer, _ ->
                    AccountScreen(onBack, onSignedOut, resolvedViewModel, restartComposer as Composer, changed or 1)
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
            viewModel: TranscribeViewModel?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(842849518)
            val resolvedViewModel: TranscribeViewModel?
            if (((changed or (if (composer.changedInstance(item)) 4 else 2) or (if (composer.changedInstance(onConfirm)) 32 else 16) or 0x400)
                        and 0x493) == 1170 && composer.skipping
            ) {
                composer.skipToGroupEnd()
                resolvedViewModel = viewModel
            } else {
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    resolvedViewModel = viewModel
                } else {
                    // item.id goes to viewModel as the key, where the other screens pass
                    // null.
                    val itemId = item.id
                    composer.startReplaceableGroup(1890788296)
                    val owner = composer.compose { LocalViewModelStoreOwner.current }
                        ?: throw IllegalStateException(
                            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner",
                        )
                    val hiltViewModelFactory = createHiltViewModelFactory(owner, composer)
                    composer.startReplaceableGroup(1729797275)
                    val defaultExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                    val created = composer.compose {
                        viewModel(TranscribeViewModel::class.java, owner, itemId, hiltViewModelFactory, defaultExtras)
                    }
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    resolvedViewModel = created as TranscribeViewModel
                }
                composer.endDefaults()
                val uiState = composer.compose { resolvedViewModel!!.state.collectAsState() }
                composer.startReplaceGroup(765902834)
                var inProgressValue = composer.rememberedValue()
                val empty = Composer.Empty
                // inProgress is created once and survives recompositions; it starts false.
                if (inProgressValue === empty) {
                    inProgressValue = mutableStateOf(false)
                    composer.updateRememberedValue(inProgressValue)
                }
                val inProgress = inProgressValue as MutableState<Boolean>
                var dismissValue = composer.run { endReplaceGroup(); startReplaceGroup(765905552); rememberedValue() }
                if (dismissValue === empty) {
                    // Built once; dismiss requests are ignored after the transcribe button has
                    // been pressed.
                    dismissValue = { if (!inProgress.value) onDismiss() }
                    composer.updateRememberedValue(dismissValue)
                }
                val onDismissRequest = dismissValue as () -> Unit
                composer.endReplaceGroup()
                composer.compose {
                    ModalBottomSheet(
                        onDismissRequest, sheetState = rememberModalBottomSheetState(true),
                        containerColor = Palette.sheetBackground,
                    ) {
                        // The offered languages, the chosen one marked; transcribing starts with it.
                        val chosen = remember(uiState.value.language) { mutableStateOf(uiState.value.language) }
                        Column(Modifier.fillMaxWidth().padding(Dimens.sheetPadding), Arrangement.spacedBy(8.dp)) {
                            Text(item.title, color = Palette.textPrimary, fontSize = TextSizes.title, fontWeight = FontWeight.SemiBold)
                            for (code in uiState.value.languages) {
                                Row(
                                    Modifier.fillMaxWidth().clickable { chosen.value = code },
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // Comparison ignores case, so a code of "EN" matches a chosen
                                    // "en".
                                    RadioButton(code.equals(chosen.value, ignoreCase = true), { chosen.value = code })
                                    Text(code, color = Palette.textPrimary, fontSize = TextSizes.body)
                                }
                            }
                            // Setting inProgress before calling onConfirm both disables the button
                            // and blocks dismissal before any work starts.
                            Button(
                                onClick = {
                                    inProgress.value = true
                                    onConfirm(item, chosen.value)
                                },
                                Modifier.fillMaxWidth(),
                                enabled = !inProgress.value && !uiState.value.loading,
                            ) {
                                Text(stringResource(R.string.mine_transcribe))
                            }
                        }
                    }
                }
            }
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateScope { restartComposer, _ ->
                    MediaItemSheet(
                        item, onConfirm, onDismiss, resolvedViewModel, restartComposer as Composer, changed or 1,
                    )
                }
            }
        }

        @JvmStatic
        fun booleanValue(state: MutableState<*>): Boolean {
            // The cast throws when the value is null or not a Boolean.
            return state.value as Boolean
        }

        @JvmStatic
        internal fun resolveSelection(layout: SelectionLayout, boundary: (SelectableInfo, Int) -> TextRange): Selection {
            val status = layout.crossStatus
            val info = layout.currentInfo
            // Only CROSSED counts as crossed; COLLAPSED and NOT_CROSSED are treated alike.
            val crossed = status == CrossStatus.CROSSED
            // Both anchors come from the same boundary function, one per handle, so the selection
            // spans whole boundary ranges.
            return Selection(
                boundaryAnchor(info, crossed, true, boundary),
                boundaryAnchor(info, crossed, false, boundary),
                crossed,
            )
        }

        @JvmStatic
        internal fun adjustBoundary(
            layout: SelectionLayout,
            info: SelectableInfo,
            previous: Selection.AnchorInfo
        ): Selection.AnchorInfo {
            // Raw offsets are where the handles sit before any snapping to words.
            val end = info.rawEndHandleOffset
            val start = info.rawStartHandleOffset
            val isStartHandle = layout.isStartHandle
            val offset = if (isStartHandle) start else end
            val textLayout = info.textLayoutResult
            val previousOffset = info.rawPreviousHandleOffset
            // The line lookup is deferred and runs at most once, only on paths that need it;
            // LazyThreadSafetyMode.NONE means no locking.
            val currentLine = lazy(LazyThreadSafetyMode.NONE) { textLayout.multiParagraph.getLineForOffset(offset) }
            val otherOffset = if (isStartHandle) end else start
            // The anchor snapped to the word around offset (start or end by handle).
            val adjusted = lazy(LazyThreadSafetyMode.NONE) {
                textLayout.getWordBoundary(offset).let { info.anchorForOffset(if (isStartHandle) it.start else it.end) }
            }
            // An anchor from a different selectable always takes the adjusted result.
            if (info.selectableId != previous.selectableId) {
                return adjusted.value
            }
            // A handle that has not moved keeps its previous anchor unchanged.
            if (offset == previousOffset) {
                return previous
            }
            val previousLine = textLayout.multiParagraph.getLineForOffset(previousOffset)
            // Moving to another line snaps to the word around the new offset.
            if (currentLine.value != previousLine) {
                return adjusted.value
            }
            val anchorOffset = previous.offset
            val wordRange = textLayout.getWordBoundary(anchorOffset).packedValue
            // Crossed status comes from the raw offsets: start after end means crossed, equal
            // means collapsed.
            val crossedStatus =
                if (start < end) {
                    CrossStatus.NOT_CROSSED
                } else if (start > end) {
                    CrossStatus.CROSSED
                } else {
                    CrossStatus.COLLAPSED
                }
            // Snapping applies when there is no previous offset or the handle moved outward.
            // Example: a not-crossed start handle going from 10 to 7 moves outward; going from 10
            // to 12 falls through to a raw anchor.
            if (previousOffset == -1 ||
                offset != previousOffset &&
                (if (isStartHandle xor (crossedStatus == CrossStatus.CROSSED)) offset < previousOffset else offset > previousOffset)
            ) {
                // wordRange packs two offsets in its high and low 32 bits. When previous.offset
                // equals neither, the anchor is taken at the raw offset.
                if (anchorOffset != (wordRange shr 32).toInt() && anchorOffset != (wordRange and 0xffffffffL).toInt()) {
                    return info.anchorForOffset(offset)
                }
                return adjusted.value
            }
            // Moving inward on the same line keeps the anchor at the exact offset.
            return info.anchorForOffset(offset)
        }

        @JvmStatic
        internal fun boundaryAnchor(
            info: SelectableInfo,
            crossed: Boolean,
            isStart: Boolean,
            boundary: (SelectableInfo, Int) -> TextRange
        ): Selection.AnchorInfo {
            // TextRange.packedValue holds start in its high 32 bits and end in its low 32 bits.
            val range = boundary(info, if (isStart) info.rawStartHandleOffset else info.rawEndHandleOffset).packedValue
            val offset: Long =
                if (crossed xor isStart) {
                    range shr 32
                } else {
                    0xffffffffL and range
                }
            return info.anchorForOffset(offset.toInt())
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
            // A transform, when given, decides the text for every element, nulls included.
            if (transform != null) {
                builder.append(transform.invoke(element))
                return
            }
            if (element == null || element is CharSequence) {
                // StringBuilder appends a null CharSequence as the four letters "null".
                builder.append(element as CharSequence?)
                return
            }
            if (element is Char) {
                // Chars are appended directly rather than through toString.
                builder.append(element)
                return
            }
            builder.append(element.toString())
        }

        @JvmStatic
        suspend fun awaitClose(scope: ProducerScope<*>, block: () -> Unit) {
            // A ProducerScope is itself the Job of its coroutine, so this identity check passes
            // only when called directly inside the producer block.
            if (coroutineContext[Job] !== scope) {
                throw IllegalStateException("awaitClose() can only be invoked from the producer context")
            }
            try {
                // Suspends until the callback given to invokeOnClose resumes it. block sits in finally, so it
                // runs both after that resume and when the waiting coroutine is cancelled.
                suspendCancellableCoroutine<Unit> { continuation ->
                    scope.invokeOnClose { continuation.resume(Unit) }
                }
            } finally {
                // Runs exactly once, whether the channel closed or the wait was cancelled.
                block.invoke()
            }
        }

        @JvmStatic
        internal fun anchorAt(anchor: Selection.AnchorInfo, info: SelectableInfo, offset: Int): Selection.AnchorInfo {
            // The direction is read at the new offset, not taken from the old anchor.
            val direction = info.textLayoutResult.getBidiRunDirection(offset)
            val selectableId = anchor.selectableId
            // The new anchor keeps the old anchor's selectableId and takes its direction from the new offset.
            return Selection.AnchorInfo(direction, offset, selectableId)
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid element indexes run from 0 to size minus 1. Example: size 5 rejects 5.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkNotNullFromProvides(value: Any?) {
            if (value == null) {
                // Any null value throws NullPointerException.
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Position indexes may equal size. Example: size 5 accepts 5 and rejects 6.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked first. Example: (0, 6) with size 5 throws
            // IndexOutOfBoundsException.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                // Then order. Example: (2, 1) with size 5 throws IllegalArgumentException; (0, -1)
                // passes the bounds check and fails here.
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun addComposableDestination(
            builder: NavGraphBuilder,
            route: String,
            arguments: List<*>?,
            content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
            defaults: Int
        ) {
            // When bit 2 of defaults is set, arguments is ignored and the empty list is used.
            val resolvedArguments = if ((defaults and 2) != 0) emptyList<NamedNavArgument>() else arguments
            val provider = builder.provider
            // getNavigator fails if no ComposeNavigator is registered with the builder's provider.
            val navigator = provider.getNavigator(ComposeNavigator::class.java)
            // The route is set before arguments are added and before the destination joins the
            // graph.
            val destination = ComposeNavigator.Destination(navigator, content).also { it.route = route }
            // Each argument goes under its own name.
            for (argument in resolvedArguments as List<NamedNavArgument>) {
                val value = argument.argument
                destination.addArgument(argument.name, value)
            }
            builder.addDestination(destination)
        }

        /** Computes the 16-byte Poly1305 tag of [data] under a 32-byte [key]. */
        @JvmStatic
        fun computeMac(key: ByteArray, data: ByteArray): ByteArray {
            // Any key length other than 32 throws before any data is read.
            if (key.size != 32) {
                throw IllegalArgumentException("The key length in bytes must be 32.")
            }
            // The first 16 key bytes form r, clamped by these masks and split into five 26-bit
            // limbs; offsets 0, 3, 6, 9, 12 with shifts 0, 2, 4, 6, 8 align limb i at bit 26 times
            // i.
            val r0 = readUInt32LittleEndian(0, key) and 0x3ffffffL
            val r1 = (readUInt32LittleEndian(3, key) shr 2) and 0x3ffff03L
            val r2 = (readUInt32LittleEndian(6, key) shr 4) and 0x3ffc0ffL
            val r3 = (readUInt32LittleEndian(9, key) shr 6) and 0x3f03fffL
            val r4 = (readUInt32LittleEndian(12, key) shr 8) and 0xfffffL
            // Since 2 to the 130 is congruent to 5 modulo the prime, a product that spills past
            // the top limb wraps around multiplied by 5; these premultiplied values do that.
            val s1 = r1 * 5L
            val s2 = r2 * 5L
            val s3 = r3 * 5L
            val s4 = r4 * 5L
            // 17 bytes: up to 16 message bytes plus the appended 1.
            val block = ByteArray(17)
            var acc1 = 0L
            var acc2 = 0L
            var acc3 = 0L
            var acc4 = 0L
            var acc0 = 0L
            var offset = 0
            while (offset < data.size) {
                // Empty data skips the loop entirely, leaving the accumulator at zero, so the tag
                // is just the last 16 key bytes.
                var blockLength = min(16, data.size - offset)
                System.arraycopy(data, offset, block, 0, blockLength)
                // A full block gets its 1 at index 16, adding 2 to the 128 to the block's value.
                block[blockLength] = 1
                // A short block gets its 1 right after the data and zeros after it. Example: 5
                // bytes leave indexes 0 to 4 as data, 5 as 1, 6 to 16 as 0.
                if (blockLength != 16) {
                    blockLength++
                    Arrays.fill(block, blockLength, 17, 0.toByte())
                }
                // The block is added to the accumulator limb by limb, using the same offsets and
                // shifts as the key.
                val limb0 = acc0 + (readUInt32LittleEndian(0, block) and 0x3ffffffL)
                val limb1 = acc1 + ((readUInt32LittleEndian(3, block) shr 2) and 0x3ffffffL)
                val limb2 = acc2 + ((readUInt32LittleEndian(6, block) shr 4) and 0x3ffffffL)
                val limb3 = acc3 + ((readUInt32LittleEndian(9, block) shr 6) and 0x3ffffffL)
                // Byte 16 shifted by 24 lands at bit 128, since the top limb starts at bit 104.
                val limb4 = acc4 + (((readUInt32LittleEndian(12, block) shr 8) and 0x3ffffffL) or
                        (block[16].toInt() shl 24).toLong())
                // Multiplies the accumulator by r modulo the prime; each product carries its
                // overflow above 26 bits into the next.
                val prod0 = limb4 * s1 + (limb3 * s2 + (limb2 * s3 + (limb1 * s4 + limb0 * r0)))
                val prod1 = limb4 * s2 + (limb3 * s3 + (limb2 * s4 + (limb1 * r0 + limb0 * r1))) + (prod0 shr 26)
                val prod2 = limb4 * s3 + (limb3 * s4 + (limb2 * r0 + (limb1 * r1 + limb0 * r2))) + (prod1 shr 26)
                val prod3 = limb4 * s4 + (limb3 * r0 + (limb2 * r1 + (limb1 * r2 + limb0 * r3))) + (prod2 shr 26)
                val prod4 = limb4 * r0 + (limb3 * r1 + (limb2 * r2 + (limb1 * r3 + limb0 * r4))) + (prod3 shr 26)
                acc4 = prod4 and 0x3ffffffL
                // Overflow above the top limb is multiplied by 5 and folded back into limb 0.
                val folded = (prod4 shr 26) * 5L + (prod0 and 0x3ffffffL)
                offset += 16
                acc2 = prod2 and 0x3ffffffL
                acc3 = prod3 and 0x3ffffffL
                acc0 = folded and 0x3ffffffL
                acc1 = (prod1 and 0x3ffffffL) + (folded shr 26)
            }
            // After the last block, carries run once more through all limbs so each fits in 26
            // bits.
            val carry2 = acc2 + (acc1 shr 26)
            val norm2 = carry2 and 0x3ffffffL
            val carry3 = acc3 + (carry2 shr 26)
            val norm3 = carry3 and 0x3ffffffL
            val carry4 = acc4 + (carry3 shr 26)
            val norm4 = carry4 and 0x3ffffffL
            val carry0 = (carry4 shr 26) * 5L + acc0
            val norm0 = carry0 and 0x3ffffffL
            val norm1 = (acc1 and 0x3ffffffL) + (carry0 shr 26)
            // Adds 5 and subtracts 2 to the 130, computing h minus the prime, to see whether h
            // needs one more reduction.
            val reduced0 = norm0 + 5L
            val reduced1 = norm1 + (reduced0 shr 26)
            val reduced2 = norm2 + (reduced1 shr 26)
            val reduced3 = norm3 + (reduced2 shr 26)
            val reduced4 = norm4 + (reduced3 shr 26) - 67108864L
            // The sign bit spread over all 64 bits: all ones when h is below the prime, zero
            // otherwise.
            val select = reduced4 shr 63
            val keep = select.inv()
            // The mask picks between h and h minus the prime without a branch.
            val out1 = (norm1 and select) or (reduced1 and 0x3ffffffL and keep)
            val out2 = (norm2 and select) or (reduced2 and 0x3ffffffL and keep)
            val out3 = (norm3 and select) or (reduced3 and 0x3ffffffL and keep)
            // The limbs are repacked into four 32-bit words while the last 16 key bytes are added,
            // each carry passing into the next word.
            val word0 = readUInt32LittleEndian(16, key) +
                    (((norm0 and select) or (reduced0 and 0x3ffffffL and keep) or (out1 shl 26)) and 0xffffffffL)
            val word1 = readUInt32LittleEndian(20, key) +
                    (((out1 shr 6) or (out2 shl 20)) and 0xffffffffL) + (word0 shr 32)
            val word2 = readUInt32LittleEndian(24, key) +
                    (((out2 shr 12) or (out3 shl 14)) and 0xffffffffL) + (word1 shr 32)
            // The last word is masked so the addition wraps modulo 2 to the 128.
            val word3 = (readUInt32LittleEndian(28, key) +
                    (((out3 shr 18) or (((norm4 and select) or (reduced4 and keep)) shl 8)) and 0xffffffffL) +
                    (word2 shr 32)) and 0xffffffffL
            val mac = ByteArray(16)
            // The tag is written little-endian, one word per 4 bytes.
            writeLittleEndian32(mac, word0 and 0xffffffffL, 0)
            writeLittleEndian32(mac, word1 and 0xffffffffL, 4)
            writeLittleEndian32(mac, word2 and 0xffffffffL, 8)
            writeLittleEndian32(mac, word3, 12)
            return mac
        }

        @JvmStatic
        fun rectContains(rect: Rect, x: Float, y: Float): Boolean {
            val left = rect.left
            // All four edges count as inside. With rect.left and rect.top at 0 and rect.right and
            // rect.bottom at 10, the point (10, 10) is contained. A NaN coordinate fails every
            // comparison and counts as outside.
            if (x <= rect.right && left <= x) {
                val top = rect.top
                if (y <= rect.bottom && top <= y) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun copyResourceToFile(file: File, resources: Resources, resourceId: Int): Boolean {
            var stream: InputStream? = null
            try {
                // Resources.NotFoundException from openRawResource is not caught here and reaches
                // the caller.
                stream = resources.openRawResource(resourceId)
                return copyToFile(file, stream)
            } finally {
                // The stream is closed on every path, and an IOException from close is dropped so
                // it cannot replace the copy's result.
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
            // The returned previous policy is restored in finally, so disk writes are allowed only
            // for the duration of this copy.
            val policy = StrictMode.allowThreadDiskWrites()
            var output: FileOutputStream? = null
            try {
                // false truncates any existing content of the file.
                output = FileOutputStream(file, false)
                val buffer = ByteArray(1024)
                while (true) {
                    // Copies 1024 bytes at a time until read returns -1.
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                return true
            } catch (e: IOException) {
                // A failed copy is logged and reported as false rather than thrown.
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
                return false
            } finally {
                if (output != null) {
                    try {
                        output.close()
                    } catch (e: IOException) {
                    }
                }
                // Runs after the output is closed, on success and failure alike.
                StrictMode.setThreadPolicy(policy)
            }
        }
    }
}
