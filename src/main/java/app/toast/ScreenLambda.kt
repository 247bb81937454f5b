/*
 * Renders many screen pieces, from a toast banner and account sections to feedback chips, invite
 * rows, billing, home cards and library or search states, from one function object. variant picks
 * the block, and first and second carry its inputs, cast to the types that block expects. invoke
 * dispatches on variant: 11 to 16 go to private methods, and every number outside 0 to 16 goes to
 * the search error block. Most blocks skip when the changed flags and composer allow. Otherwise
 * they remember click actions keyed on their inputs and emit layout nodes through the composer.
 * All start and end calls must stay balanced and in order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package app.toast

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.AccountParts
import app.account.AccountRow
import app.account.AccountViewModel
import app.account.ConstantArgInvoker
import app.account.FeedbackState
import app.account.FeedbackViewModel
import app.account.InviteState
import app.account.PreferencesState
import app.account.ReferralViewModel
import app.billing.BillingParts
import app.feedback.FeedbackParts
import app.home.HomeParts
import app.ui.compose2.ComposeHelpers
import app.icons.AccountIcons
import app.player.PlayerParts
import app.report.DayCell
import app.discover.search.SearchViewModel
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.seCard
import app.links.LinkActions
import app.practice.ui.DispatchLambda
import app.ui.ComposeSwitchLambda
import app.ui.DispatchingAction
import app.ui3.ProBadge
import app.ui.OptionModifiers
import app.ui.ScreenParts
import app.ui.compose.SettingsSection
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.DailyChallenge
import com.dalvario.syrovio.data.model.FeedbackCategory
import com.dalvario.syrovio.data.model.MediaItem
import com.dalvario.syrovio.data.model.WeeklyReportDay
import app.library.Failed as LibraryLoadError
import app.library.LibraryTab
import app.library.LibraryUiState
import app.library.LibraryViewModel
import app.util.compose

/**
 * Composable content blocks that share one class; [variant] selects the block that [invoke] runs.
 * Each block receives its scope, the composer and the changed flags.
 */
class ScreenLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val variant: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Shows the library load error screen. The message comes from first, which must be a
     * LibraryLoadError or the cast throws. second is handed to errorState unchanged as the retry
     * action, so nothing is remembered here. Both labels are read from string resources on every
     * run of the body.
     */
    private fun libraryError(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // Skips only when bit 0 of the flags is clear, bit 4 is set and the composer reports
        // skipping. For example, changed = 16 gives 16 and 0x11 = 16, so it may skip. changed = 17
        // gives 17, so the body always runs. Most blocks below use this same test.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.compose {
                ScreenParts.errorState(
                    stringResource(R.string.mine_load_failed_title), (first as LibraryLoadError).message, null,
                    stringResource(R.string.mine_try_again), second as () -> Unit,
                )
            }
        }
        return Unit
    }

    /**
     * This is the same library error screen as libraryError, with second as its retry action.
     */
    private fun libraryErrorRetry(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // The body matches libraryError, so variants 11 and 12 render the same screen for the same
        // first and second. A change to one has to be repeated in the other to keep them alike.
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.compose {
                ScreenParts.errorState(
                    stringResource(R.string.mine_load_failed_title), (first as LibraryLoadError).message, null,
                    stringResource(R.string.mine_try_again), second as () -> Unit,
                )
            }
        }
        return Unit
    }

    /**
     * Draws the player title bar with no skip test. The flags are converted but not used, so the
     * body runs whenever the lambda is invoked.
     */
    private fun playerTitle(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        (changedArg as Number).toInt()
        // A null first is allowed here and gives an empty title, unlike the other blocks, whose
        // casts reject null.
        val item = first as MediaItem?
        val title = item?.title ?: ""
        composer.compose { PlayerParts.titleBar(title, second as () -> Unit) }
        return Unit
    }

    /**
     * Emits one day cell per entry in first, in list order, comparing each day's date with the
     * today string in second.
     */
    private fun weekDays(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val days = first as List<WeeklyReportDay>
            // compareTo here is String comparison, so upcoming means lexicographically greater. A
            // date equal to today gives 0 and is not upcoming.
            val today = second as String
            // The cells carry no keys, so the composer matches them to their slots by position in
            // the list.
            for (day in days) {
                // Days after today are shown as upcoming.
                composer.compose { DayCell(day, day.date.compareTo(today) > 0) }
            }
        }
        return Unit
    }

    /**
     * Wraps the content passed as the receiver in a rounded, tinted box and overlays the hint text
     * from second while the text in first is empty.
     */
    private fun hintBox(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val inner = receiver as (Composer, Int) -> Unit
        val composer = composerArg as Composer
        val changedIn = (changedArg as Number).toInt()
        // Fills in the receiver's change bits only when the caller left bits 1 and 2 unset. It
        // adds 4 when inner is a different instance than last time, else 2. For example, changedIn
        // = 16 with the same inner becomes 18.
        val changed = if ((changedIn and 6) == 0) changedIn or (if (composer.changedInstance(inner)) 4 else 2) else changedIn
        // With the 18 from the example above, 18 and 0x13 = 18, so the box may skip. A new inner
        // gives 20, and 20 and 0x13 = 16, so it recomposes.
        if ((changed and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val shape = CircleShape
            val base = Palette.onSurface
            // Clip comes before the background, so the tint fills only the circle shape. The
            // border strokes the same shape. Padding after them insets the content, not the tint.
            val boxModifier = Modifier.fillMaxWidth(1.0f)
                .clip(shape)
                .background(base.copy(alpha = 0.07f), RectangleShape)
                .border(1.dp, base.copy(alpha = 0.22f), shape)
                .padding(horizontal = 15.dp, vertical = 12.dp)
            val text = first as String
            val hint = second as String
            // A top-start box policy that does not propagate min constraints to its children.
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(boxModifier)
            val factory = ComposeUiNode.Constructor
            // Reuses the existing layout node on recomposition and creates one only while
            // inserting. Every child emitted before endNode becomes a child of this box.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // The four setters write the measure policy, composition locals, key hash and modifier
            // onto the node. Updater.set applies a value only while inserting or when it differs
            // from the stored one.
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            // The hint sits in its own replace group, so its appearing and disappearing as the
            // text empties or fills does not shift the slots of inner, which is emitted after it.
            composer.startReplaceGroup(987482750)
            // The hint is only shown while the field is empty.
            if (text.length == 0) {
                composer.compose {
                    Text(hint, color = base.copy(alpha = 0.5f), fontSize = 13.5.sp)
                }
            }
            composer.endReplaceGroup()
            // Inner is emitted after the hint, so the box places and draws it above the hint. It
            // receives only bits 1 to 3 of the flags; for example, 18 and 0xe = 2.
            inner(composer, changed and 0xe)
            composer.endNode()
        }
        return Unit
    }

    /**
     * Shows a full-size LazyColumn whose item content is a DispatchLambda built from the State in
     * first and the navigator in second.
     */
    private fun refreshableList(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        val navigator = second as (Any?) -> Unit
        val state = first as State<*>
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val padding = Dimens.screenPadding
            // The bottom content padding leaves 100 dp of space after the last item, while the
            // other three sides use the shared screen padding.
            val contentPadding = PaddingValues(start = padding, top = padding, end = padding, bottom = 100.dp)
            val arrangement = Arrangement.spacedBy(Dimens.itemSpacing)
            composer.startReplaceGroup(-1092114439)
            val invalid = composer.changed(state) or composer.changed(navigator)
            var content = composer.rememberedValue()
            // The content lambda is rebuilt when the state object or the navigator compares
            // unequal to the previous call, and reused otherwise. This way the LazyColumn does not
            // receive a new content object on every recomposition.
            if (invalid || content === Composer.Empty) {
                content = DispatchLambda(state, navigator, 22)
                composer.updateRememberedValue(content)
            }
            composer.endReplaceGroup()
            composer.compose {
                // Items are spaced by Dimens.itemSpacing, and the list fills all the space its
                // parent gives it.
                LazyColumn(
                    Modifier.fillMaxSize(), contentPadding = contentPadding, verticalArrangement = arrangement,
                    content = content as LazyListScope.() -> Unit,
                )
            }
        }
        return Unit
    }

    /**
     * Every branch returns Unit. The receiver is passed on only to the private methods and is read
     * only by hintBox.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                // The toast block is a clickable banner for the toast held in the MutableState in
                // second, with the controller in first. The flags are converted but unused, so
                // this block never skips.
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                val controller = first as ToastController
                // Reading value during composition subscribes this block to the state. Setting it
                // to another toast or to null recomposes the banner.
                val toast = (second as MutableState<Toast?>).value
                // With no toast, nothing is emitted, not even an empty row.
                if (toast != null) {
                    // The outer paddings come before fillMaxWidth and the background. So the
                    // neutral rounded card sits inset by the screen padding on both sides and 8 dp
                    // from the top.
                    val cardModifier = Modifier.padding(horizontal = Dimens.screenPadding)
                        .padding(top = 8.dp)
                        .fillMaxWidth(1.0f)
                        .background(Palette.neutral, RoundedCornerShape(Dimens.toastCorner))
                    composer.startReplaceGroup(2045483099)
                    // changedInstance compares the controller by identity, while changed compares
                    // the toast with equals, so an equal copy of the toast keeps the old click
                    // action.
                    val invalid = composer.changedInstance(controller) or composer.changed(toast)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = DispatchingAction(12, controller, toast)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // Padding after clickable insets the icon and text while the whole card stays
                    // the click and ripple area.
                    val clickableModifier = cardModifier.clickable(onClick = onClick as () -> Unit)
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                    composer.startReplaceGroup(2045487173)
                    var properties = composer.rememberedValue()
                    // The semantics block captures nothing, so it is created once with no keys and
                    // reused for as long as this group stays in the composition.
                    if (properties === Composer.Empty) {
                        properties = { it: SemanticsPropertyReceiver -> it.liveRegion = LiveRegionMode.Polite }
                        composer.updateRememberedValue(properties)
                    }
                    composer.endReplaceGroup()
                    // A polite live region lets accessibility services announce the banner when
                    // its content changes. Passing false leaves the children's semantics unmerged.
                    val rowModifier = clickableModifier.semantics(
                        false, properties as SemanticsPropertyReceiver.() -> Unit,
                    )
                    // A row placing its children 10 dp apart and centred vertically. The icon and
                    // message below become its two children, in that order.
                    val measurePolicy = composer.compose {
                        rowMeasurePolicy(Arrangement.spacedBy(10.dp), Alignment.CenterVertically)
                    }
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(rowModifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    // The modifier is set after the key hash, so it sees the final key hash.
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The icon comes from the toast's type and is drawn at 20 dp in the accent
                    // colour. Its null content description gives it no spoken label of its own.
                    val icon = toast.type.icon
                    composer.compose { Icon(icon, null, Modifier.size(20.dp), Palette.accent) }
                    // The message text is resolved from the toast's string resource id on each
                    // run, so it follows the current locale's resources.
                    val message = composer.compose { stringResource(toast.messageRes) }
                    composer.compose {
                        Text(message, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    }
                    composer.endNode()
                }
                return Unit
            }
            // The about section shows terms, privacy and about rows, in that order. The UriHandler
            // is in first and the navigate callback is in second.
            1 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val navigate = second as (Any?) -> Unit
                val uriHandler = first as UriHandler
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val sectionTitle = composer.compose { stringResource(R.string.account_section_about) }
                    // Both vector icons are built on first use and stored in AccountIcons. The
                    // path building runs only while the stored field is still null.
                    var description = AccountIcons.description
                    if (description == null) {
                        val builder = ImageVector.Builder(
                            name = "Filled.Description", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                            viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false,
                        )
                        val fill = SolidColor(Color.Black)
                        val path = PathBuilder()
                        path.moveTo(14.0f, 2.0f)
                        path.lineTo(6.0f, 2.0f)
                        path.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                        path.lineTo(4.0f, 20.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 1.99f, 2.0f)
                        path.lineTo(18.0f, 22.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.lineTo(20.0f, 8.0f)
                        path.lineToRelative(-6.0f, -6.0f)
                        path.close()
                        path.moveTo(16.0f, 18.0f)
                        path.lineTo(8.0f, 18.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.horizontalLineToRelative(8.0f)
                        path.verticalLineToRelative(2.0f)
                        path.close()
                        path.moveTo(16.0f, 14.0f)
                        path.lineTo(8.0f, 14.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.horizontalLineToRelative(8.0f)
                        path.verticalLineToRelative(2.0f)
                        path.close()
                        path.moveTo(13.0f, 9.0f)
                        path.lineTo(13.0f, 3.5f)
                        path.lineTo(18.5f, 9.0f)
                        path.lineTo(13.0f, 9.0f)
                        path.close()
                        // The path is filled with solid black inside a 24 by 24 viewport, matching
                        // the builder's default size in dp.
                        builder.addPath(path.nodes, fill = fill)
                        description = builder.build()
                        AccountIcons.description = description
                    }
                    val tint = Palette.iconTint
                    val termsLabel = composer.compose { stringResource(R.string.account_terms_row_label) }
                    // Each row's click action lives in its own replace group with its own key, so
                    // the three remembered slots stay distinct even though they sit next to each
                    // other.
                    composer.startReplaceGroup(1266400269)
                    val termsInvalid = composer.changedInstance(uriHandler)
                    var openTerms = composer.rememberedValue()
                    if (termsInvalid || openTerms === Composer.Empty) {
                        // The action is rebuilt when the UriHandler is a different instance.
                        // LinkActions receives the handler and a number: 2 here and 3 for the
                        // privacy row.
                        openTerms = LinkActions(uriHandler, 2)
                        composer.updateRememberedValue(openTerms)
                    }
                    composer.endReplaceGroup()
                    // external = true is set on the terms and privacy rows only; the about row
                    // leaves it at AccountRow's default.
                    val termsRow = AccountRow(icon = description, tint = tint, title = termsLabel, external = true, onClick = openTerms as () -> Unit)
                    var panTool = AccountIcons.panTool
                    if (panTool == null) {
                        val builder = ImageVector.Builder(
                            name = "Filled.PanTool", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                            viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false,
                        )
                        val fill = SolidColor(Color.Black)
                        val path = PathBuilder()
                        path.moveTo(23.0f, 5.5f)
                        path.verticalLineTo(20.0f)
                        path.curveToRelative(0.0f, 2.2f, -1.8f, 4.0f, -4.0f, 4.0f)
                        path.horizontalLineToRelative(-7.3f)
                        path.curveToRelative(-1.08f, 0.0f, -2.1f, -0.43f, -2.85f, -1.19f)
                        path.lineTo(1.0f, 14.83f)
                        path.curveToRelative(0.0f, 0.0f, 1.26f, -1.23f, 1.3f, -1.25f)
                        path.curveToRelative(0.22f, -0.19f, 0.49f, -0.29f, 0.79f, -0.29f)
                        path.curveToRelative(0.22f, 0.0f, 0.42f, 0.06f, 0.6f, 0.16f)
                        path.curveTo(3.73f, 13.46f, 8.0f, 15.91f, 8.0f, 15.91f)
                        path.verticalLineTo(4.0f)
                        path.curveToRelative(0.0f, -0.83f, 0.67f, -1.5f, 1.5f, -1.5f)
                        path.reflectiveCurveTo(11.0f, 3.17f, 11.0f, 4.0f)
                        path.verticalLineToRelative(7.0f)
                        path.horizontalLineToRelative(1.0f)
                        path.verticalLineTo(1.5f)
                        path.curveTo(12.0f, 0.67f, 12.67f, 0.0f, 13.5f, 0.0f)
                        path.reflectiveCurveTo(15.0f, 0.67f, 15.0f, 1.5f)
                        path.verticalLineTo(11.0f)
                        path.horizontalLineToRelative(1.0f)
                        path.verticalLineTo(2.5f)
                        path.curveTo(16.0f, 1.67f, 16.67f, 1.0f, 17.5f, 1.0f)
                        path.reflectiveCurveTo(19.0f, 1.67f, 19.0f, 2.5f)
                        path.verticalLineTo(11.0f)
                        path.horizontalLineToRelative(1.0f)
                        path.verticalLineTo(5.5f)
                        path.curveTo(20.0f, 4.67f, 20.67f, 4.0f, 21.5f, 4.0f)
                        path.reflectiveCurveTo(23.0f, 4.67f, 23.0f, 5.5f)
                        path.close()
                        builder.addPath(path.nodes, fill = fill)
                        panTool = builder.build()
                        AccountIcons.panTool = panTool
                    }
                    val privacyLabel = composer.compose { stringResource(R.string.account_privacy_policy_row_label) }
                    composer.startReplaceGroup(1266413167)
                    val privacyInvalid = composer.changedInstance(uriHandler)
                    var openPrivacy = composer.rememberedValue()
                    if (privacyInvalid || openPrivacy === Composer.Empty) {
                        openPrivacy = LinkActions(uriHandler, 3)
                        composer.updateRememberedValue(openPrivacy)
                    }
                    composer.endReplaceGroup()
                    val privacyRow = AccountRow(icon = panTool, tint = tint, title = privacyLabel, external = true, onClick = openPrivacy as () -> Unit)
                    val aboutIcon = Icons.Filled.Info
                    val aboutLabel = composer.compose { stringResource(R.string.account_about_title) }
                    composer.startReplaceGroup(1266424174)
                    // Unlike the two link rows, this key uses changed, which compares navigate
                    // with equals rather than by identity.
                    val aboutInvalid = composer.changed(navigate)
                    var openAbout = composer.rememberedValue()
                    if (aboutInvalid || openAbout === Composer.Empty) {
                        openAbout = ConstantArgInvoker(10, navigate)
                        composer.updateRememberedValue(openAbout)
                    }
                    val aboutClick = openAbout as () -> Unit
                    composer.endReplaceGroup()
                    val aboutRow = AccountRow(icon = aboutIcon, tint = tint, title = aboutLabel, onClick = aboutClick)
                    // The order of this list fixes the order in which the section receives its
                    // rows.
                    composer.compose { SettingsSection(sectionTitle, listOf(termsRow, privacyRow, aboutRow)) }
                }
                return Unit
            }
            // The sign-out button is a full-width, 50 dp box with a rounded danger-coloured
            // background. It uses the AccountViewModel in first and the sign-out callback in
            // second.
            2 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val onSignedOut = second as () -> Unit
                val viewModel = first as AccountViewModel
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val buttonModifier = Modifier.fillMaxWidth(1.0f)
                        .height(50.dp)
                        .clip(RoundedCornerShape(Dimens.buttonCorner))
                        .background(Palette.dangerContainer, RectangleShape)
                    composer.startReplaceGroup(1266438094)
                    // The action is keyed on the view model instance and on the callback's
                    // equality. When neither has changed, the earlier DispatchingAction is reused.
                    val invalid = composer.changedInstance(viewModel) or composer.changed(onSignedOut)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = DispatchingAction(20, viewModel, onSignedOut)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // clickable comes after the clip, so the ripple stays inside the rounded
                    // corners.
                    val boxModifier = buttonModifier.clickable(onClick = onClick as () -> Unit)
                    // A centred box that does not propagate min constraints, so the label sits in
                    // the middle of the 50 dp height.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(boxModifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val label = composer.compose { stringResource(R.string.account_sign_out) }
                    composer.compose {
                        Text(label, color = Palette.danger, fontSize = 13.5.sp, fontWeight = FontWeight.SemiBold)
                    }
                    composer.endNode()
                }
                return Unit
            }
            // Emits one chip per FeedbackCategory entry, in declaration order. The FeedbackState
            // is in first and the FeedbackViewModel is in second.
            3 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val categories = FeedbackCategory.entries
                    val state = first as FeedbackState
                    val viewModel = second as FeedbackViewModel
                    for (category in categories) {
                        // Only the chip of the state's category is selected.
                        val selected = category == state.category
                        val shape = CircleShape
                        // The selected chip fills with the primary colour and gets a transparent
                        // border. The rest use the chip background and border colours.
                        val chipModifier = Modifier.height(32.dp)
                            .clip(shape)
                            .background(if (selected) Palette.primary else Palette.chipBackground, RectangleShape)
                            .border(1.dp, if (selected) Color.Transparent else Palette.chipBorder, shape)
                        // The same group key repeats on every pass of the loop. The composer tells
                        // the groups apart by position, so the remembered actions follow the order
                        // of the entries.
                        composer.startReplaceGroup(1188001589)
                        // A click action is kept per chip and rebuilt when the view model instance
                        // or the category changes.
                        val invalid = composer.changedInstance(viewModel) or composer.changed(category)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === Composer.Empty) {
                            onClick = DispatchingAction(22, viewModel, category)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        // Padding after clickable keeps the 12 dp horizontal space inside the tap
                        // area.
                        val boxModifier = chipModifier.clickable(onClick = onClick as () -> Unit)
                            .padding(horizontal = 12.dp)
                        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                        val keyHash = composer.compositeKeyHashCode.hashCode()
                        val localMap = composer.currentCompositionLocalMap
                        val materialized = composer.materialize(boxModifier)
                        val factory = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                        val label = category.label
                        // Selected chips use white text on the primary fill; the others use the
                        // chip text colour.
                        composer.compose {
                            Text(
                                label, color = if (selected) Color.White else Palette.chipText, fontSize = 11.5.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                        composer.endNode()
                    }
                }
                return Unit
            }
            // In the feedback form, first holds the view model and second holds the State, the
            // reverse of the chip block above.
            4 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reading the State's value in the body subscribes this block, so a new
                    // FeedbackState schedules it to run again.
                    composer.compose {
                        FeedbackParts.categoryForm((second as State<*>).value as FeedbackState, first as FeedbackViewModel)
                    }
                }
                return Unit
            }
            // The invite card is a column showing one of four views drawn from the InviteState in
            // first. The ReferralViewModel in second supplies the claim actions.
            5 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val cardModifier = Modifier.fillMaxWidth(1.0f).seCard(Dimens.cardCornerRadius)
                    val inviteState = first as State<InviteState>
                    val viewModel = second as ReferralViewModel
                    // The card column stacks its children top to bottom, aligned to the start
                    // edge.
                    val measurePolicy = composer.compose { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(cardModifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // Branches are checked in order, so loading wins over an error and an error
                    // wins over an empty list. For example, loading true with a non-null error
                    // still shows the loading view.
                    if (inviteState.value.loading) {
                        // Each branch has its own group key, so switching between them replaces
                        // the previous content instead of reusing its slots.
                        composer.startReplaceGroup(1170901945)
                        composer.compose { AccountParts.inviteLoading() }
                        composer.endReplaceGroup()
                    } else if (inviteState.value.error != null) {
                        composer.startReplaceGroup(1170904139)
                        composer.compose { AccountParts.inviteError(stringResource(R.string.account_invite_load_error)) }
                        composer.endReplaceGroup()
                    } else if (inviteState.value.referrals.isEmpty()) {
                        composer.startReplaceGroup(1170908024)
                        composer.compose { AccountParts.inviteEmpty() }
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1938495318)
                        // A row is marked as claiming when its reward id equals the state's
                        // claimingRewardId.
                        inviteState.value.referrals.forEachIndexed { index, referral ->
                            val claimingId = inviteState.value.claimingRewardId
                            val claiming = claimingId == referral.reward?.id
                            composer.startReplaceGroup(-2040118921)
                            // The claim action is rebuilt when the referral changes by equality or
                            // the view model changes by identity.
                            val invalid = composer.changed(referral) or composer.changedInstance(viewModel)
                            var onClaim = composer.rememberedValue()
                            if (invalid || onClaim === Composer.Empty) {
                                onClaim = DispatchingAction(24, referral, viewModel)
                                composer.updateRememberedValue(onClaim)
                            }
                            composer.endReplaceGroup()
                            composer.compose { AccountParts.referralRow(referral, claiming, onClaim as () -> Unit) }
                            // For three referrals, the test index < 2 holds for indices 0 and 1,
                            // so two dividers are drawn, each inset 64 dp from the start.
                            composer.startReplaceGroup(1170922824)
                            // Dividers go only between rows.
                            if (index < inviteState.value.referrals.size - 1) {
                                composer.compose {
                                    HorizontalDivider(
                                        Modifier.padding(start = 64.dp), color = Palette.divider,
                                    )
                                }
                            }
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    }
                    // Closes the card column; the content of the chosen branch became its
                    // children.
                    composer.endNode()
                }
                return Unit
            }
            // The feedback detail preference shows an explainer, a row of two option cards and,
            // for free tier, a note below, in a column spaced 12 dp apart. first is the
            // PreferencesState and second is the callback that receives the chosen option string.
            6 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val start = Alignment.Start
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The same 12 is used for the column spacing and for the note's corner radius
                    // and padding.
                    val spacing = 12f
                    val arrangement = Arrangement.spacedBy(spacing.dp)
                    val prefs = first as PreferencesState
                    val onSelect = second as (String) -> Unit
                    // The outer column aligns its children to the start edge. Its factory is
                    // reused below to create the row node.
                    val columnPolicy = composer.compose { columnMeasurePolicy(arrangement, start) }
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(Modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(keyHash, setKeyHash)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    val explainer = composer.compose {
                        stringResource(
                            R.string.account_prefs_feedback_detail_explainer,
                        )
                    }
                    composer.compose { Text(explainer, color = Palette.secondaryText, fontSize = 11.sp) }
                    // The row has no modifier of its own; its two options share its width through
                    // their weights.
                    val rowPolicy = composer.compose { rowMeasurePolicy(Arrangement.spacedBy(10.dp), Alignment.Top) }
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocals)
                    // The key hash is set in the same order as for the outer column.
                    Updater<ComposeUiNode>(composer).set(rowKeyHash, setKeyHash)
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    // This group wraps the loop over both options. The row node is closed only
                    // after the group ends.
                    composer.startReplaceGroup(1189459561)
                    // The options are fixed, in this order. The strings are compared directly
                    // against prefs.scoringDetail, so a stored value in any other form selects
                    // neither option.
                    for (option in listOf("word", "phoneme")) {
                        // Phoneme-level detail is locked for some accounts.
                        val locked = option == "phoneme" && prefs.isFreeTier
                        // For a free-tier account whose stored value is phoneme, locked is true,
                        // so selected is false and neither option is highlighted. A paid account
                        // with phoneme selects the second option.
                        val selected = prefs.scoringDetail.equals(option) && !locked
                        require(1.0f > 0.0) { "invalid weight; must be greater than zero" }
                        // Each option gets weight 1 with fill on, so the two options split the
                        // row's width evenly.
                        val optionModifier = OptionModifiers.selectable(LayoutWeightElement(1.0f, true), selected)
                        // A locked option is dimmed to 0.65 alpha and its click is disabled, so
                        // onSelect never receives phoneme from these cards for a free-tier
                        // account.
                        val enabled = !locked
                        composer.startReplaceGroup(-539620621)
                        // The click action passes the option string to onSelect and is rebuilt
                        // when onSelect or the option changes.
                        val invalid = composer.changed(onSelect) or composer.changed(option)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === Composer.Empty) {
                            onClick = { onSelect(option) }
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        val optionColumnModifier = optionModifier
                            .clickable(enabled = enabled, onClick = onClick as () -> Unit)
                            .padding(13.dp)
                            .alpha(if (locked) 0.65f else 1.0f)
                        // Each option is its own column: a title row with the optional badge, then
                        // the description, 5 dp apart.
                        val optionPolicy = composer.compose { columnMeasurePolicy(Arrangement.spacedBy(5.dp), start) }
                        val optionKeyHash = composer.compositeKeyHashCode.hashCode()
                        val optionLocalMap = composer.currentCompositionLocalMap
                        val optionMaterialized = composer.materialize(optionColumnModifier)
                        val optionFactory = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(optionFactory)
                        } else {
                            composer.useNode()
                        }
                        val optionSetMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                        Updater<ComposeUiNode>(composer).set(optionPolicy, optionSetMeasurePolicy)
                        val optionSetLocals = ComposeUiNode.SetResolvedCompositionLocals
                        Updater<ComposeUiNode>(composer).set(optionLocalMap, optionSetLocals)
                        val optionSetKeyHash = ComposeUiNode.SetCompositeKeyHash
                        Updater<ComposeUiNode>(composer).set(optionKeyHash, optionSetKeyHash)
                        val optionSetModifier = ComposeUiNode.SetModifier
                        Updater<ComposeUiNode>(composer).set(optionMaterialized, optionSetModifier)
                        val titlePolicy = composer.compose {
                            rowMeasurePolicy(Arrangement.spacedBy(6.dp), Alignment.CenterVertically)
                        }
                        val titleKeyHash = composer.compositeKeyHashCode.hashCode()
                        val titleLocalMap = composer.currentCompositionLocalMap
                        val titleMaterialized = composer.materialize(Modifier)
                        // A nested row node for the title and badge, created with the same
                        // constructor as the option column.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(optionFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(titlePolicy, optionSetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(titleLocalMap, optionSetLocals)
                        Updater<ComposeUiNode>(composer).set(titleKeyHash, optionSetKeyHash)
                        Updater<ComposeUiNode>(composer).set(titleMaterialized, optionSetModifier)
                        // Each branch opens a group with its own key, and the single
                        // endReplaceGroup below closes whichever one was opened.
                        val title: String
                        if (option == "word") {
                            composer.startReplaceGroup(-1185069534)
                            title = composer.compose {
                                stringResource(
                                    R.string.account_prefs_feedback_detail_word_level,
                                )
                            }
                        } else {
                            composer.startReplaceGroup(-1185067259)
                            title = composer.compose {
                                stringResource(
                                    R.string.account_prefs_feedback_detail_phoneme_level,
                                )
                            }
                        }
                        composer.endReplaceGroup()
                        composer.compose {
                            Text(
                                title, color = if (selected) Palette.primary else Palette.neutral,
                                fontSize = 12.5.sp, fontWeight = FontWeight.Bold,
                            )
                        }
                        // The badge sits in its own group, so it can appear only for locked
                        // options without shifting the slots that follow.
                        composer.startReplaceGroup(-1185056713)
                        if (locked) {
                            composer.compose { ProBadge() }
                        }
                        composer.endReplaceGroup()
                        // Ends the title row; the description that follows becomes the next child
                        // of the option column.
                        composer.endNode()
                        // Unlike the title, each description branch opens and closes its own
                        // group.
                        val optionDescription: String
                        if (option == "word") {
                            composer.startReplaceGroup(660711682)
                            optionDescription = composer.compose {
                                stringResource(
                                    R.string.account_prefs_feedback_detail_word_desc,
                                )
                            }
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(660714821)
                            optionDescription = composer.compose {
                                stringResource(
                                    R.string.account_prefs_feedback_detail_phoneme_desc,
                                )
                            }
                            composer.endReplaceGroup()
                        }
                        composer.compose { Text(optionDescription, color = Palette.secondaryText, fontSize = 11.sp) }
                        // Ends the option column before the next option starts.
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                    // Ends the row holding both options, so the pro note after it is a child of
                    // the outer column.
                    composer.endNode()
                    composer.startReplaceGroup(-31747261)
                    // The note appears only for free tier, the same accounts that see the phoneme
                    // option locked.
                    if (prefs.isFreeTier) {
                        val proNote = composer.compose {
                            stringResource(
                                R.string.account_prefs_feedback_detail_pro_note,
                            )
                        }
                        val noteColor = Palette.neutral
                        composer.compose {
                            Text(
                                proNote,
                                Modifier.fillMaxWidth(1.0f)
                                    .clip(RoundedCornerShape(spacing.dp))
                                    .background(Palette.noteBackground, RectangleShape)
                                    .padding(spacing.dp),
                                noteColor, fontSize = 11.sp,
                            )
                        }
                    }
                    composer.endReplaceGroup()
                    // Closes the outer column opened at the start of this block.
                    composer.endNode()
                }
                return Unit
            }
            // A billing section whose content is a composable lambda built from the UriHandler in
            // first and the Context in second.
            7 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // composableLambda stores the lambda in the composer's slots under a fixed key
                    // and updates its block on each call. So the section gets the same tracked
                    // lambda object across recompositions.
                    val content = composableLambda(
                        composer, 630170634, true, ComposeSwitchLambda(first as UriHandler, second as Context, 5),
                    )
                    composer.compose {
                        BillingParts.section(
                            stringResource(R.string.billing_manage_section_manage_in_play),
                            content as @Composable () -> Unit,
                        )
                    }
                }
                return Unit
            }
            // A media card that calls the navigator with the item's id when clicked. first is the
            // MediaItem and second is the navigator.
            8 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val navigator = second as (Any?) -> Unit
                val item = first as MediaItem
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1027962649)
                    // The action is keyed on navigator equality and on item identity, so a new
                    // item instance with the same id still rebuilds it.
                    val invalid = composer.changed(navigator) or composer.changedInstance(item)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = { navigator(item.id) }
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    composer.compose { HomeParts.mediaCard(item, onClick as () -> Unit) }
                }
                return Unit
            }
            // The daily challenge card. first is the DailyChallenge and second is the MutableState
            // that clicks write to.
            9 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val state = second as MutableState<*>
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val challenge = first as DailyChallenge
                    composer.startReplaceGroup(-1027897052)
                    // The card action holds the MutableState itself, so it stays valid while the
                    // state's value changes and is rebuilt for a new state object or challenge.
                    val invalid = composer.changed(state) or composer.changed(challenge)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = { (state as MutableState<DailyChallenge?>).value = challenge }
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // A click sets the state's value to this challenge, and composables that read
                    // that state then recompose.
                    composer.compose { ComposeHelpers.DailyChallengeCard(challenge, onClick as () -> Unit) }
                }
                return Unit
            }
            // The library tab bar takes the active tab from the LibraryUiState held in the State
            // in second; first is the LibraryViewModel.
            10 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reading value here subscribes this block, so a new LibraryUiState with
                    // another activeTab redraws the bar.
                    val activeTab = ((second as State<*>).value as LibraryUiState).activeTab
                    val viewModel = first as LibraryViewModel
                    composer.startReplaceGroup(-677145664)
                    val invalid = composer.changedInstance(viewModel)
                    var setActiveTab = composer.rememberedValue()
                    if (invalid || setActiveTab === Composer.Empty) {
                        // A bound reference to selectTab is remembered per view model instance, so
                        // the tab bar gets the same callback object until the view model changes.
                        setActiveTab = viewModel::selectTab
                        composer.updateRememberedValue(setActiveTab)
                    }
                    composer.endReplaceGroup()
                    composer.compose { ScreenParts.libraryTabs(activeTab, setActiveTab as (LibraryTab) -> Unit) }
                }
                return Unit
            }
            // Variants 11 to 16 pass the same three arguments to the private blocks above.
            11 -> return libraryError(receiver, composerArg, changedArg)
            12 -> return libraryErrorRetry(receiver, composerArg, changedArg)
            13 -> return playerTitle(receiver, composerArg, changedArg)
            14 -> return weekDays(receiver, composerArg, changedArg)
            // This is the only block that uses the receiver, which must be a composable taking a
            // Composer and an Int.
            15 -> return hintBox(receiver, composerArg, changedArg)
            16 -> return refreshableList(receiver, composerArg, changedArg)
            else -> {
                // The search failure state is reached for any variant other than 0 to 16. The
                // message comes from first, and retry calls runSearch on the SearchViewModel in
                // second.
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val viewModel = second as SearchViewModel
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val title = composer.compose { stringResource(R.string.search_load_failed) }
                    // Failed here is not the aliased library type; the library's Failed is
                    // reachable in this file only as LibraryLoadError.
                    val message = (first as Failed).message
                    val retryLabel = composer.compose { stringResource(R.string.search_try_again) }
                    composer.startReplaceGroup(519443685)
                    // The retry action is rebuilt only when the view model instance changes.
                    val invalid = composer.changedInstance(viewModel)
                    var onRetry = composer.rememberedValue()
                    if (invalid || onRetry === Composer.Empty) {
                        onRetry = { viewModel.runSearch() }
                        composer.updateRememberedValue(onRetry)
                    }
                    composer.endReplaceGroup()
                    // Like the library error blocks, this passes null as the third argument to
                    // errorState.
                    composer.compose { ScreenParts.errorState(title, message, null, retryLabel, onRetry as () -> Unit) }
                }
                return Unit
            }
        }
    }
}
