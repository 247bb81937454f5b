/*
 * Stateless static helpers: they name integer codes, test Tink's FIPS mode against Conscrypt, fold
 * values into hash codes, build strings, check argument ranges, drive Compose composer groups and
 * release resource handles. Only the two FIPS checks read global configuration.
 */
package app.ui3

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Log
import app.util.compose
import com.google.crypto.tink.config.internal.TinkFipsUtil
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Intrinsics

object WorkUtils {

    /**
     * Codes 1 to 6 have names; any other code, 0 included, returns the text "null", not a null
     * reference.
     */
    @JvmStatic
    fun networkTypeName(type: Int): String {
        return when (type) {
            1 -> "NOT_REQUIRED"
            2 -> "CONNECTED"
            3 -> "UNMETERED"
            4 -> "NOT_ROAMING"
            5 -> "METERED"
            6 -> "TEMPORARILY_UNMETERED"
            else -> "null"
        }
    }

    /**
     * Same scheme as networkTypeName: 1 gives "ENQUEUED", 6 gives "CANCELLED", anything else the
     * text "null".
     */
    @JvmStatic
    fun workStateName(state: Int): String {
        return when (state) {
            1 -> "ENQUEUED"
            2 -> "RUNNING"
            3 -> "SUCCEEDED"
            4 -> "FAILED"
            5 -> "BLOCKED"
            6 -> "CANCELLED"
            else -> "null"
        }
    }

    @JvmStatic
    fun isNotFipsBuild(ordinal: Int): Boolean {
        return !TinkFipsUtil.useOnlyFips()
    }

    /**
     * Outside FIPS-only mode the answer is always true; inside it, the answer is true only if
     * Conscrypt reports a BoringSSL FIPS build.
     */
    @JvmStatic
    fun isConscryptFipsBuild(ordinal: Int): Boolean {
        if (TinkFipsUtil.useOnlyFips()) {
            // Conscrypt is looked up reflectively because it may not be on the classpath
            val fipsBuild: Boolean = try {
                // A missing class or method, or a result that fails the Boolean cast, lands in the
                // catch and gives false.
                Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild")
                    .invoke(null) as Boolean
            } catch (_: Exception) {
                java.util.logging.Logger.getLogger(TinkFipsUtil::class.java.name).info("Conscrypt is not available or does not support checking for FIPS build.")
                false
            }
            if (!fipsBuild) {
                return false
            }
        }
        return true
    }

    /**
     * Codes 3, 4 and 6, which workStateName names SUCCEEDED, FAILED and CANCELLED, are terminal;
     * 1, 2 and 5 are not.
     */
    @JvmStatic
    fun isTerminalState(state: Int): Boolean {
        return state == 3 || state == 4 || state == 6
    }

    /**
     * Adds the value's hash to the accumulator, then multiplies, wrapping on Int overflow: hash 7,
     * accumulator 3, multiplier 31 give 310.
     */
    @JvmStatic
    fun hashFloat(value: Float, accumulator: Int, multiplier: Int): Int {
        return (value.hashCode() + accumulator) * multiplier
    }

    /**
     * Same step with the value last; Long's hash xors its high and low halves, so 1L and 1L shl 32
     * both hash to 1.
     */
    @JvmStatic
    fun hashLong(accumulator: Int, multiplier: Int, value: Long): Int {
        return (value.hashCode() + accumulator) * multiplier
    }

    /**
     * Boolean hashes are 1231 for true and 1237 for false, so accumulator 0 and multiplier 1
     * return one of those.
     */
    @JvmStatic
    fun hashBoolean(accumulator: Int, multiplier: Int, value: Boolean): Int {
        return (value.hashCode() + accumulator) * multiplier
    }

    @JvmStatic
    fun hashString(accumulator: Int, value: String, multiplier: Int): Int {
        return (value.hashCode() + accumulator) * multiplier
    }

    @JvmStatic
    fun hashObject(value: TextStyle, accumulator: Int, multiplier: Int): Int {
        return (value.hashCode() + accumulator) * multiplier
    }

    /**
     * Ends the current node or replace group according to flag, then opens a replace group under
     * key and returns the remembered value there; that new group stays open for the caller.
     */
    @JvmStatic
    fun readDependency(key: Int, composer: Composer, flag: Boolean): Any? {
        if (flag) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    @JvmStatic
    fun readStateName(composer: Composer, key: Int, resId: Int, resourceComposer: Composer, flag: Boolean): String {
        // The resource is read between startReplaceGroup(key) and the end call, on
        // resourceComposer rather than composer.
        composer.startReplaceGroup(key)
        val stringResource = resourceComposer.compose { stringResource(resId) }
        if (flag) composer.endNode() else composer.endReplaceGroup()
        return stringResource
    }

    /**
     * A null class throws NullPointerException; canonicalName is null for local and anonymous
     * classes and then appends as "null".
     */
    @JvmStatic
    fun appendClassName(cls: Class<*>?, stringBuilder: StringBuilder): String {
        stringBuilder.append(cls!!.canonicalName)
        return stringBuilder.toString()
    }

    @JvmStatic
    fun appendFloatChar(sb: StringBuilder, value: Float, suffix: Char): String {
        sb.append((value))
        sb.append((suffix))
        return sb.toString()
    }

    /**
     * 42 and '%' append "42%"; the returned text includes anything already in sb.
     */
    @JvmStatic
    fun appendIntChar(sb: StringBuilder, value: Int, suffix: Char): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun builderOfIntStrings(value: Int, prefix: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(value).append(suffix)
    }

    /**
     * Output order is prefix, first, middle, second, suffix: "[", ",", "]", 1, 2 builds "[1,2]".
     */
    @JvmStatic
    fun builderOfMixed(prefix: String, middle: String, suffix: String, first: Int, second: Int): StringBuilder {
        return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)
    }

    @JvmStatic
    fun builderOfStrings(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder {
        return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
    }

    /**
     * Zero stands for null here: it throws NullPointerException, and any other value returns.
     */
    @JvmStatic
    fun checkNotNull(value: Int) {
        if (value == 0) {
            Intrinsics.throwJavaNpe()
        }
    }

    /**
     * Checks run in order, and the first value not above zero throws IllegalArgumentException, so
     * later values go unchecked.
     */
    @JvmStatic
    fun checkPositiveInts(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        Assertions.checkArgument(first > 0)
        Assertions.checkArgument(second > 0)
        Assertions.checkArgument(third > 0)
        Assertions.checkArgument(fourth > 0)
        Assertions.checkArgument(fifth > 0)
    }

    /**
     * A null first throws before anything is set; a null second throws only after first was set on
     * composer.
     */
    @JvmStatic
    fun applyDependencies(key: Int, composer: Composer, first: ((Any?, Int) -> Unit)?, otherComposer: Composer, second: ((Any?) -> Unit)?) {
        Updater<Any?>(composer).set(key, first!!)
        Updater<Any?>(otherComposer).reconcile(second!!)
    }

    /**
     * Zero makes the parameter check fail with paramName in its exception message; a nonzero value
     * returns.
     */
    @JvmStatic
    fun throwIfNull(value: Int, paramName: String) {
        if (value == 0) {
            Intrinsics.checkNotNullParameter(null, paramName)
        }
    }

    @JvmStatic
    fun logStatus(value: Int, prefix: String, tag: String) {
        Log.w(tag, StringBuilder(prefix).append(value).toString())
    }

    /**
     * With equal keys, both null included, the second value wins.
     */
    @JvmStatic
    fun putIntEntries(firstValue: Int, map: HashMap<String?, Int?>, firstKey: String?, secondValue: Int, secondKey: String?) {
        map[firstKey] = firstValue
        map[secondKey] = secondValue
    }

    /**
     * The first matching is-check decides; anything AutoCloseable is closed in the first branch,
     * and exceptions from close() reach the caller.
     */
    @JvmStatic
    fun closeQuietly(closeable: AutoCloseable?) {
        if (closeable is AutoCloseable) {
            closeable.close()
        } else if (closeable is ExecutorService) {
            val executorService = closeable
            if (executorService !== ForkJoinPool.commonPool()) {
                var terminated = executorService.isTerminated
                if (!terminated) {
                    executorService.shutdown()
                    var shutdownNowCalled = false
                    var interrupted = false
                    while (!terminated) {
                        try {
                            // Waits in one-day steps until terminated; the first interrupt calls
                            // shutdownNow once, and waiting then continues.
                            terminated = executorService.awaitTermination(1L, TimeUnit.DAYS)
                        } catch (_: InterruptedException) {
                            if (!shutdownNowCalled) {
                                executorService.shutdownNow()
                                shutdownNowCalled = true
                            }
                            interrupted = true
                        }
                    }
                    if (interrupted) {
                        // Catching InterruptedException cleared the thread's interrupt flag, so it
                        // is set again before returning.
                        Thread.currentThread().interrupt()
                    }
                }
            }
        } else if (closeable is TypedArray) {
            (closeable).recycle()
        } else if (closeable is MediaMetadataRetriever) {
            (closeable).release()
        } else if (closeable is MediaDrm) {
            (closeable).release()
        } else {
            // Reached for null and for any type that none of the branches above accepts.
            throw IllegalArgumentException()
        }
    }

    @JvmStatic
    fun logConcatenated(prefix: String, suffix: String, tag: String) {
        Log.w(tag, StringBuilder(prefix).append(suffix).toString())
    }

    @JvmStatic
    fun appendAll(sb: StringBuilder, first: String, second: String, third: String, fourth: String) {
        sb.append(first)
        sb.append(second)
        sb.append(third)
        sb.append(fourth)
    }

    /**
     * Like checkPositiveInts but zero passes: (0, 1, 2, 3, -1) fails only on the fifth check.
     */
    @JvmStatic
    fun checkAllValid(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        Assertions.checkArgument(first >= 0)
        Assertions.checkArgument(second >= 0)
        Assertions.checkArgument(third >= 0)
        Assertions.checkArgument(fourth >= 0)
        Assertions.checkArgument(fifth >= 0)
    }
}
