/*
 * Gathers Compose building blocks for the preferences and learning-language screens, small
 * platform helpers for bundles, bitmaps, text views, durations, coroutine starts and UTF-8 sizing,
 * and an abstract SegmentFinder base. The file-wide suppression lets them reach internal library
 * members such as kotlin.createFailure, Result.Failure, CompletedExceptionally, unboxState and
 * LayoutWeightElement. LanguagePicker reads LearningViewModel state, derives the set of codes that
 * get the " [*]" marker and a sorted list of extra languages, then draws a two-column tile grid
 * and an optional dropdown. SettingsEditor compares the saved snapshot with the draft and passes
 * the result to SaveStatusRow. The only shared mutable state is the pair of top-level caches that
 * isCnGoogleDevice fills.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui3

import accountprefs.CurrentLevelOptions
import accountprefs.DailyGoalOptions
import accountprefs.FeedbackDetailOptions
import accountprefs.LearningLanguageOptions
import accountprefs.NativeLanguageOptions
import accountprefs.PreferencesScreenContent
import app.account.PreferencesState
import app.account.PreferencesViewModel
import accountprefs.PrivacyToggle
import accountprefs.TopicsPicker
import accountprefs.preferencesItems
import android.content.Context
import androidx.activity.BackEventCompat
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.outlined.Info
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.android.selection.SegmentFinder
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.core.os.ConfigurationCompat
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat
import androidx.media3.exoplayer.trackselection.BaseTrackSelection
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.Logger
import androidx.work.WorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.NetworkRequestCompat
import coil.decode.DecodeUtils
import coil.size.Scale
import coil.size.Size as CoilSize
import coil.util.toPx
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.icu.text.DecimalFormatSymbols
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.os.SystemClock
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.view.ActionMode
import android.widget.TextView
import android.window.BackEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dalvario.syrovio.android.R
import app.screens.VerifiedGate
import app.ui4.ProfileViewModel
import app.learning.TargetLanguage
import app.learning.LanguageCatalog
import app.remote.TranscriptionLanguageOption
import app.learning.LearningViewModel
import app.ui.theme.Dimens
import app.ui.theme.Palette
import ui.EmailGateActions
import app.ui.compose.GradientScaffold
import ui.SectionCard
import app.ui.prefs.optionBackground
import java.io.Serializable
import java.nio.charset.StandardCharsets
import java.text.Collator
import java.util.Locale
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.time.DurationUnit
import kotlin.time.convertDurationUnit
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import kotlin.math.roundToInt

/**
 * Stays null until isCnGoogleDevice first runs. After that it holds the package manager's answer
 * for the watch feature and is never queried again in this process.
 */
var watchFeatureCache: Boolean? = null

/**
 * Stays null until the first isCnGoogleDevice call. After that it holds the cached feature answer
 * that call returns, so the package manager is asked only once.
 */
var cnGoogleFeatureCache: Boolean? = null

/**
 * Small pill-shaped badge: a lock icon next to the localized pro label, both tinted with the
 * accent colour on the accent surface.
 */
@Composable
fun ProBadge() {
    // The clip comes before the background, so the background fills the circle shape. The padding
    // comes after it, so the coloured area extends around the icon and text.
    Row(
        modifier = Modifier.clip(CircleShape).background(Palette.accentSurface).padding(horizontal = 7.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(imageVector = Icons.Filled.Lock, contentDescription = null, modifier = Modifier.size(9.dp), tint = Palette.accent)
        Text(
            text = stringResource(R.string.account_prefs_pro_badge),
            color = Palette.accent,
            fontSize = 9.5.sp,
            fontWeight = FontWeight.ExtraBold,
        )
    }
}

/**
 * Bottom bar of the preferences editor. It shows an optional error line, a status label and a Save
 * pill. The flags come from SettingsEditor: unsaved is its computed hasChanges, enabled is
 * canSave(), and onSave is the view model's save.
 */
@Composable
fun SaveStatusRow(unsaved: Boolean, saved: Boolean, saving: Boolean, enabled: Boolean, statusText: String?, onSave: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().background(Palette.barBackground)
            .padding(horizontal = Dimens.screenPadding, vertical = 10.dp),
    ) {
        // The error line appears only when statusText is non-null. An empty string still takes up
        // a line with its bottom padding.
        if (statusText != null) {
            Text(text = statusText, modifier = Modifier.padding(bottom = 6.dp), color = Palette.error, fontSize = 11.sp)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The label checks saved before unsaved. With saved=true and unsaved=true it shows the
            // saved text. With both false it falls back to the all-saved text.
            val text = when {
                saved -> stringResource(R.string.account_prefs_status_saved)
                unsaved -> stringResource(R.string.account_prefs_status_unsaved)
                else -> stringResource(R.string.account_prefs_status_all_saved)
            }
            // The colour is chosen separately from the label: the link colour whenever unsaved is
            // true, the success colour when only saved is true, and the secondary text colour
            // otherwise.
            Text(
                text = text,
                color = if (unsaved) Palette.link else if (saved) Palette.success else Palette.textSecondary,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // Modifier.weight comes from RowScope here. This spacer takes all remaining width,
            // which pushes the Save pill to the end edge.
            Spacer(Modifier.weight(1f))
            // enabled drives both the grey translucent background and whether clicks are accepted.
            // Because clickable comes before padding, the whole padded pill is the touch target.
            Box(
                modifier = Modifier.height(38.dp).clip(CircleShape)
                    .background(if (enabled) Palette.primaryButton else Color.Black.copy(alpha = 0.12f))
                    .clickable(enabled = enabled) { onSave() }
                    .padding(horizontal = 18.dp),
                contentAlignment = Alignment.Center,
            ) {
                // While saving, a spinner replaces the button label. Clickability still depends
                // only on enabled, so the caller decides whether taps are blocked during a save.
                if (saving) {
                    CircularProgressIndicator(modifier = Modifier.size(16.dp), color = Color.White, strokeWidth = 2.dp)
                } else {
                    Text(
                        text = stringResource(R.string.account_prefs_save_changes_button),
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.ExtraBold,
                    )
                }
            }
        }
    }
}

/**
 * Fixed-height title bar with a leading icon button and a title. The caller's modifier is applied
 * first, and the fixed width, height and padding are chained after it.
 */
@Composable
fun TitleBarWithIcon(title: String, icon: ImageVector, iconContentDescription: String, onIconClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().height(52.dp).padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onIconClick) { Icon(imageVector = icon, contentDescription = iconContentDescription) }
        Text(text = title, color = Palette.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        // Fills the rest of the row, so the title stays next to the icon instead of being centred.
        Spacer(Modifier.weight(1f))
    }
}

/**
 * Wraps TopicsPicker in the shared titled section. The selected set and toggle callback are passed
 * through unchanged.
 */
@Composable
fun TopicsSection(selected: Set<String>, onToggle: (String) -> Unit) {
    SectionWithTitle(stringResource(R.string.account_prefs_topics_title)) { TopicsPicker(selected, onToggle) }
}

/**
 * Builds a Bundle by choosing a typed put method from each value's runtime type. Unsupported types
 * throw IllegalArgumentException naming the key, so a bad pair fails the whole call.
 */
fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
    // The pair count is used only as the initial capacity. Duplicate keys are not rejected: a
    // later pair simply overwrites the earlier entry.
    val bundle = Bundle(pairs.size)
    for ((key, value) in pairs) {
        // Branch order decides the storage type. Bundle is tested before Parcelable, and
        // CharSequence before Serializable, so a String is stored with putCharSequence. Every
        // array case runs before the general Serializable case.
        when (value) {
            // A null value still creates the key, stored as a null string, so containsKey reports
            // it.
            null -> bundle.putString(key, null)
            is Boolean -> bundle.putBoolean(key, value)
            is Byte -> bundle.putByte(key, value)
            is Char -> bundle.putChar(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Short -> bundle.putShort(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is BooleanArray -> bundle.putBooleanArray(key, value)
            is ByteArray -> bundle.putByteArray(key, value)
            is CharArray -> bundle.putCharArray(key, value)
            is DoubleArray -> bundle.putDoubleArray(key, value)
            is FloatArray -> bundle.putFloatArray(key, value)
            is IntArray -> bundle.putIntArray(key, value)
            is LongArray -> bundle.putLongArray(key, value)
            is ShortArray -> bundle.putShortArray(key, value)
            is Array<*> -> {
                // Every Array<*> has a component type on the JVM, so the non-null assertion holds.
                // The check uses the declared element class, not the runtime classes of the
                // elements.
                val componentType = value.javaClass.componentType!!
                @Suppress("UNCHECKED_CAST")
                when {
                    // Parcelable arrays are tested first, then String, then CharSequence. For
                    // example, an Array<String> becomes a string array, and an
                    // Array<StringBuilder> becomes a CharSequence array.
                    Parcelable::class.java.isAssignableFrom(componentType) ->
                        bundle.putParcelableArray(key, value as Array<Parcelable>)
                    String::class.java.isAssignableFrom(componentType) ->
                        bundle.putStringArray(key, value as Array<String>)
                    CharSequence::class.java.isAssignableFrom(componentType) ->
                        bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                    else -> {
                        // Other arrays are accepted only when the declared element type is
                        // Serializable. For example, arrayOf<Any>(1) has component type Object and
                        // throws, even though its element is serializable.
                        if (!Serializable::class.java.isAssignableFrom(componentType)) {
                            val canonicalName = componentType.canonicalName
                            throw IllegalArgumentException("Illegal value array type $canonicalName for key \"$key\"")
                        }
                        bundle.putSerializable(key, value)
                    }
                }
            }
            is Serializable -> bundle.putSerializable(key, value)
            is IBinder -> bundle.putBinder(key, value)
            is Size -> bundle.putSize(key, value)
            is SizeF -> bundle.putSizeF(key, value)
            else -> {
                // Reached for any value no branch above claims. The canonical name can be null for
                // anonymous or local classes, and the message then shows null.
                val canonicalName = value.javaClass.canonicalName
                throw IllegalArgumentException("Illegal value type $canonicalName for key \"$key\"")
            }
        }
    }
    return bundle
}

/**
 * Returns a Bitmap for a drawable at the size Coil requests. An existing bitmap is reused when its
 * config already matches the target and no rescale is needed. Otherwise the drawable is drawn into
 * a newly created bitmap.
 */
fun drawableToBitmap(drawable: Drawable, config: Bitmap.Config?, size: CoilSize, scale: Scale, allowInexactSize: Boolean): Bitmap {
    if (drawable is BitmapDrawable) {
        val bitmap = drawable.bitmap
        // The target config is the requested one, unless it is null or HARDWARE, in which case
        // ARGB_8888 is used. The reuse path is considered only when the bitmap's config equals
        // that target.
        if (bitmap.config == (if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888)) {
            if (allowInexactSize) {
                return bitmap
            }
            // When size equals Size.ORIGINAL, the bitmap's own width and height are the target, so the
            // multiplier depends only on the source and scale.
            val original = CoilSize.ORIGINAL
            // With Coil's scale rule, FIT takes the smaller of the width and height ratios and
            // FILL the larger. For example, a 200x100 bitmap with a 100x100 target gives 0.5 under
            // FIT but 1.0 under FILL, so only FILL reuses the bitmap.
            val multiplier = DecodeUtils.computeSizeMultiplier(
                bitmap.width,
                bitmap.height,
                if (size == original) bitmap.width else size.width.toPx(scale),
                if (size == original) bitmap.height else size.height.toPx(scale),
                scale,
            )
            // The bitmap is reused only when the multiplier is exactly 1.0. Any other ratio falls
            // through to the redraw below, even a tiny one.
            if (multiplier == 1.0) {
                return bitmap
            }
        }
    }
    // mutate gives this drawable its own state, so the setBounds calls below do not disturb other
    // drawables that share the same constant state.
    val mutated = drawable.mutate()
    val mutatedBitmap = (mutated as? BitmapDrawable)?.bitmap
    // Uses the bitmap's pixel width when the drawable wraps a bitmap, and the intrinsic width
    // otherwise. Drawables with no intrinsic size report -1.
    var width = mutatedBitmap?.width ?: mutated.intrinsicWidth
    // Drawables without an intrinsic size are rendered at 512px
    if (width <= 0) {
        width = 512
    }
    val intrinsicHeight = (mutated as? BitmapDrawable)?.bitmap?.height ?: mutated.intrinsicHeight
    // The height gets the same 512 fallback as the width, so the two sides are resolved
    // independently.
    val height = if (intrinsicHeight > 0) intrinsicHeight else 512
    val original = CoilSize.ORIGINAL
    // Worked case: a drawable with a 24x24 intrinsic size, a 96x96 target and FIT gives a
    // multiplier of 4.0, so a 96x96 bitmap is created. With Size.ORIGINAL the multiplier is 1.0.
    val multiplier = DecodeUtils.computeSizeMultiplier(
        width,
        height,
        if (size == original) width else size.width.toPx(scale),
        if (size == original) height else size.height.toPx(scale),
        scale,
    )
    // Rounding can make the two sides scale by slightly different amounts. Each side is rounded
    // separately from the same multiplier.
    val bitmapWidth = (width * multiplier).roundToInt()
    val bitmapHeight = (multiplier * height).roundToInt()
    // HARDWARE is swapped for ARGB_8888 because a software Canvas cannot draw into a hardware
    // bitmap.
    val result = Bitmap.createBitmap(
        bitmapWidth,
        bitmapHeight,
        if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config,
    )
    // The current bounds are saved first, because drawing needs the bounds stretched over the new
    // bitmap.
    val bounds = mutated.bounds
    val left = bounds.left
    val top = bounds.top
    val right = bounds.right
    val bottom = bounds.bottom
    // Drawing at 0,0 to the bitmap size makes the drawable fill the whole output bitmap.
    mutated.setBounds(0, 0, bitmapWidth, bitmapHeight)
    mutated.draw(Canvas(result))
    // Restores the bounds, so anyone still holding the mutated drawable sees its earlier layout.
    mutated.setBounds(left, top, right, bottom)
    return result
}

/**
 * Produces the boxed failure value that Kotlin's Result stores internally. throwOnFailure below
 * recognises it as a Result.Failure and rethrows its exception.
 */
fun createFailure(exception: Throwable): Any = kotlin.createFailure(exception)

/**
 * Describes the fallback choices for a media load error: one location with none excluded, and the
 * selection's track count with how many tracks are excluded right now.
 */
fun createFallbackOptions(trackSelection: BaseTrackSelection): LoadErrorHandlingPolicy.FallbackOptions {
    // A single timestamp is taken once, so every track is tested against the same moment.
    val nowMs = SystemClock.elapsedRealtime()
    val numberOfTracks = trackSelection.length()
    var numberOfExcludedTracks = 0
    for (i in 0 until numberOfTracks) {
        if (trackSelection.isTrackExcluded(i, nowMs)) {
            numberOfExcludedTracks++
        }
    }
    // Worked case: 4 tracks with track 2 excluded gives FallbackOptions(1, 0, 4, 1).
    return LoadErrorHandlingPolicy.FallbackOptions(1, 0, numberOfTracks, numberOfExcludedTracks)
}

/**
 * Builds a platform NetworkRequest from raw capability and transport ints and wraps it in
 * NetworkRequestCompat for WorkManager.
 */
internal fun createNetworkRequest(capabilities: IntArray, transports: IntArray): NetworkRequestCompat {
    val builder = NetworkRequest.Builder()
    for (capability in capabilities) {
        try {
            // A capability the builder rejects with IllegalArgumentException is logged and
            // skipped, so the remaining capabilities are still added.
            builder.addCapability(capability)
        } catch (e: IllegalArgumentException) {
            val logger = Logger.get()
            val tag = NetworkRequestCompat.TAG
            val message = "Ignoring adding capability '$capability'"
            // The logger writes the warning only when its level admits warnings.
            logger.warning(tag, message, e)
        }
    }
    for (transport in transports) {
        // Transports have no catch, so an exception from addTransportType propagates to the caller
        // and no request is built.
        builder.addTransportType(transport)
    }
    val request = builder.build()
    return NetworkRequestCompat(request)
}

// A default value matches when it equals the other one, also once wrapped in balanced outer parentheses
fun defaultValueEquals(current: String, other: String?): Boolean {
    // Covers equal strings, and also both being empty. An empty current with a non-empty other
    // returns false at the next check.
    if (current == other) {
        return true
    }
    if (current.isEmpty()) {
        return false
    }
    // Counts open parentheses while scanning. The count must return to zero only at the last
    // character, which means the whole string is one outer group.
    var openParentheses = 0
    for (index in current.indices) {
        val char = current[index]
        // A string that does not start with '(' cannot be a wrapped form, so it fails immediately.
        if (index == 0 && char != '(') {
            return false
        }
        if (char == '(') {
            openParentheses++
        } else if (char == ')') {
            openParentheses--
            if (openParentheses == 0 && index != current.length - 1) {
                return false
            }
        }
    }
    if (openParentheses == 0) {
        // Only one layer is stripped before trimming. "( 5 )" matches "5", but "((5))" compares
        // "(5)" against "5" and fails.
        return current.substring(1, current.length - 1).trim() == other
    }
    // Reached with unbalanced input such as "((5)", where the count ends above zero.
    return false
}

// Millisecond durations are stored shifted left with the low bit set
fun durationOfMillis(millis: Long): Long = (millis shl 1) + 1L

/**
 * Reference identity covers two nulls and the same instance. A null first argument with a non-null
 * second returns false, and equals is called only on a non-null first.
 */
fun equalsNullable(first: Any?, second: Any?): Boolean = first === second || first != null && first == second

/**
 * Collects the paint, direction heuristic, break strategy and hyphenation frequency of the view.
 * From API 28, TextViewCompat.getTextMetricsParams supplies the whole set.
 */
fun getTextMetricsParams(textView: TextView): PrecomputedTextCompat.Params {
    // The SDK level is read once here and reused by the branches below.
    val sdkInt = Build.VERSION.SDK_INT
    if (sdkInt >= 28) {
        // From API 28 the view's own metrics params are wrapped directly, and everything below is
        // skipped.
        return PrecomputedTextCompat.Params(textView.textMetricsParams)
    }
    // Copies the view's paint, so the params hold a snapshot rather than the live paint.
    val paint = TextPaint(textView.paint)
    // First-strong left-to-right is the starting heuristic. Every branch below either keeps it or
    // replaces it.
    var heuristic: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
    val breakStrategy = textView.breakStrategy
    val hyphenationFrequency = textView.hyphenationFrequency
    // Password fields always get left-to-right, whatever their layout or text direction.
    if (textView.transformationMethod is PasswordTransformationMethod) {
        heuristic = TextDirectionHeuristics.LTR
    } else if (sdkInt >= 28 && (textView.inputType and 0xf) == 3) {
        val digit = DecimalFormatSymbols.getInstance(textView.textLocale).digitStrings[0]
        val directionality = Character.getDirectionality(digit.codePointAt(0)).toInt()
        heuristic = if (directionality != 1 && directionality != 2) TextDirectionHeuristics.LTR else TextDirectionHeuristics.RTL
    } else {
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL. It is only consulted when the text
        // direction falls through to the default case.
        val isRtl = textView.layoutDirection == 1
        // Maps View text-direction constants to heuristics: 2 any-RTL, 3 LTR, 4 RTL, 5 locale, 6
        // first-strong LTR (kept as is), and 7 first-strong RTL.
        when (textView.textDirection) {
            2 -> heuristic = TextDirectionHeuristics.ANYRTL_LTR
            3 -> heuristic = TextDirectionHeuristics.LTR
            4 -> heuristic = TextDirectionHeuristics.RTL
            5 -> heuristic = TextDirectionHeuristics.LOCALE
            6 -> {}
            7 -> heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
            else -> if (isRtl) heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
        }
    }
    // The builder also receives the view's break strategy and hyphenation frequency, so the params
    // match how the view lays out text.
    return PrecomputedTextCompat.Params.Builder(paint).setTextDirection(heuristic).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).build()
}

/**
 * Maps a single-bit type flag to its bit position. For example, 8 gives 3 and 512 gives 9.
 * Combined flags such as 3, zero and higher bits throw.
 */
fun insetsTypeIndex(type: Int): Int = when (type) {
    1 -> 0
    2 -> 1
    4 -> 2
    8 -> 3
    16 -> 4
    32 -> 5
    64 -> 6
    128 -> 7
    256 -> 8
    512 -> 9
    else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
}

/**
 * Reports true only when the cached feature flag is set and the device runs API 30 or higher. Both
 * feature lookups are stored in the top-level caches on first use.
 */
fun isCnGoogleDevice(context: Context): Boolean {
    val packageManager = context.packageManager
    if (watchFeatureCache == null) {
        watchFeatureCache = packageManager.hasSystemFeature("android.hardware.type.watch")
    }
    if (cnGoogleFeatureCache == null) {
        cnGoogleFeatureCache = context.packageManager.hasSystemFeature("cn.google")
    }
    // The cached value is non-null here, because the block above fills it on the first call.
    return cnGoogleFeatureCache!! && Build.VERSION.SDK_INT >= 30
}

/**
 * The comparison is exact and case-sensitive. Only "GET" and "HEAD" return false, so "get" returns
 * true.
 */
fun permitsRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"

/**
 * Sets the distance from the view's top to its first baseline. Negative input throws. Before API
 * 28 the distance is emulated with top padding.
 */
fun setFirstBaselineToTopHeight(view: TextView, firstBaselineToTopHeight: Int) {
    if (firstBaselineToTopHeight < 0) {
        throw IllegalArgumentException()
    }
    if (Build.VERSION.SDK_INT >= 28) {
        view.firstBaselineToTopHeight = firstBaselineToTopHeight
        return
    }
    val fontMetrics = view.paint.fontMetricsInt
    // includeFontPadding picks the top metric or the ascent. Both are negative values measured
    // upward from the baseline.
    val fontMetricsTop = if (view.includeFontPadding) fontMetrics.top else fontMetrics.ascent
    // Padding is changed only when the request exceeds the font's own top extent. For example,
    // with top -20 and a request of 30, the top padding becomes 10. A request of 15 leaves the
    // padding unchanged.
    if (firstBaselineToTopHeight > Math.abs(fontMetricsTop)) {
        view.setPadding(view.paddingLeft, firstBaselineToTopHeight + fontMetricsTop, view.paddingRight, view.paddingBottom)
    }
}

/**
 * Sets the distance from the last baseline to the bottom through bottom padding only, on every API
 * level. Negative input throws.
 */
fun setLastBaselineToBottomHeight(view: TextView, lastBaselineToBottomHeight: Int) {
    if (lastBaselineToBottomHeight < 0) {
        throw IllegalArgumentException()
    }
    val fontMetrics = view.paint.fontMetricsInt
    val fontMetricsBottom = if (view.includeFontPadding) fontMetrics.bottom else fontMetrics.descent
    // Worked case: a bottom metric of 5 with a request of 12 sets the bottom padding to 7.
    // Requests of 5 or less keep the current padding.
    if (lastBaselineToBottomHeight > Math.abs(fontMetricsBottom)) {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, lastBaselineToBottomHeight - fontMetricsBottom)
    }
}

/**
 * Makes each line span lineHeight pixels by adding the difference from the font's recommended line
 * spacing as extra spacing, with the multiplier fixed at 1.
 */
fun setLineHeight(view: TextView, lineHeight: Int) {
    if (lineHeight < 0) {
        throw IllegalArgumentException()
    }
    val fontHeight = view.paint.getFontMetricsInt(null)
    // For example, a font height of 20 and a lineHeight of 28 add 8 pixels. A smaller lineHeight
    // adds negative spacing. An equal value leaves the existing spacing untouched.
    if (lineHeight != fontHeight) {
        view.setLineSpacing((lineHeight - fontHeight).toFloat(), 1.0f)
    }
}

/**
 * Runs block at once on the caller's stack. A throw from block is wrapped into
 * CompletedExceptionally instead of escaping, so it reaches makeCompletingOnce like any other result.
 */
internal fun startUndispatched(coroutine: ScopeCoroutine<*>, receiver: ScopeCoroutine<*>, block: (Any?, Any?) -> Any?): Any? {
    // block receives the receiver first and the coroutine as its completion. A non-suspended
    // return value becomes the coroutine's completion result.
    val result: Any? = try {
        block(receiver, coroutine)
    } catch (e: Throwable) {
        // The false flag leaves the exception unhandled, so job completion still treats it as a
        // failure to report.
        CompletedExceptionally(e, false)
    }
    // If block suspended, the caller gets COROUTINE_SUSPENDED and nothing is passed to
    // makeCompletingOnce.
    var outcome: Any? = COROUTINE_SUSPENDED
    if (result !== COROUTINE_SUSPENDED) {
        val state = coroutine.makeCompletingOnce(result)
        // When makeCompletingOnce hands back COMPLETING_WAITING_CHILDREN, the outcome stays
        // COROUTINE_SUSPENDED. A CompletedExceptionally state rethrows its cause, and any other
        // state goes through unboxState.
        if (state !== COMPLETING_WAITING_CHILDREN) {
            if (state is CompletedExceptionally) {
                throw state.cause
            }
            // unboxState strips the wrapper the job uses for incomplete states, so the caller gets
            // the plain result value.
            outcome = state.unboxState()
        }
    }
    return outcome
}

/**
 * Rethrows the exception held in Kotlin's internal Result failure box. Any other value, including
 * null, returns normally.
 */
fun throwOnFailure(value: Any?) {
    if (value is Result.Failure) {
        throw value.exception
    }
}

/**
 * Encodes a value in a unit into Kotlin's packed Duration representation. Values that fit in the
 * nanosecond range are stored as nanoseconds shifted left with the low bit clear. Larger ones are
 * stored as milliseconds through durationOfMillis.
 */
internal fun toDuration(value: Long, unit: DurationUnit): Long {
    val nanoseconds = DurationUnit.NANOSECONDS
    // TimeUnit.convert truncates. For SECONDS the bound comes out at 4611686018, so 10 seconds is
    // stored as 10000000000 shl 1.
    val maxInUnit = unit.timeUnit.convert(4611686018426999999L, nanoseconds.timeUnit)
    if (-maxInUnit <= value && value <= maxInUnit) {
        return nanoseconds.timeUnit.convert(value, unit.timeUnit) shl 1
    }
    // Out-of-range values are converted to milliseconds and clamped to the bounds shown, so huge
    // inputs saturate instead of overflowing the shift in durationOfMillis.
    return durationOfMillis(
        convertDurationUnit(value, unit, DurationUnit.MILLISECONDS).coerceIn(-4611686018427387903L, 4611686018427387903L),
    )
}

/**
 * One selectable tile for a featured language, drawn as a row in compact mode and a centred column
 * otherwise. lacksStudioScoring appends the " [*]" marker that CloudlessFootnote explains.
 */
@Composable
fun LanguageTile(language: TargetLanguage, selected: Boolean, lacksStudioScoring: Boolean, compact: Boolean, onClick: () -> Unit) {
    val label = language.name + if (lacksStudioScoring) " [*]" else ""
    if (compact) {
        // fillMaxHeight lets the tile stretch to the row's intrinsic height set by LanguagePicker,
        // so paired tiles match. optionBackground comes before clickable, so the highlight covers
        // the whole touch area.
        Row(
            modifier = Modifier.fillMaxWidth().fillMaxHeight().optionBackground(selected)
                .clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = language.flag, fontSize = 19.sp)
            Column {
                Text(text = label, color = Palette.textPrimary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                Text(text = language.native, color = Palette.textSecondary, fontSize = 10.5.sp)
            }
        }
    } else {
        Column(
            modifier = Modifier.fillMaxWidth().fillMaxHeight().optionBackground(selected)
                .clickable(onClick = onClick).padding(vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = language.flag, fontSize = 28.sp)
            Text(text = label, color = Palette.textPrimary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
            Text(text = language.native, color = Palette.textSecondary, fontSize = 10.5.sp)
        }
    }
}

fun wrapCustomSelectionActionModeCallback(callback: ActionMode.Callback?, textView: TextView): ActionMode.Callback? {
    // Wraps only on API 27 and below, and never a callback that is already wrapped, so repeated
    // calls do not nest wrappers. A null callback passes through.
    if (Build.VERSION.SDK_INT <= 27 && callback != null) {
        return TextViewCompat.wrapCustomSelectionActionModeCallback(textView, callback)
    }
    return callback
}

@Composable
fun PrivacySection(enabled: Boolean, onChange: (Boolean) -> Unit) {
    SectionWithTitle(stringResource(R.string.account_prefs_privacy_title)) { PrivacyToggle(enabled, onChange) }
}

/**
 * Mixes a hash by multiplying, rotating left by 15 and multiplying again. Each product is computed
 * in Long and truncated with toInt, which keeps the low 32 bits, the same as Int overflow.
 */
fun smearHash(hashCode: Int): Int = (Integer.rotateLeft((hashCode * -862048943L).toInt(), 15) * 461845907L).toInt()

/**
 * Counts UTF-8 bytes without encoding in the common case. It starts from the UTF-16 length and
 * adds one extra for each two-byte character and two for each three-byte character or surrogate
 * pair. Worked case: "aé€" gives 3 + 1 + 2 = 6.
 */
fun utf8EncodedLength(sequence: String): Int {
    val utf16Length = sequence.length
    var extra = 0
    var index = 0
    // Skips the ASCII prefix, since those characters cost exactly one byte each, already counted
    // in utf16Length.
    while (index < utf16Length && sequence[index] < '\u0080') {
        index++
    }
    var utf8Length = utf16Length
    while (index < utf16Length) {
        val char = sequence[index]
        if (char < '\u0800') {
            // (127 - code) ushr 31 is 1 exactly when code is above 127. Characters below 0x80
            // therefore add nothing and those up to 0x7FF add one.
            utf8Length += (127 - char.code) ushr 31
            index++
            continue
        }
        // After the first character at or above 0x800, the rest of the string is counted in this
        // inner loop, and the outer loop stops at the break below.
        try {
            val length = sequence.length
            while (index < length) {
                val current = sequence[index]
                if (current < '\u0800') {
                    extra += (127 - current.code) ushr 31
                } else {
                    extra += 2
                    // A valid pair adds 2 extra bytes while consuming two UTF-16 units, giving 4
                    // bytes in total. The index++ skips the low surrogate.
                    if (current >= '\ud800' && current <= '\udfff') {
                        // codePointAt returns the lone unit itself for an unpaired surrogate,
                        // which is below 65536 and triggers the throw.
                        if (Character.codePointAt(sequence, index) < 65536) {
                            throw IllegalArgumentException("Unpaired surrogate at index $index of $length")
                        }
                        index++
                    }
                }
                index++
            }
        } catch (e: IllegalArgumentException) {
            // On an unpaired surrogate the length comes from a real UTF-8 encode, which
            // substitutes replacement bytes for the bad unit.
            return sequence.toByteArray(StandardCharsets.UTF_8).size
        }
        utf8Length += extra
        break
    }
    // The Int sum can wrap past Int.MAX_VALUE into a negative number. Adding 2^32 in the message
    // shows the true length.
    if (utf8Length < utf16Length) {
        throw IllegalArgumentException("UTF-8 length does not fit in int: ${utf8Length + 4294967296L}")
    }
    return utf8Length
}

/**
 * Density 1 with font scale 1 makes 1.dp and 1.sp each equal one pixel.
 */
fun defaultScaleFactor(): Density = Density(1.0f, 1.0f)

/**
 * Shows content only for a profile whose email is verified. A missing profile shows a spinner and
 * triggers a sync. An unverified email shows either the full-screen gate or the inline header.
 */
@Composable
fun EmailGate(
    onBack: (() -> Unit)? = null,
    fullScreen: Boolean = true,
    viewModel: ProfileViewModel = hiltViewModel(),
    content: @Composable () -> Unit,
) {
    val profileState = viewModel.uiState.collectAsState()
    val profileMissing = profileState.value == null
    // Keyed on whether the profile is missing, so the effect runs on first composition and again
    // whenever the profile disappears. The inner check skips the sync when a profile is present.
    LaunchedEffect(profileMissing) { if (profileState.value == null) viewModel.userStore.syncProfile() }
    // emailVerified is read through a null-safe call, so a missing profile lands in the null
    // branch.
    when (profileState.value?.emailVerified) {
        true -> content()
        // fullScreen chooses between a whole scaffolded screen and an inline header that scrolls
        // by itself.
        false -> if (fullScreen) {
            GradientScaffold { VerifiedGate(profileState.value?.email ?: "", onBack, { }, null) }
        } else {
            EmailVerifyHeader(
                profileState.value?.email ?: "",
                Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp).padding(bottom = 24.dp),
            )
        }
        // Loading layout: it fills the screen in full-screen mode, or takes the full width with
        // vertical padding inline.
        null -> Box(
            modifier = if (fullScreen) Modifier.fillMaxSize() else Modifier.fillMaxWidth().padding(vertical = 48.dp),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(color = Palette.link)
        }
    }
}

/**
 * Centred error message with a tappable retry label. It takes weight 1 inside a parent Row or
 * Column, built from LayoutWeightElement directly so no scope receiver is needed.
 */
@Composable
fun ErrorWithRetry(message: String, onRetry: () -> Unit) {
    Column(
        modifier = LayoutWeightElement(1f, true).fillMaxWidth().padding(Dimens.screenPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = message, color = Palette.textSecondary, fontSize = 12.sp, textAlign = TextAlign.Center)
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.account_prefs_try_again),
            modifier = Modifier.clickable { onRetry() },
            color = Palette.link,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Wraps FeedbackDetailOptions in a titled section. The whole PreferencesState goes in and the
 * updated state comes back through onChange.
 */
@Composable
fun FeedbackDetailSection(state: PreferencesState, onChange: (PreferencesState) -> Unit) {
    SectionWithTitle(stringResource(R.string.account_prefs_feedback_detail_title)) { FeedbackDetailOptions(state, onChange) }
}

/**
 * Inline form of the verification prompt: a title, the sent-code line and the email address,
 * followed by the shared gate actions. The caller supplies scrolling and padding through modifier.
 */
@Composable
fun EmailVerifyHeader(email: String, modifier: Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(
            text = stringResource(R.string.email_gate_title),
            color = Palette.textPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Text(
            text = stringResource(R.string.auth_verify_sent_code_to),
            modifier = Modifier.padding(top = 10.dp),
            color = Palette.textSecondary,
            fontSize = 13.sp,
        )
        Text(
            text = email,
            modifier = Modifier.padding(bottom = 16.dp),
            color = Palette.textPrimary,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
        )
        EmailGateActions({ }, false)
    }
}

/**
 * Wraps DailyGoalOptions in a titled section, passing the current minutes and the selection
 * callback through.
 */
@Composable
fun DailyGoalSection(minutes: Int, onSelect: (Int) -> Unit) {
    SectionWithTitle(stringResource(R.string.account_prefs_daily_goal_title)) { DailyGoalOptions(minutes, onSelect) }
}

/**
 * Note explaining the " [*]" marker. LanguagePicker shows it only when the selected code is in its
 * cloudless set.
 */
@Composable
fun CloudlessFootnote() {
    Text(
        text = stringResource(R.string.language_scoring_cloudless_footnote),
        color = Palette.textSecondary,
        fontSize = 11.sp,
    )
}

/**
 * Learning-language chooser. Featured catalog languages appear as tiles two per row, followed by
 * an "other" tile. Choosing it, or holding an unsupported code, reveals a dropdown of the
 * remaining server languages. Every choice goes to onSelect as a code.
 */
@Composable
fun LanguagePicker(
    selectedCode: String?,
    onSelect: (String) -> Unit,
    compact: Boolean,
    modifier: Modifier = Modifier,
    viewModel: LearningViewModel = hiltViewModel(),
) {
    val uiState = viewModel.uiState.collectAsState()
    // Uses the configuration's first locale and falls back to the JVM default when the list is
    // empty. The locale drives display names and sort order.
    val locale = ConfigurationCompat.getLocales(LocalConfiguration.current).get(0) ?: Locale.getDefault()
    // True when a code is selected that LanguageCatalog does not list as supported. A null
    // selection is never an other code.
    val isOtherCode = selectedCode != null && !LanguageCatalog.isLanguageSupported(selectedCode)
    // Seeded from isOtherCode on first composition only, so later changes to selectedCode do not
    // reset it.
    var otherExpanded by remember { mutableStateOf(isOtherCode) }
    // An unsupported selection always keeps the dropdown visible, whatever the expanded flag says.
    val showOther = otherExpanded || isOtherCode
    // Rebuilt only when the language list changes. Codes in this set get the " [*]" marker and the
    // footnote; the flag is on the server's entries, which the repository keeps once loaded.
    val cloudlessCodes = remember(uiState.value.languages) {
        viewModel.repository.cachedLanguages.orEmpty().filter { it.lacksStudioGradeScoring }.map { it.code }.toSet()
    }
    // Holds only languages the catalog does not support, labelled with names for the current
    // locale and sorted with that locale's Collator, so the order follows local alphabet rules.
    val otherOptions = remember(uiState.value.languages, locale) {
        uiState.value.languages
            .filter { !LanguageCatalog.isLanguageSupported(it.code) }
            .map { TranscriptionLanguageOption(it.code, LanguageCatalog.getLanguageDisplayName(it.code, locale), it.code in cloudlessCodes) }
            .sortedWith(compareBy(Collator.getInstance(locale)) { it.label })
    }
    // Non-null only when the selected code is one of the dropdown's options.
    val selectedOption = otherOptions.firstOrNull { it.tag == selectedCode }
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Featured languages two per row, followed by the "other" tile
            for (row in (LanguageCatalog.LANGUAGES + null).chunked(2)) {
                // IntrinsicSize.Min gives the row the taller tile's height, and the tiles'
                // fillMaxHeight then matches both tiles to it.
                Row(modifier = Modifier.height(IntrinsicSize.Min), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (language in row) {
                        Column(modifier = Modifier.weight(1f).fillMaxHeight()) {
                            if (language != null) {
                                LanguageTile(
                                    language = language,
                                    selected = selectedCode == language.code,
                                    lacksStudioScoring = language.code in cloudlessCodes,
                                    compact = compact,
                                    onClick = { onSelect(language.code) },
                                )
                            } else {
                                OtherLanguageTile(
                                    selected = isOtherCode,
                                    compact = compact,
                                    onClick = { if (!isOtherCode) otherExpanded = !otherExpanded },
                                )
                            }
                        }
                    }
                    // A lone last tile keeps half the width. For example, four featured languages
                    // plus the other tile leave the other tile alone on the third row.
                    if (row.size == 1) {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
        if (showOther) {
            // Label order: the matching option with its marker, then a display name built from the
            // unsupported code, then a loading or placeholder string.
            val label = if (selectedOption != null) {
                selectedOption.label + if (selectedOption.lacksStudioGradeScoring) " [*]" else ""
            } else if (isOtherCode) {
                LanguageCatalog.getLanguageDisplayName(selectedCode!!, locale)
            } else {
                stringResource(
                    if (uiState.value.loading) R.string.library_spoken_language_loading else R.string.learning_language_placeholder,
                )
            }
            // The label is drawn as a placeholder unless an unsupported code is selected. The
            // dropdown opens only once the language list is non-empty.
            LanguageDropdown(label, !isOtherCode, uiState.value.languages.isNotEmpty(), otherOptions, onSelect)
            // After a failed load an error line with a retry link appears. The link calls the view
            // model's refresh.
            if (uiState.value.failed) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.library_spoken_language_error),
                        color = Palette.error,
                        fontSize = 11.sp,
                    )
                    Text(
                        text = stringResource(R.string.library_retry),
                        modifier = Modifier.clickable { viewModel.refresh() },
                        color = Palette.link,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }
        if (isOtherCode) {
            NoContentState()
        }
        // The footnote follows the selection, so it appears for a marked code whether it was
        // picked from a tile or from the dropdown.
        if (selectedCode != null && selectedCode in cloudlessCodes) {
            CloudlessFootnote()
        }
    }
}

/**
 * Wraps LearningLanguageOptions in a titled section. A null code means nothing is selected yet.
 */
@Composable
fun LearningLanguageSection(languageCode: String?, onSelect: (String) -> Unit) {
    SectionWithTitle(stringResource(R.string.account_prefs_learning_language_title)) { LearningLanguageOptions(languageCode, onSelect) }
}

/**
 * Wraps CurrentLevelOptions in a titled section, passing the level string and callback through.
 */
@Composable
fun CurrentLevelSection(level: String?, onSelect: (String) -> Unit) {
    SectionWithTitle(stringResource(R.string.account_prefs_current_level_title)) { CurrentLevelOptions(level, onSelect) }
}

/**
 * Centred spinner that takes weight 1 in its parent column, built the same way as ErrorWithRetry.
 */
@Composable
fun ProgressPlaceholder() {
    Box(modifier = LayoutWeightElement(1f, true).fillMaxWidth(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = Palette.link)
    }
}

/**
 * Wraps NativeLanguageOptions in a titled section under the onboarding title string.
 */
@Composable
fun NativeLanguageSection(languageCode: String?, onSelect: (String) -> Unit) {
    SectionWithTitle(stringResource(R.string.onboarding_native_language_title)) { NativeLanguageOptions(languageCode, onSelect) }
}

/**
 * Copies a platform back event into BackEventCompat field by field.
 */
fun toBackEventCompat(event: BackEvent): BackEventCompat {
    val touchX = event.touchX
    val touchY = event.touchY
    val progress = event.progress
    val swipeEdge = event.swipeEdge
    // The frame time is read only on API 36 and above. Older events carry 0.
    val frameTimeMillis = if (Build.VERSION.SDK_INT >= 36) BackEventCompat(event).frameTimeMillis else 0L
    return BackEventCompat(touchX, touchY, progress, swipeEdge, frameTimeMillis)
}

/**
 * Info banner shown under the picker when an unsupported language is selected.
 */
@Composable
fun NoContentState() {
    Row(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(Palette.accentSurface)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Icon(imageVector = Icons.Outlined.Info, contentDescription = null, modifier = Modifier.size(16.dp), tint = Palette.accent)
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                text = stringResource(R.string.learning_language_no_content_title),
                color = Palette.textPrimary,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
            )
            Text(
                text = stringResource(R.string.learning_language_no_content_body),
                color = Palette.textPrimary,
                fontSize = 11.sp,
            )
        }
    }
}

/**
 * Companion to LanguageTile for the other choice. It uses the same modifiers and sizes, so it
 * lines up with the featured tiles in both modes.
 */
@Composable
fun OtherLanguageTile(selected: Boolean, compact: Boolean, onClick: () -> Unit) {
    val label = stringResource(R.string.learning_language_other)
    if (compact) {
        Row(
            modifier = Modifier.fillMaxWidth().fillMaxHeight().optionBackground(selected)
                .clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = "\ud83c\udf10", fontSize = 19.sp)
            Text(text = label, color = Palette.textPrimary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
        }
    } else {
        Column(
            modifier = Modifier.fillMaxWidth().fillMaxHeight().optionBackground(selected)
                .clickable(onClick = onClick).padding(vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = "\ud83c\udf10", fontSize = 28.sp)
            Text(text = label, color = Palette.textPrimary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

/**
 * Dropdown field listing the extra languages. A tap opens the menu when enabled. Choosing an item
 * closes the menu and then passes the option's tag to onSelect.
 */
@Composable
fun LanguageDropdown(label: String, isPlaceholder: Boolean, enabled: Boolean, options: List<TranscriptionLanguageOption>, onSelect: (String) -> Unit) {
    // The open state is local to this composable, so it resets whenever the composable leaves the
    // composition.
    var expanded by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(Dimens.radiusMedium)
    Column {
        Row(
            modifier = Modifier.fillMaxWidth().clip(shape).background(Color.White).border(1.dp, Palette.border, shape)
                .clickable(enabled = enabled) { expanded = true }
                .padding(horizontal = 14.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) with a single line and an ellipsis keeps long names from pushing the
            // arrow icon out of the row.
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = if (isPlaceholder) Palette.textSecondary else Palette.textPrimary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null, modifier = Modifier.size(16.dp), tint = Palette.textSecondary)
        }
        // Placed in the same Column as the field row, so the menu anchors to this block. A dismiss
        // only closes it and selects nothing.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            for (option in options) {
                DropdownMenuItem(
                    text = { Text(option.label + if (option.lacksStudioGradeScoring) " [*]" else "") },
                    onClick = {
                        expanded = false
                        onSelect(option.tag)
                    },
                )
            }
        }
    }
}

/**
 * Shared wrapper behind every section helper here. It forwards the title and content to
 * SectionCard.
 */
@Composable
fun SectionWithTitle(title: String, content: @Composable () -> Unit) {
    SectionCard(title, content)
}

/**
 * Preferences editing screen: a weighted list of preference items above the save bar. The bar's
 * unsaved flag comes from comparing the saved snapshot with the current draft.
 */
@Composable
fun SettingsEditor(state: PreferencesState, viewModel: PreferencesViewModel) {
    // The weight lets the list take the leftover height, which keeps the save bar pinned below it.
    LazyColumn(
        modifier = LayoutWeightElement(1f, true).fillMaxWidth(),
        contentPadding = PaddingValues(Dimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(22.dp),
    ) {
        preferencesItems(state, viewModel)
    }
    val savedSnapshot = viewModel.savedSnapshot
    // Both sides go through PreferencesViewModel.comparable before comparing. Without a saved
    // snapshot, nothing counts as changed.
    val hasChanges = if (savedSnapshot != null) {
        PreferencesViewModel.comparable(savedSnapshot) != PreferencesViewModel.comparable(viewModel.draft.value)
    } else {
        false
    }
    SaveStatusRow(hasChanges, state.saved, state.saving, viewModel.canSave(), state.statusMessage, viewModel::save)
}

/**
 * Loads the preferences once on first composition and renders the screen content from the
 * collected state. onBack is passed through to the content.
 */
@Composable
fun BackHandlerScreen(onBack: () -> Unit, viewModel: PreferencesViewModel = hiltViewModel()) {
    val screenState = viewModel.screenState.collectAsState()
    // The Unit key makes the effect run once per entry into the composition, not on every state
    // change.
    LaunchedEffect(Unit) { viewModel.load() }
    GradientScaffold { PreferencesScreenContent(onBack, viewModel, screenState.value) }
}

/**
 * Builds the four SegmentFinder queries from two abstract boundary lookups. The start and end
 * variants differ in whether the outermost boundary may be returned.
 */
abstract class ComposeHelpers : SegmentFinder {

    /**
     * Works only when the concrete class is also a WorkManagerImpl; otherwise the cast throws
     * ClassCastException. The single work item is wrapped in a one-element list.
     */
    fun enqueueUniqueWork(uniqueWorkName: String, existingWorkPolicy: ExistingWorkPolicy, work: WorkRequest) {
        WorkContinuationImpl(this as WorkManagerImpl, uniqueWorkName, existingWorkPolicy, listOf(work)).enqueue()
    }

    /**
     * Returns the boundary before offset only when another boundary precedes it, so the first
     * boundary is never returned. With boundaries at 0, 5 and 10, c(7) is 5, but c(3) is -1
     * because nothing comes before 0. (c is previousEndBoundary, d nextStartBoundary.)
     */
    override fun previousEndBoundary(offset: Int): Int {
        val boundary = precedingBoundary(offset)
        if (boundary == -1) {
            return -1
        }
        if (precedingBoundary(boundary) == -1) {
            return -1
        }
        return boundary
    }

    /**
     * Mirror of previousEndBoundary: a boundary is returned only when another one follows it. With
     * boundaries at 0, 5 and 10, nextStartBoundary(3) is 5, but nextStartBoundary(7) is -1 because
     * nothing follows 10.
     */
    override fun nextStartBoundary(offset: Int): Int {
        val boundary = followingBoundary(offset)
        if (boundary == -1) {
            return -1
        }
        if (followingBoundary(boundary) == -1) {
            return -1
        }
        return boundary
    }

    /**
     * Any following boundary counts here, including the last one. With boundaries at 0, 5 and 10,
     * nextEndBoundary(7) is 10.
     */
    override fun nextEndBoundary(offset: Int): Int = followingBoundary(offset)

    /**
     * Any preceding boundary counts here, including the first one. With boundaries at 0, 5 and 10,
     * previousStartBoundary(3) is 0.
     */
    override fun previousStartBoundary(offset: Int): Int = precedingBoundary(offset)

    /**
     * The overrides above treat a return of -1 as no boundary, so implementations must use -1 for
     * that case.
     */
    abstract fun precedingBoundary(offset: Int): Int

    abstract fun followingBoundary(offset: Int): Int
}
