/*
 * Builds the streak bottom sheet and its parts in Jetpack Compose, and holds some standalone
 * helpers next to them. StreakBottomSheet stacks StreakWeekStrip, then TodayStreakCard (only when
 * a challenge exists, showing DailyChallengeItem and the cached checkIcon), then StreakHowItWorks.
 * EstimateHowScored keeps its own open state and shows EstimateCard in a popup. The helpers check
 * a permission with its app op, validate and parse media types, and format strings leniently, with
 * lenientFormat calling lenientToString for every argument it inserts. The one piece of state
 * outside Compose is checkIconCache, which is filled on the first call to checkIcon and reused
 * after that.
 */
package app.practice2

import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import android.os.Build
import android.text.format.DateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.streak.StreakDay
import app.toast.ButtonSize
import app.ui.components.PrimaryButton
import app.ui.components.SectionHeader
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import com.google.common.util.concurrent.AbstractFuture
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.TextStyles
import app.ui.theme.seCard
import app.ui.theme.seInkCard
import app.ui.theme.seLabel
import app.ui.theme.seText
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import java.util.regex.Pattern
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.DailyChallenge
import com.dalvario.syrovio.data.model.StreakSummary
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.TemporalAdjusters
import java.util.Locale
import java.util.Objects
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Shows the challenge progress as a large number padded to at least two digits beside the label: 7
 * shows as "07", while 123 stays "123" because %02d only pads and never cuts.
 */
@Composable
fun DailyChallengeItem(
    challenge: DailyChallenge,
    modifier: Modifier,
) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(14.dp)) {
        Text(
            text = "%02d".format(challenge.progress),
            color = Palette.brand,
            style = seText(44.sp, tracking = -0.04f),
        )
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(
                text = challenge.label,
                color = Palette.paper,
                style = seText(17.sp, FontWeight.Medium, 0.0f),
            )
            val sub = challenge.sub
            // Both null and empty sub skip the second Text, so the column then holds only the
            // label.
            if (!sub.isNullOrEmpty()) {
                Text(
                    text = sub,
                    color = Palette.paper.copy(alpha = 0.65f),
                    fontSize = 11.5.sp,
                    lineHeight = 15.sp,
                )
            }
        }
    }
}

/**
 * A fixed 260dp card. The body is always shown and secondaryBody only when it is non-null; the
 * action triple is read as icon (first), click handler (second) and label (third), and a null
 * action leaves out the button row.
 */
@Composable
fun EstimateCard(
    body: String,
    secondaryBody: String?,
    action: Triple<ImageVector, () -> Unit, String>?,
) {
    Column(
        modifier = Modifier
            .width(260.dp)
            .shadow(10.dp, RoundedCornerShape(14.dp))
            .clip(RoundedCornerShape(14.dp))
            .background(Palette.surface)
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(26.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Palette.infoSoft),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = null,
                    modifier = Modifier.size(15.dp),
                    tint = Palette.info,
                )
            }
            Text(
                text = stringResource(R.string.estimate_title),
                color = Palette.textStrong,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                style = TextStyles.mono,
            )
        }
        Text(text = body, color = Palette.textBody, fontSize = 12.sp, lineHeight = 16.sp)
        if (secondaryBody != null) {
            Text(text = secondaryBody, color = Palette.textBody, fontSize = 12.sp, lineHeight = 16.sp)
        }
        // clickable comes after clip, so the press indication stays inside the rounded 10dp shape.
        if (action != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(38.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Palette.action)
                    .clickable(onClick = action.second),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = action.first,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = Color.White,
                )
                Text(
                    text = action.third,
                    modifier = Modifier.padding(start = 6.dp),
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    style = TextStyles.mono,
                )
            }
        }
    }
}

/**
 * A small info circle that opens EstimateCard in a popup, passing on the same body, secondaryBody
 * and action it was given.
 */
@Composable
fun EstimateHowScored(
    body: String,
    modifier: Modifier,
    secondaryBody: String? = null,
    action: Triple<ImageVector, () -> Unit, String>?,
) {
    // remember keeps the open flag across recompositions only, not across configuration changes,
    // so a rotation closes the popup.
    var showDetails by remember { mutableStateOf(false) }
    // Read here because stringResource is composable and can't be called inside the non-composable
    // semantics block below.
    val label = stringResource(R.string.estimate_how_scored)
    Box(modifier) {
        // The click flips showDetails, so a second tap on the circle closes the popup again; the
        // semantics description stands in for the Icon, whose own description is null.
        Box(
            modifier = Modifier
                .size(22.dp)
                .shadow(3.dp, CircleShape)
                .clip(CircleShape)
                .background(Palette.info)
                .border(2.dp, Color.White, CircleShape)
                .clickable { showDetails = !showDetails }
                .semantics { contentDescription = label },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Outlined.Info,
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = Color.White,
            )
        }
        if (showDetails) {
            // IntOffset is in pixels, so the 70 px drop below the top-end corner looks smaller on
            // denser screens; the focusable popup takes focus, and dismiss requests clear
            // showDetails.
            Popup(
                alignment = Alignment.TopEnd,
                offset = IntOffset(0, 70),
                onDismissRequest = { showDetails = false },
                properties = PopupProperties(focusable = true),
            ) {
                EstimateCard(body, secondaryBody, action)
            }
        }
    }
}

/**
 * Lists three rule strings in a card, each numbered in a fixed-width column.
 */
@Composable
fun StreakHowItWorks() {
    val rules = listOf(
        R.string.streak_rule_1,
        R.string.streak_rule_2,
        R.string.streak_rule_3,
    )

    SectionHeader(stringResource(id = R.string.streak_how_it_works))
    Column(
        modifier = Modifier
            .padding(horizontal = Dimens.screenPadding)
            .fillMaxWidth()
            .seCard(Dimens.cardCornerRadius)
            .padding(horizontal = 14.dp, vertical = 4.dp),
    ) {
        rules.forEachIndexed { index, rule ->
            Row(
                modifier = Modifier.padding(vertical = 13.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // index + 1 makes the numbering start at "01" rather than "00".
                Text(
                    text = "%02d".format(index + 1),
                    modifier = Modifier.width(20.dp),
                    color = Palette.brand,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    style = TextStyles.mono,
                )
                Text(
                    text = stringResource(id = rule),
                    modifier = Modifier.weight(1.0f),
                    color = Palette.textBody,
                    fontSize = 12.5.sp,
                    lineHeight = 18.sp,
                )
            }

            // With three rules lastIndex is 2, so dividers follow only the first two rows and none
            // sits under the last.
            if (index < rules.lastIndex) {
                HorizontalDivider(thickness = 1.dp, color = Palette.divider)
            }
        }
    }
}

/**
 * A modal sheet that opens fully because skipPartiallyExpanded is true, and shows no drag handle;
 * the summary may be null, which StreakWeekStrip turns into zeros.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StreakBottomSheet(
    summary: StreakSummary?,
    challenge: DailyChallenge?,
    onStart: () -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = Palette.paper,
        dragHandle = null,
    ) {
        StreakWeekStrip(summary)
        if (challenge != null) {
            // The start action closes the sheet first by calling onDismiss, then calls the
            // caller's onStart.
            TodayStreakCard(
                challenge = challenge,
                onStart = {
                    onDismiss()
                    onStart()
                },
            )
        }
        StreakHowItWorks()
    }
}

@Composable
fun StreakWeekStrip(summary: StreakSummary?) {
    // Monday to Sunday of the current week, marking the days covered by the streak that ends on the last practice day.
    val dayLabels = remember(summary) {
        // If today is a Wednesday, weekStart is the Monday two days earlier; on a Monday it is
        // today. The remember is keyed on summary only, so now() is read again only when summary
        // changes or the strip re-enters composition.
        val today = LocalDate.now()
        val weekStart = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        // LocalDate.parse expects ISO form such as 2000-01-31; a null or unparsable value falls
        // back to today instead of throwing.
        val lastPracticeDate = summary?.lastPracticeDate
            ?.let { value -> runCatching { LocalDate.parse(value) }.getOrNull() }
            ?: today
        val lengthDays = summary?.currentLengthDays ?: 0
        // The streak runs back lengthDays - 1 days from the last practice day: length 3 ending on
        // a Thursday starts on Tuesday, marking Tue to Thu. maxOf keeps a length of 0 from putting
        // the start after the end, and the lengthDays > 0 check below then marks no day.
        val startDate = lastPracticeDate.minusDays((maxOf(lengthDays, 1) - 1).toLong())
        val locale = Locale.getDefault()
        (0L..6L).map { offset ->
            val date = weekStart.plusDays(offset)
            // NARROW gives a very short locale name, such as "M" in English, and two days can
            // share a label (T for Tuesday and Thursday).
            val label = date.dayOfWeek.getDisplayName(TextStyle.NARROW, locale)
            StreakDay(
                date,
                label,
                lengthDays > 0 && !date.isBefore(startDate) && !date.isAfter(lastPracticeDate),
            )
        }
    }

    Row(
        modifier = Modifier
            .padding(horizontal = Dimens.screenPadding)
            .fillMaxWidth()
            .seCard(Dimens.cardCornerRadius)
            .padding(18.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(7.dp)) {
            // A null summary shows 0 here and 0 as the best value below.
            Text(
                text = (summary?.currentLengthDays ?: 0).toString(),
                color = Palette.brand,
                style = seText(52.sp, tracking = -0.04f),
            )
            Text(
                text = stringResource(
                    id = R.string.streak_day_streak_best,
                    summary?.longestLengthDays ?: 0,
                ),
                color = Palette.textSecondary,
                fontSize = 11.5.sp,
                style = TextStyles.mono,
            )
        }
        // The weighted spacer pushes the seven day squares to the right edge of the card.
        Spacer(modifier = Modifier.weight(1.0f))
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            dayLabels.forEach { day ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // An empty spacer acts as the square: brand colour for days inside the streak,
                    // track colour for the rest.
                    Spacer(
                        modifier = Modifier
                            .size(24.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(if (day.isActive) Palette.brand else Palette.track),
                    )
                    Text(
                        text = day.label,
                        color = Palette.textTertiary,
                        fontSize = 9.5.sp,
                        style = TextStyles.mono,
                    )
                }
            }
        }
    }
}

/**
 * Dark card for today: a dated heading, the challenge item, then either a static "completed" pill
 * or the start button, depending on isCompleted.
 */
@Composable
fun TodayStreakCard(
    challenge: DailyChallenge,
    onStart: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(start = Dimens.screenPadding, top = 14.dp, end = Dimens.screenPadding)
            .fillMaxWidth()
            .seInkCard()
            .padding(18.dp),
    ) {
        val locale = Locale.getDefault()
        // getBestDateTimePattern turns the skeleton of weekday, day and short month into the field
        // order and separators of the locale.
        val pattern = DateFormat.getBestDateTimePattern(locale, "EEEdMMM")
        val todayLabel = LocalDate.now().format(DateTimeFormatter.ofPattern(pattern, locale))
        // Kotlin's uppercase() uses the root locale, so the heading's case mapping does not change
        // with the device language.
        val title = stringResource(R.string.streak_today, todayLabel).uppercase()
        Text(
            text = title,
            style = seLabel(Palette.muted),
        )
        DailyChallengeItem(
            challenge = challenge,
            modifier = Modifier.padding(top = 14.dp),
        )
        if (challenge.isCompleted) {
            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .clip(CircleShape)
                    .background(Palette.paper.copy(alpha = 0.14f))
                    .padding(vertical = 14.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Icon's tint is drawn over the black fill of checkIcon, so the mark appears in
                // the paper colour.
                Icon(
                    imageVector = checkIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(15.dp),
                    tint = Palette.paper,
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.streak_completed_today),
                    color = Palette.paper,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    style = TextStyles.mono,
                )
            }
        } else {
            PrimaryButton(
                text = stringResource(R.string.streak_start_now),
                onClick = onStart,
                modifier = Modifier.padding(top = 16.dp),
                enabled = true,
                fullWidth = true,
                size = ButtonSize.LARGE,
            )
        }
    }
}

/**
 * Checks [permission] for this process together with its app op.
 * Returns 0 when granted, -1 when the permission is denied and -2 when the app op is not allowed.
 */
fun checkPermissionAndAppOp(context: Context, permission: String): Int {
    // Both ids come from this process, so the checks are for the app itself and not for a caller.
    val pid = android.os.Process.myPid()
    val uid = android.os.Process.myUid()
    var packageName: String? = context.packageName
    // -1 matches PackageManager.PERMISSION_DENIED; a denied permission returns before any app op
    // lookup.
    if (context.checkPermission(permission, pid, uid) == -1) {
        return -1
    }
    // A permission with no matching app op counts as granted once the permission check has passed.
    val op = AppOpsManager.permissionToOp(permission) ?: return 0
    // Without a package name, the first package for the uid is used, and a uid with no packages
    // counts as denied.
    if (packageName == null) {
        val packages = context.packageManager.getPackagesForUid(uid)
        if (packages == null || packages.isEmpty()) {
            return -1
        }
        packageName = packages[0]
    }
    val currentUid = android.os.Process.myUid()
    val currentPackageName = context.packageName
    val mode = if (currentUid == uid && Objects.equals(currentPackageName, packageName)) {
        if (Build.VERSION.SDK_INT >= 29) {
            val appOps = context.getSystemService(AppOpsManager::class.java)
            val callingUid = Binder.getCallingUid()
            // A missing AppOpsManager gives mode 1, which is not 0, so the result becomes -2.
            var result = appOps?.checkOpNoThrow(op, callingUid, packageName) ?: 1
            // The op must be allowed for the calling uid and then again for this uid with the
            // package from opPackageName; either refusal keeps a non-zero mode.
            if (result == 0) {
                val opPackageName = context.opPackageName
                result = appOps?.checkOpNoThrow(op, uid, opPackageName) ?: 1
            }
            result
        } else {
            // noteProxyOpNoThrow records the op as well as returning its mode; the !! throws if
            // the service is unavailable.
            context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
        }
    } else {
        context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
    }
    // Only mode 0 (MODE_ALLOWED) passes; any other mode, MODE_DEFAULT included, maps to -2.
    return if (mode != 0) -2 else 0
}

/**
 * A token is a run of one or more of the listed characters, with no spaces, slashes or semicolons.
 */
private const val TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)"
/**
 * Captures the text between double quotes; a backslash gets no special treatment, so an escaped
 * quote ends the value.
 */
private const val QUOTED = "\"([^\"]*)\""
private val TYPE_SUBTYPE = Pattern.compile("$TOKEN/$TOKEN")
/**
 * Group 1 is the parameter name, group 2 a token value and group 3 a quoted value; a bare ";" also
 * matches, with every group null.
 */
private val PARAMETER = Pattern.compile(";\\s*(?:$TOKEN=(?:$TOKEN|$QUOTED))?")

/** Parses a media type such as "text/plain; charset=utf-8"; throws [IllegalArgumentException] when malformed. */
fun parseMediaType(value: String): MediaType {
    // lookingAt anchors only at the start, so "type/subtype" may be followed by parameters, which
    // the loop checks.
    val typeMatcher = TYPE_SUBTYPE.matcher(value)
    require(typeMatcher.lookingAt()) { "No subtype found for: \"$value\"" }
    val type = typeMatcher.group(1).lowercase(Locale.US)
    typeMatcher.group(2).lowercase(Locale.US)
    val params = ArrayList<String?>()
    val paramMatcher = PARAMETER.matcher(value)
    var position = typeMatcher.end()
    // Each pass must match a parameter exactly at position: for "text/plain; charset=utf-8" the
    // type match ends at 10, then "; charset=utf-8" gives name charset and value utf-8 and moves
    // position to the end.
    while (position < value.length) {
        paramMatcher.region(position, value.length)
        require(paramMatcher.lookingAt()) {
            "Parameter is not formatted correctly: \"${value.substring(position)}\" for: \"$value\""
        }
        val name = paramMatcher.group(1)
        // A stray semicolon, as in "text/plain;", matches with no name and is simply skipped.
        if (name == null) {
            position = paramMatcher.end()
            continue
        }
        val token = paramMatcher.group(2)
        val paramValue = when {
            token == null -> paramMatcher.group(3)
            // Single-quoted values are unwrapped.
            token.startsWith("'") && token.endsWith("'") && token.length > 2 ->
                token.substring(1, token.length - 1)
            else -> token
        }
        params.add(name)
        params.add(paramValue)
        position = paramMatcher.end()
    }
    // The MediaType returned comes from OkHttp's toMediaType on the whole string; the loop above
    // only makes malformed input throw IllegalArgumentException first.
    return value.toMediaType()
}

/**
 * Shared by every caller of checkIcon; null until the first call builds the icon.
 */
private var checkIconCache: ImageVector? = null

/** Filled check mark icon, built on first use and cached. */
fun checkIcon(): ImageVector {
    checkIconCache?.let { return it }
    // The path nodes outline a check mark in a 24 by 24 viewport and fill it black; Icon tints it
    // when drawn.
    val icon = ImageVector.Builder(
        name = "Filled.Check",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
    ).addPath(
        pathData = listOf(
            PathNode.MoveTo(9.0f, 16.17f),
            PathNode.LineTo(4.83f, 12.0f),
            PathNode.RelativeLineTo(-1.42f, 1.41f),
            PathNode.LineTo(9.0f, 19.0f),
            PathNode.LineTo(21.0f, 7.0f),
            PathNode.RelativeLineTo(-1.41f, -1.41f),
            PathNode.Close,
        ),
        fill = SolidColor(Color.Black),
    ).build()
    checkIconCache = icon
    return icon
}

/**
 * Only IllegalArgumentException becomes null: "text" with no subtype returns null instead of
 * throwing.
 */
fun parseMediaTypeOrNull(value: String): MediaType? =
    try {
        parseMediaType(value)
    } catch (e: IllegalArgumentException) {
        null
    }

/** Replaces each "%s" in [template] with the next argument; leftover arguments are appended in brackets. */
fun lenientFormat(args: Array<out Any?>, template: String): String {
    // The capacity guesses 16 characters per argument; the builder grows anyway if the output is
    // longer.
    val builder = StringBuilder(template.length + args.size * 16)
    var argIndex = 0
    var templateStart = 0
    // Only the exact "%s" is replaced, and other % sequences are copied as they are. For "a %s b
    // %s", args [1] give "a 1 b %s" and args [1, 2, 3] give "a 1 b 2 [3]".
    while (argIndex < args.size) {
        val placeholder = template.indexOf("%s", templateStart)
        if (placeholder == -1) {
            break
        }
        builder.append(template, templateStart, placeholder)
        builder.append(lenientToString(args[argIndex]))
        // Skips the two characters of "%s" so the next search starts after it.
        templateStart = placeholder + 2
        argIndex++
    }
    // Copies whatever is left of the template, including any placeholders beyond the last
    // argument.
    builder.append(template, templateStart, template.length)
    if (argIndex < args.size) {
        var separator = " ["
        while (argIndex < args.size) {
            builder.append(separator)
            builder.append(lenientToString(args[argIndex]))
            argIndex++
            separator = ", "
        }
        builder.append(']')
    }
    return builder.toString()
}

/** [Any.toString] that never throws; a failing call is logged and described instead. */
fun lenientToString(value: Any?): String {
    // A null argument gives the text "null" without calling anything on it.
    if (value == null) {
        return "null"
    }
    return try {
        value.toString()
    } catch (e: Exception) {
        // Built from the class name and the identity hash, so it calls neither the object's
        // toString nor its hashCode and cannot fail the same way.
        val objectId = value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
        // Only Exception is caught, so an Error from toString still propagates.
        Logger.getLogger("com.google.common.base.Strings")
            .logp(
                Level.WARNING,
                "com.google.common.base.Strings",
                "lenientToString",
                "Exception during lenientFormat for $objectId",
                e,
            )
        "<" + objectId + " threw " + e.javaClass.name + ">"
    }
}

/** Atomic updates of a future's listeners, value and waiters. */
abstract class FutureFieldUpdater {
    /**
     * Each compareAndSet method takes the expected and the new value for one field of the given
     * future and reports the outcome as a Boolean.
     */
    abstract fun compareAndSetListeners(future: AbstractFuture<*>, expect: Any?, update: Any?): Boolean

    abstract fun compareAndSetValue(future: AbstractFuture<*>, expect: Any?, update: Any?): Boolean

    abstract fun compareAndSetWaiters(future: AbstractFuture<*>, expect: Any?, update: Any?): Boolean

    /**
     * setNext and setThread write a waiter's link and thread with no expected value and return
     * nothing.
     */
    abstract fun setNext(waiter: Any, next: Any?)

    abstract fun setThread(waiter: Any, thread: Thread?)
}
