/*
 * Renders a practice word card and its parts by driving the Compose Composer directly, and gathers
 * small helpers for hit testing, press state, byte arrays, TLS names, vector icons and trace
 * checks. WordPracticeContent emits a column of nodes and calls ActionButton three times, handing
 * each call a shifted slice of its own dirty mask. HighlightedWordTimings remembers two snapshot
 * maps and passes them, with its resolved defaults, to KaraokeWordsContent inside a FlowRow. The
 * three composables with restart groups share one pattern: build a dirty mask, then either skip or
 * emit nodes, then register a restart lambda that calls them again. The icon builders and
 * isTraceEnabled fill static cache fields on first use and read them back afterwards, and the
 * file-level suppression and opt-in let the code call Compose members that are internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package app.practice2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.os.Build
import android.os.Trace
import android.util.Log
import app.practice.ui2.KaraokeWordsContent
import app.practice.ui2.WordSelection
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.util.compose
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.WordTiming
import okhttp3.TlsVersion
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.security.GeneralSecurityException

object PracticeScreens {

    /**
     * Filled by volumeUpIcon() on its first call and returned as is afterwards; null means the
     * icon has not been built yet.
     */
    @JvmField
    var volumeUpIconCache: ImageVector? = null

    @JvmField
    var otherIconCache: ImageVector? = null

    @JvmField
    var anotherIconCache: ImageVector? = null

    /**
     * Holds the menu-book icon that WordPracticeContent builds the first time it renders its body;
     * later compositions reuse it instead of rebuilding the four paths.
     */
    @JvmField
    var extraIconCache: ImageVector? = null

    /**
     * Filled by starIcon() on its first call; null until then.
     */
    @JvmField
    var starIconCache: ImageVector? = null

    @JvmField
    var spareIconCache: ImageVector? = null

    const val ZERO = 0

    /**
     * TRACE_TAG_APP value that isTraceEnabled reads by reflection below API 29; it stays 0 until
     * that read succeeds.
     */
    @JvmField
    var traceTagApp: Long = 0

    /**
     * Cached reflective handle to Trace.isTagEnabled(long); while it is null, isTraceEnabled
     * repeats the lookup on each call.
     */
    @JvmField
    var isTagEnabledMethod: Method? = null

    @JvmField
    var otherReflectedMethod: Method? = null

    @JvmField
    var anotherReflectedMethod: Method? = null

    // Bordered, clickable row of an icon and a label.
    @JvmStatic
    fun ActionButton(
        label: String,
        icon: ImageVector,
        modifier: Modifier,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        // Opens a restart group that must be matched by the endRestartGroup call at the end, on
        // both the skip path and the render path.
        composer.startRestartGroup(-1078932039)
        var dirty: Int
        // Each parameter owns a bit slot in changed and dirty: label uses bits 1-2, icon 4-5,
        // modifier 7-8, onClick 10-11. A slot of 0 means the caller left it unknown, so the
        // composer is asked and 4 (changed) or 2 (same) is recorded; a non-zero slot is kept from
        // the caller as given.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(label)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(icon)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            // changedInstance compares the lambda by identity rather than by equals, so a new
            // lambda object on a recomposition counts as a change and the button is emitted again.
            dirty = dirty or (if (composer.changedInstance(onClick)) 2048 else 1024)
        }
        // The body is skipped only when every slot reads "unchanged" (dirty & 0x493 == 0x492) and
        // composer.skipping also returns true. Otherwise the whole button is emitted again.
        if ((dirty and 0x493) == 1170 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Modifier order matters here: clip comes before background and clickable so the fill
            // and the press indication stay inside the rounded corners, and the border is drawn
            // over the fill. The button height is fixed at 64dp.
            val sized = modifier.height(64.dp)
            val cornerRadius = Dimens.cornerRadius
            val btnMod = (
                (
                    (sized.clip(RoundedCornerShape(cornerRadius))).background(Color.White.copy(alpha = 0.6f), RectangleShape)).border(
                    1.dp,
                    Palette.paletteOutline,
                    RoundedCornerShape(cornerRadius),
                )).clickable(
                onClick = onClick,
            )
            // The node is measured with a column policy, so the icon sits above the label 6dp
            // apart, both centred horizontally and the pair centred vertically inside the 64dp
            // height.
            val rowPolicy = composer.compose { columnMeasurePolicy(Arrangement.spacedBy(6.dp, Alignment.CenterVertically), Alignment.CenterHorizontally) }
            val compositeKey = composer.compositeKeyHashCode.hashCode()
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materialize(btnMod)
            val factory = ComposeUiNode.Constructor
            // On first composition (inserting) a new ComposeUiNode is created from the factory; on
            // recomposition the node already at this position is reused. The node stays open until
            // endNode, so the Icon and Text below become its children, and the four Updater calls
            // write the policy, locals, key and modifier gathered above.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(compositeKey, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            val contentColor = Palette.textPrimary
            // The icon and the label are drawn in the same content colour.
            composer.compose { Icon(icon, null, Modifier.size(18.dp), contentColor) }
            composer.compose { Text(
                label, color = contentColor, fontSize = 12.sp, fontWeight = FontWeight.Medium,
            ) }
            composer.endNode()
        }
        // When the composer returns a scope, the lambda stored here calls ActionButton again with
        // the same arguments. changed or 1 sets bit 0, which keeps (dirty and 0x493) from
        // equalling 0x492, so a restarted call renders its body instead of skipping.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> ActionButton(label, icon, modifier, onClick, c, updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * Lays out word timings in a full-width FlowRow through KaraokeWordsContent. defaults is a bit
     * set of omitted parameters: 0x20 for fontSize, 0x80 for tint, 0x100 for onWordLongClick and
     * 0x200 for onWordClick.
     */
    @JvmStatic
    @JvmName("HighlightedWordTimings")
    @OptIn(ExperimentalLayoutApi::class)
    fun HighlightedWordTimings(
        timings: List<WordTiming>,
        timingMs: Int,
        modifier: Modifier,
        rtl: Boolean,
        karaoke: Boolean,
        fontSize: TextUnit,
        tint: Int?,
        onWordLongClick: ((Int, WordTiming) -> Unit)?,
        onWordClick: ((Int, Rect) -> Unit)?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        composer.startRestartGroup(-2057956792)
        var dirty: Int
        // Slots step three bits from bit 1: timings at 1-2, timingMs 4-5, rtl 10-11, karaoke
        // 13-14, fontSize 16-17, tint 22-23, onWordLongClick 25-26 and onWordClick 28-29.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changedInstance(timings)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(timingMs)) 32 else 16)
        }
        // Both bits of the slot at 7-8 are set without asking the composer, so it supplies its low
        // bit 7 to the skip test below; bits 19-20 get the same treatment further down.
        dirty = dirty or 0x180
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changed(rtl)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changed(karaoke)) 16384 else 8192)
        }
        val fontSizeDefault = defaults and 0x20
        // An omitted parameter gets both bits of its slot set, so it is not compared and its low
        // bit satisfies the skip test; the default value itself is filled in later, inside the
        // render branch.
        if (fontSizeDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.changed(fontSize)) 131072 else 65536)
        }
        dirty = dirty or 0x180000
        val tintDefault = defaults and 0x80
        var currentTint = tint
        if (tintDefault != 0) {
            dirty = dirty or 0xc00000
        } else if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.changed(tint)) 8388608 else 4194304)
        }
        val longClickDefault = defaults and 0x100
        var currentLongClick = onWordLongClick
        if (longClickDefault != 0) {
            dirty = dirty or 0x6000000
        } else if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (composer.changedInstance(onWordLongClick)) 67108864 else 33554432)
        }
        val clickDefault = defaults and 0x200
        if (clickDefault != 0) {
            dirty = dirty or 0x30000000
        } else if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (composer.changedInstance(onWordClick)) 536870912 else 268435456)
        }
        var currentFontSize = fontSize
        var currentClick: ((Int, Rect) -> Unit)?
        val currentModifier: Modifier
        // The render branch runs when bit 0 is set, when a slot lacks its low bit (a slot value of
        // 4 means changed), or when the composer is not skipping. Example: a new timingMs makes
        // its slot 32, bit 4 is clear, the masked value differs from 306783378 and the words are
        // laid out again.
        if ((dirty and 0x12492493) != 306783378 || !composer.skipping) {
            // Defaults are applied only when the body runs. An omitted fontSize becomes
            // 15.sp, and an omitted tint or callback becomes null.
            if (fontSizeDefault != 0) {
                currentFontSize = 15.sp
            }
            // currentClick starts null and takes onWordClick only when the caller supplied it; the
            // FlowRow block turns a null click into a no-op lambda before handing it on.
            currentClick = null
            if (tintDefault != 0) {
                currentTint = null
            }
            if (longClickDefault != 0) {
                currentLongClick = null
            }
            if (clickDefault == 0) {
                currentClick = onWordClick
            }
            // Looks for the word active at timingMs; the result is not used.
            for (timing in timings) {
                if (timingMs >= timing.startMs && timingMs < timing.endMs) {
                    break
                }
            }
            // Both maps are created on the first composition and stored with updateRememberedValue.
            // Later passes read them back, so the same instances reach KaraokeWordsContent each time.
            composer.startReplaceGroup(-854450993)
            var progressValue = composer.rememberedValue()
            val empty = Composer.Empty
            if (progressValue === empty) {
                progressValue = SnapshotStateMap<Int, Rect>()
                composer.updateRememberedValue(progressValue)
            }
            val wordProgressRunner = progressValue as SnapshotStateMap<Int, Rect>
            composer.endReplaceGroup(); composer.startReplaceGroup(-854448752); var colorValue = composer.rememberedValue()
            if (colorValue === empty) {
                colorValue = SnapshotStateMap<Int, Rect>()
                composer.updateRememberedValue(colorValue)
            }
            val wordColorRunner = colorValue as SnapshotStateMap<Int, Rect>
            composer.endReplaceGroup()
            composer.startReplaceGroup(-854446950)
            composer.endReplaceGroup()
            val modifierCompanion = Modifier
            val fillWidth = modifierCompanion.fillMaxWidth(1f)
            // The row fills the width; words are spaced 4dp apart horizontally when rtl is true
            // and 0dp otherwise, and wrapped lines are 6dp apart.
            composer.compose { FlowRow(
                fillWidth,
                Arrangement.spacedBy(if (rtl) 4.dp else 0.dp),
                Arrangement.spacedBy(6.dp),
            ) {
                with(
                    KaraokeWordsContent(
                        timings, timingMs, karaoke, currentTint, currentLongClick, currentClick ?: { _, _ -> },
                        wordProgressRunner, wordColorRunner, currentFontSize,
                    ),
                ) { Content() }
            } }
            currentModifier = modifierCompanion
        } else {
            // On skip the raw parameters are kept, unresolved ones included; since the restart
            // lambda passes defaults again, an omitted fontSize is still replaced by 15.sp when
            // that restarted call renders.
            composer.skipToGroupEnd()
            currentClick = onWordClick
            currentModifier = modifier
        }
        // As in ActionButton, changed or 1 carries bit 0 into the restarted call's dirty mask, so
        // it cannot match 306783378 and the body runs.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> HighlightedWordTimings(
                timings, timingMs, currentModifier, rtl, karaoke, currentFontSize, currentTint,
                currentLongClick, currentClick, c, updateChangedFlags(changed or 1), defaults,
            ) }
        }
    }

    /**
     * Builds the word card: a header row with the word and a close button, a row of three
     * equal-width ActionButtons, a dialect caption, and either a hear-in-clip button or an italic
     * note, chosen by heardWellToManyTimes.
     */
    @JvmStatic
    fun WordPracticeContent(
        wordSelection: WordSelection,
        dialect: String,
        heardWellToManyTimes: Boolean,
        onDefine: () -> Unit,
        onPronounce: () -> Unit,
        onPractice: () -> Unit,
        onHearClip: () -> Unit,
        onClose: () -> Unit,
        scrollModifier: Modifier,
        composer: Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(813446196)
        // Here each listed parameter is compared with the composer regardless of what changed
        // already says, and the results are ORed on top of changed; 0x6000000 fills the
        // scrollModifier slot at bits 25-26 without a comparison.
        val dirty = changed or (if (composer.changed(wordSelection)) 4 else 2) or (if (composer.changed(dialect)) 32 else 16) or
            (if (composer.changed(heardWellToManyTimes)) 256 else 128) or (if (composer.changedInstance(onDefine)) 2048 else 1024) or
            (if (composer.changedInstance(onPronounce)) 16384 else 8192) or (if (composer.changedInstance(onPractice)) 131072 else 65536) or
            (if (composer.changedInstance(onHearClip)) 1048576 else 524288) or 0x6000000
        val currentModifier: Modifier
        if ((0x2492493 and dirty) == 38347922 && composer.skipping) {
            composer.skipToGroupEnd()
            currentModifier = scrollModifier
        } else {
            val modifierCompanion = Modifier
            // The card is at most 240dp wide. The 14dp value serves as both shadow elevation and
            // inner padding, and 12dp as both corner radius and the column's item spacing.
            val widthLimited = modifierCompanion.widthIn(max = 240.dp)
            val padding = 14.dp
            val corner = 12.dp
            val cardShape = RoundedCornerShape(corner)
            val white = Color.Black
            // The shadow is applied before clip so it is drawn outside the rounded outline;
            // background, border and then padding follow, so content sits 14dp inside the bordered
            // card. Both shadow colours are the colour held in white at 18% alpha.
            val shadowed = (
                widthLimited.shadow(padding, cardShape, ambientColor = white.copy(alpha = 0.18f), spotColor = white.copy(alpha = 0.18f))).clip(
                RoundedCornerShape(corner),
            )
            val cardColor = Palette.paletteCard
            val rectangle = RectangleShape
            val filled = shadowed.background(cardColor, rectangle)
            val borderWidth = 1.dp
            val borderColor = Palette.paletteOutline
            val cardModifier = (filled.border(borderWidth, borderColor, RoundedCornerShape(corner))).padding(padding)
            val columnPolicy = composer.compose { columnMeasurePolicy(Arrangement.spacedBy(corner), Alignment.Start) }
            val columnKey = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnModifier = composer.materialize(cardModifier)
            val factory = ComposeUiNode.Constructor
            // Opens the card's column node; it stays open until the last endNode of the render
            // branch, so the header, the actions, the caption and the clip section all become its
            // children.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            val setCompositeKey = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composer).set(columnKey, setCompositeKey)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)

            val centerVertically = Alignment.CenterVertically
            // Header row: items are placed from the start and centred vertically; it is opened
            // below and closed by the second of the two endNode calls after the close icon.
            val headerPolicy = composer.compose { rowMeasurePolicy(Arrangement.Start, centerVertically) }
            val headerKey = composer.compositeKeyHashCode.hashCode()
            val headerLocals = composer.currentCompositionLocalMap
            val headerModifier = composer.materialize(modifierCompanion)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(headerPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(headerLocals, setLocals)
            Updater<ComposeUiNode>(composer).set(headerKey, setCompositeKey)
            Updater<ComposeUiNode>(composer).set(headerModifier, setModifier)

            // Word
            val word = wordSelection.word
            val wordSize = 17.5.sp
            val semiBold = FontWeight.SemiBold
            val textColor = Palette.textPrimary
            val rowScope = RowScopeInstance
            // weight(1f, true) gives the word the width left over by the 28dp close button, and
            // maxLines = 1 keeps the header to a single line.
            composer.compose { Text(
                word, with(rowScope) { modifierCompanion.weight(1f, true) }, textColor, fontSize = wordSize, fontWeight = semiBold,
                maxLines = 1,
            ) }

            // The close target is a 28dp circle; clip before clickable keeps the press indication
            // circular, and the box policy centres the 16dp icon inside it.
            val closeModifier = modifierCompanion.size(28.dp).clip(CircleShape).clickable(onClick = onClose)
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val closeKey = composer.compositeKeyHashCode.hashCode()
            val closeLocals = composer.currentCompositionLocalMap
            val closeMaterialized = composer.materialize(closeModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(closeLocals, setLocals)
            Updater<ComposeUiNode>(composer).set(closeKey, setCompositeKey)
            Updater<ComposeUiNode>(composer).set(closeMaterialized, setModifier)
            val closeIcon = Icons.Filled.Close
            // The close icon gets a content description from a string resource, whereas the icons
            // in ActionButton and in the clip button pass null.
            val closeLabel = composer.compose { stringResource(R.string.practice_action_close) }
            val secondaryColor = Palette.textSecondary
            val iconSize = 16.dp
            composer.compose { Icon(closeIcon, closeLabel, modifierCompanion.size(iconSize), secondaryColor) }
            // Every composer.startReusableNode() is closed by a composer.endNode(), innermost first. These two
            // close the close-button box and then the header row.
            composer.endNode()
            composer.endNode()

            val actionSpacing = 8.dp
            // Actions row: three buttons 8dp apart and top-aligned; each receives weight(1f,
            // true), so they split the remaining width equally. It is closed by the endNode after
            // the third ActionButton.
            val actionsPolicy = composer.compose { rowMeasurePolicy(Arrangement.spacedBy(actionSpacing), Alignment.Top) }
            val actionsKey = composer.compositeKeyHashCode.hashCode()
            val actionsLocals = composer.currentCompositionLocalMap
            val actionsModifier = composer.materialize(modifierCompanion)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(actionsPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(actionsLocals, setLocals)
            Updater<ComposeUiNode>(composer).set(actionsKey, setCompositeKey)
            Updater<ComposeUiNode>(composer).set(actionsModifier, setModifier)
            val defineLabel = composer.compose { stringResource(R.string.practice_word_define) }
            // Builds and caches the Filled.MenuBook icon on first use.
            var menuBookIcon = extraIconCache
            if (menuBookIcon == null) {
                // The vector is drawn at 24dp on a 24 by 24 viewport and built from four filled
                // paths, the book outline and three page lines, each filled with the colour held
                // in white.
                val builder = ImageVector.Builder("Filled.MenuBook", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f)
                val outlineFill = SolidColor(white)
                val outline = PathBuilder()
                outline.moveTo(21.0f, 5.0f)
                outline.curveToRelative(-1.11f, -0.35f, -2.33f, -0.5f, -3.5f, -0.5f)
                outline.curveToRelative(-1.95f, 0.0f, -4.05f, 0.4f, -5.5f, 1.5f)
                outline.curveToRelative(-1.45f, -1.1f, -3.55f, -1.5f, -5.5f, -1.5f)
                outline.reflectiveCurveTo(2.45f, 4.9f, 1.0f, 6.0f)
                outline.verticalLineToRelative(14.65f)
                outline.curveToRelative(0.0f, 0.25f, 0.25f, 0.5f, 0.5f, 0.5f)
                outline.curveToRelative(0.1f, 0.0f, 0.15f, -0.05f, 0.25f, -0.05f)
                outline.curveTo(3.1f, 20.45f, 5.05f, 20.0f, 6.5f, 20.0f)
                outline.curveToRelative(1.95f, 0.0f, 4.05f, 0.4f, 5.5f, 1.5f)
                outline.curveToRelative(1.35f, -0.85f, 3.8f, -1.5f, 5.5f, -1.5f)
                outline.curveToRelative(1.65f, 0.0f, 3.35f, 0.3f, 4.75f, 1.05f)
                outline.curveToRelative(0.1f, 0.05f, 0.15f, 0.05f, 0.25f, 0.05f)
                outline.curveToRelative(0.25f, 0.0f, 0.5f, -0.25f, 0.5f, -0.5f)
                outline.verticalLineTo(6.0f)
                outline.curveTo(22.4f, 5.55f, 21.75f, 5.25f, 21.0f, 5.0f)
                outline.close()
                outline.moveTo(21.0f, 18.5f)
                outline.curveToRelative(-1.1f, -0.35f, -2.3f, -0.5f, -3.5f, -0.5f)
                outline.curveToRelative(-1.7f, 0.0f, -4.15f, 0.65f, -5.5f, 1.5f)
                outline.verticalLineTo(8.0f)
                outline.curveToRelative(1.35f, -0.85f, 3.8f, -1.5f, 5.5f, -1.5f)
                outline.curveToRelative(1.2f, 0.0f, 2.4f, 0.15f, 3.5f, 0.5f)
                outline.verticalLineTo(18.5f)
                outline.close()
                builder.addPath(outline.nodes, fill = outlineFill)
                val closePath = PathNode.Close
                val firstLineFill = SolidColor(white)
                val firstLine = arrayListOf(
                    PathNode.MoveTo(17.5f, 10.5f),
                    PathNode.RelativeCurveTo(0.88f, 0.0f, 1.73f, 0.09f, 2.5f, 0.26f),
                    PathNode.VerticalTo(9.24f),
                    PathNode.CurveTo(19.21f, 9.09f, 18.36f, 9.0f, 17.5f, 9.0f),
                    PathNode.RelativeCurveTo(-1.7f, 0.0f, -3.24f, 0.29f, -4.5f, 0.83f),
                    PathNode.RelativeVerticalTo(1.66f),
                    PathNode.CurveTo(14.13f, 10.85f, 15.7f, 10.5f, 17.5f, 10.5f),
                    closePath,
                )
                builder.addPath(firstLine, fill = firstLineFill)
                val secondLineFill = SolidColor(white)
                val secondLine = arrayListOf(
                    PathNode.MoveTo(13.0f, 12.49f),
                    PathNode.RelativeVerticalTo(1.66f),
                    PathNode.RelativeCurveTo(1.13f, -0.64f, 2.7f, -0.99f, 4.5f, -0.99f),
                    PathNode.RelativeCurveTo(0.88f, 0.0f, 1.73f, 0.09f, 2.5f, 0.26f),
                    PathNode.VerticalTo(11.9f),
                    PathNode.RelativeCurveTo(-0.79f, -0.15f, -1.64f, -0.24f, -2.5f, -0.24f),
                    PathNode.CurveTo(15.8f, 11.66f, 14.26f, 11.96f, 13.0f, 12.49f),
                    closePath,
                )
                builder.addPath(secondLine, fill = secondLineFill)
                val thirdLineFill = SolidColor(white)
                val thirdLine = arrayListOf(
                    PathNode.MoveTo(17.5f, 14.33f),
                    PathNode.RelativeCurveTo(-1.7f, 0.0f, -3.24f, 0.29f, -4.5f, 0.83f),
                    PathNode.RelativeVerticalTo(1.66f),
                    PathNode.RelativeCurveTo(1.13f, -0.64f, 2.7f, -0.99f, 4.5f, -0.99f),
                    PathNode.RelativeCurveTo(0.88f, 0.0f, 1.73f, 0.09f, 2.5f, 0.26f),
                    PathNode.RelativeVerticalTo(-1.52f),
                    PathNode.CurveTo(19.21f, 14.41f, 18.36f, 14.33f, 17.5f, 14.33f),
                    closePath,
                )
                builder.addPath(thirdLine, fill = thirdLineFill)
                menuBookIcon = builder.build()
                extraIconCache = menuBookIcon
            }
            // The last argument hands ActionButton only its onClick slot: onDefine sits at bits
            // 10-12 of dirty, which is where ActionButton reads onClick, so it is masked with
            // 0x1c00 unshifted. The label, icon and modifier slots arrive as 0, so ActionButton
            // compares those itself.
            ActionButton(defineLabel, menuBookIcon, with(rowScope) { modifierCompanion.weight(1f, true) }, onDefine, composer, dirty and 0x1c00)
            // onPronounce sits at bits 13-15, so shifting right by 3 moves it to 10-12; for
            // example a slot value of 16384 (changed) becomes 2048, which ActionButton reads as a
            // changed onClick.
            ActionButton(
                composer.compose { stringResource(R.string.practice_word_pronounce) }, volumeUpIcon(), with(rowScope) { modifierCompanion.weight(1f, true) },
                onPronounce, composer, (dirty shr 3) and 0x1c00,
            )
            // onPractice sits at bits 16-18 and is shifted right by 6 for the same reason; for
            // example 65536 (unchanged) becomes 1024.
            ActionButton(
                composer.compose { stringResource(R.string.practice_word_practice) }, Icons.Filled.Mic, with(rowScope) { modifierCompanion.weight(1f, true) },
                onPractice, composer, (dirty shr 6) and 0x1c00,
            )
            composer.endNode()

            composer.compose { Text(
                stringResource(R.string.practice_word_model_voice, dialect), color = secondaryColor,
                fontSize = 11.sp,
            ) }
            // Each branch opens its own replace group with a distinct key and closes it.
            if (heardWellToManyTimes) {
                composer.startReplaceGroup(-610646906)
                // The clip button reuses ActionButton's styling (translucent white fill, outline,
                // Dimens.cornerRadius) but fills the width at 44dp and places the icon and label
                // side by side, centred and 8dp apart.
                val clipSized = modifierCompanion.fillMaxWidth(1f).height(44.dp)
                val clipCorner = Dimens.cornerRadius
                val clipModifier = (
                    (
                        (clipSized.clip(RoundedCornerShape(clipCorner))).background(Color.White.copy(alpha = 0.6f), rectangle)).border(
                        borderWidth,
                        borderColor,
                        RoundedCornerShape(clipCorner),
                    )).clickable(
                    onClick = onHearClip,
                )
                val clipPolicy = composer.compose { rowMeasurePolicy(Arrangement.spacedBy(actionSpacing, Alignment.CenterHorizontally), centerVertically) }
                val clipKey = composer.compositeKeyHashCode.hashCode()
                val clipLocals = composer.currentCompositionLocalMap
                val clipMaterialized = composer.materialize(clipModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(clipPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(clipLocals, setLocals)
                Updater<ComposeUiNode>(composer).set(clipKey, setCompositeKey)
                Updater<ComposeUiNode>(composer).set(clipMaterialized, setModifier)
                composer.compose { Icon(Icons.Filled.PlayArrow, null, modifierCompanion.size(iconSize), textColor) }
                composer.compose { Text(
                    stringResource(R.string.practice_word_hear_in_clip), color = textColor, fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                ) }
                // Closes the clip row; the endReplaceGroup below closes its replace group.
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-609799490)
                composer.compose { Text(
                    stringResource(R.string.practice_word_clip_unavailable), color = secondaryColor, fontSize = 11.sp,
                    fontStyle = FontStyle.Italic,
                ) }
                composer.endReplaceGroup()
            }
            // Closes the card column node; it balances the first startReusableNode of the render
            // branch, after the header, actions and clip nodes have been closed.
            composer.endNode()
            currentModifier = modifierCompanion
        }
        // changed or 1 again sets bit 0, so the masked dirty of the restarted call differs from
        // 38347922 and its body runs.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> WordPracticeContent(
                wordSelection, dialect, heardWellToManyTimes, onDefine, onPronounce, onPractice, onHearClip, onClose,
                currentModifier, c, updateChangedFlags(changed or 1),
            ) }
        }
    }

    // True when the position lies inside the attached node's bounds in root coordinates.
    @JvmStatic
    fun isWithinBounds(node: DelegatableNode, position: Long): Boolean {
        // Returns false when the node or its layout coordinator is detached, so coordinates are
        // only read from nodes that are laid out.
        if (node.node.isAttached) {
            val coordinator = node.requireLayoutCoordinates()
            if (coordinator.isAttached) {
                // localToRoot(Offset.Zero) gives the node's top-left corner in root coordinates;
                // an Offset packs x as float bits in the high 32 bits and y in the low 32 bits,
                // the same layout expected in position.
                val origin = coordinator.localToRoot(Offset.Zero).packedValue
                val left = Float.fromBits((origin shr 32).toInt())
                val top = Float.fromBits((origin and 0xffffffffL).toInt())
                // The size packs width in the high 32 bits and height in the low 32 bits as plain
                // integers, not float bits. They are read with toInt() and added to the float
                // origin.
                val size = coordinator.size.packedValue
                val bottom = (size and 0xffffffffL).toInt() + top
                val x = Float.fromBits((position shr 32).toInt())
                // Edges are inclusive. Example: origin (10, 20) and size 100 by 50 give a right
                // edge of 110 and a bottom of 70, so position (110, 70) counts as inside while
                // (111, 70) does not.
                if (left <= x && x <= (size shr 32).toInt() + left) {
                    val y = Float.fromBits((position and 0xffffffffL).toInt())
                    if (top <= y && y <= bottom) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Returns a remembered Boolean state that is true while source has an unreleased press; the
     * same state object is returned across recompositions, and a LaunchedEffect keyed on source
     * keeps it current.
     */
    @JvmStatic
    fun collectInteractionAsState(source: InteractionSource, composer: Composer, changed: Int): MutableState<Boolean> {
        // The state and the effect occupy two consecutive remembered slots, read back by position,
        // so these two rememberedValue calls must keep their order from one composition to the
        // next.
        var stateValue = composer.rememberedValue()
        val empty = Composer.Empty
        if (stateValue === empty) {
            stateValue = mutableStateOf(false)
            composer.updateRememberedValue(stateValue)
        }
        val state = stateValue as MutableState<Boolean>
        // If the slot in changed is 4, the effect is rebuilt outright. If it is 2 or 6, no
        // comparison is made. If it is 0, composer.changed(source) decides. Without a rebuild, the
        // effect would still hold the previous source.
        val sourceChanged = ((changed and 0xe) xor 6) > 4 && composer.changed(source) || (changed and 6) == 4
        var effect = composer.rememberedValue()
        if (sourceChanged || effect === empty) {
            effect = PressCollector(source, state)
            composer.updateRememberedValue(effect)
        }
        // LaunchedEffect restarts its coroutine when source changes, cancelling the collection of
        // the old PressCollector and starting the one stored above.
        composer.compose { LaunchedEffect(source, effect as suspend CoroutineScope.() -> Unit) }
        return state
    }

    /**
     * Joins the arrays in argument order into one new array; called with no arguments it returns
     * an empty array.
     */
    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun concat(vararg arrays: ByteArray): ByteArray {
        var total = 0
        for (array in arrays) {
            // Checked as total > Int.MAX_VALUE - size so the sum is not computed when it would
            // overflow. Example: a total of 2,000,000,000 and a 200,000,000-byte array give a
            // limit of 1,947,483,647, so it throws.
            if (total > Int.MAX_VALUE - array.size) {
                throw GeneralSecurityException("exceeded size limit")
            }
            total += array.size
        }
        val result = ByteArray(total)
        var offset = 0
        // The second pass copies each array right after the previous one; offset finishes equal to
        // total, so the result has no gaps.
        for (array in arrays) {
            System.arraycopy(array, 0, result, offset, array.size)
            offset += array.size
        }
        return result
    }

    @JvmStatic
    fun tlsVersionForJavaName(javaName: String): TlsVersion {
        // Matches the Java protocol names exactly and case-sensitively; for example "TLSv1" maps
        // to TLS_1_0, while "tlsv1.2" or "TLSv1.0" falls through to the exception.
        when (javaName) {
            "TLSv1.3" -> return TlsVersion.TLS_1_3
            "TLSv1.2" -> return TlsVersion.TLS_1_2
            "TLSv1.1" -> return TlsVersion.TLS_1_1
            "TLSv1" -> return TlsVersion.TLS_1_0
            "SSLv3" -> return TlsVersion.SSL_3_0
        }
        throw IllegalArgumentException("Unexpected TLS version: $javaName")
    }

    /**
     * Builds the filled star vector on the first call and returns the instance cached in
     * starIconCache on later calls.
     */
    @JvmStatic
    fun starIcon(): ImageVector {
        val cached = starIconCache
        if (cached != null) {
            return cached
        }
        val builder = ImageVector.Builder("Filled.Star", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f)
        val fill = SolidColor(Color.Black)
        val path = PathBuilder()
        // A single closed outline of ten points, mixing absolute and relative line commands on a
        // 24 by 24 viewport, filled black.
        path.moveTo(12.0f, 17.27f)
        path.lineTo(18.18f, 21.0f)
        path.lineToRelative(-1.64f, -7.03f)
        path.lineTo(22.0f, 9.24f)
        path.lineToRelative(-7.19f, -0.61f)
        path.lineTo(12.0f, 2.0f)
        path.lineTo(9.19f, 8.63f)
        path.lineTo(2.0f, 9.24f)
        path.lineToRelative(5.46f, 4.73f)
        path.lineTo(5.82f, 21.0f)
        path.close()
        builder.addPath(path.nodes, fill = fill)
        val icon = builder.build()
        starIconCache = icon
        return icon
    }

    @JvmStatic
    fun volumeUpIcon(): ImageVector {
        val cached = volumeUpIconCache
        if (cached != null) {
            return cached
        }
        // autoMirror = true lets the icon be flipped horizontally in right-to-left layouts; the
        // cached instance keeps that flag.
        val builder = ImageVector.Builder("AutoMirrored.Filled.VolumeUp", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = true)
        val fill = SolidColor(Color.Black)
        val path = PathBuilder()
        // Speaker body first, then the two wave subpaths; each subpath is closed before the next
        // moveTo so the three fill as separate shapes.
        path.moveTo(3.0f, 9.0f)
        path.verticalLineToRelative(6.0f)
        path.horizontalLineToRelative(4.0f)
        path.lineToRelative(5.0f, 5.0f)
        path.lineTo(12.0f, 4.0f)
        path.lineTo(7.0f, 9.0f)
        path.lineTo(3.0f, 9.0f)
        path.close()
        // Wave 1
        path.moveTo(16.5f, 12.0f)
        path.curveToRelative(0.0f, -1.77f, -1.02f, -3.29f, -2.5f, -4.03f)
        path.verticalLineToRelative(8.05f)
        path.curveToRelative(1.48f, -0.73f, 2.5f, -2.25f, 2.5f, -4.02f)
        path.close()
        // Wave 2
        path.moveTo(14.0f, 3.23f)
        path.verticalLineToRelative(2.06f)
        path.curveToRelative(2.89f, 0.86f, 5.0f, 3.54f, 5.0f, 6.71f)
        path.reflectiveCurveToRelative(-2.11f, 5.85f, -5.0f, 6.71f)
        path.verticalLineToRelative(2.06f)
        path.curveToRelative(4.01f, -0.91f, 7.0f, -4.49f, 7.0f, -8.77f)
        path.reflectiveCurveToRelative(-2.99f, -7.86f, -7.0f, -8.77f)
        path.close()
        builder.addPath(path.nodes, fill = fill)
        val icon = builder.build()
        volumeUpIconCache = icon
        return icon
    }

    @JvmStatic
    fun handleReflectionException(methodName: String, exception: Exception) {
        // InvocationTargetException wraps an exception thrown by the invoked method itself, so it
        // is not swallowed: a RuntimeException cause is rethrown unchanged, and any other cause,
        // including a checked exception or an Error, is wrapped in a new RuntimeException.
        if (exception is InvocationTargetException) {
            val cause = exception.cause
            if (cause is RuntimeException) {
                throw cause
            }
            throw RuntimeException(cause)
        }
        // Other exceptions, such as a missing field or method, are logged at verbose level under
        // the tag "Trace" and the caller carries on.
        Log.v("Trace", "Unable to call $methodName via reflection", exception)
    }

    @JvmStatic
    fun isTraceEnabled(): Boolean {
        // From API 29 Trace.isEnabled() is public and used directly; older releases go through
        // reflection on Trace.
        if (Build.VERSION.SDK_INT >= 29) {
            return Trace.isEnabled()
        }
        try {
            // The lookups run once and are cached in the static fields; traceTagApp is assigned
            // before the method handle, so a null handle on its own is enough to trigger a repeat
            // lookup.
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
            }
            // isTagEnabled is static, so the receiver is null and the cached tag is passed as its
            // long argument.
            return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
        } catch (e: Exception) {
            // Returns false when the lookup fails; an exception thrown from isTagEnabled itself is
            // rethrown by handleReflectionException and does not reach this return.
            handleReflectionException("isTagEnabled", e)
            return false
        }
    }

    @JvmStatic
    fun truncateLabel(label: String): String {
        // Keeps at most 127 chars: a 200-char label becomes its first 127, while a label of 127 or
        // fewer is returned as the same instance.
        if (label.length <= 127) {
            return label
        }
        return label.substring(0, 127)
    }

    @JvmStatic
    fun xorBuffers(output: ByteBuffer, x: ByteBuffer, y: ByteBuffer, length: Int) {
        // Each of the three buffers needs at least length bytes left after its current position; a
        // negative length is rejected as well.
        if (length < 0 || x.remaining() < length || y.remaining() < length || output.remaining() < length) {
            throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
        }
        // Relative get and put advance x, y and output by length each, so callers find all three
        // positions moved past the processed bytes.
        for (index in 0 until length) {
            output.put((x.get().toInt() xor y.get().toInt()).toByte())
        }
    }

    @JvmStatic
    fun xorRange(xOffset: Int, yOffset: Int, length: Int, x: ByteArray, y: ByteArray): ByteArray {
        // Written as size - length < offset rather than offset + length > size, which cannot
        // overflow once length is known to be non-negative. Example: x.size 10, xOffset 4 and
        // length 6 give 4, not below 4, so indices 4 to 9 are read; length 7 gives 3 and throws.
        if (length < 0 || x.size - length < xOffset || y.size - length < yOffset) {
            throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
        }
        // The result holds exactly length bytes starting at index 0, whatever the offsets are.
        val result = ByteArray(length)
        for (index in 0 until length) {
            result[index] = (x[index + xOffset].toInt() xor y[index + yOffset].toInt()).toByte()
        }
        return result
    }

    @JvmStatic
    fun xor(x: ByteArray, y: ByteArray): ByteArray {
        // Mismatched lengths are rejected rather than truncated; equal ones delegate to xorRange
        // with both offsets 0, so two empty arrays yield an empty array.
        if (x.size != y.size) {
            throw IllegalArgumentException("The lengths of x and y should match.")
        }
        return xorRange(0, 0, x.size, x, y)
    }
}

/** Follows [source]'s press interactions into [state]: true while a press is held. */
private class PressCollector(
    private val source: InteractionSource,
    private val state: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Outstanding presses are kept in a list because several can overlap. Example: Press A, Press
     * B, Release A leaves [B], so the state stays true until B is released or cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val presses = mutableListOf<PressInteraction.Press>()
        // collect suspends for as long as the flow is active; the coroutine ends when its
        // LaunchedEffect is cancelled, on a source change or when the composable leaves the
        // composition.
        source.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> presses.add(interaction)
                is PressInteraction.Release -> presses.remove(interaction.press)
                is PressInteraction.Cancel -> presses.remove(interaction.press)
            }
            // Assigned after every interaction, including kinds the when ignores such as hover or
            // focus; those leave the list untouched, so the value stays the same.
            state.value = presses.isNotEmpty()
        }
    }
}
