/*
 * Draws six kinds of Compose content through one function object whose branch is picked by arity:
 * a navigation host, an about screen, a feedback screen, a preferences screen, a bottom action
 * sheet over a scrim, and a set of filter chips. Each call takes a content argument in p1, the
 * Composer in p2 and the changed flags in p3; only arities 0 and 4 read p1. The captured values in
 * first, second and third change type with arity. Layout nodes are opened and closed directly on
 * the Composer, and callbacks are cached in remembered slots that are rebuilt when change checks
 * on their inputs report a change. FeedbackListContent supplies the item list that the arity 2
 * branch hands to LazyColumn.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package app.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.account.FeedbackViewModel
import app.account.PreferencesState
import app.account.PreferencesViewModel
import app.account.SectionContentLambda
import app.account.accountFeedbackHistoryLabelItem
import app.account.accountFeedbackSpacerItem
import actions.ActionItem
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.DiscoverCategory
import com.dalvario.syrovio.data.model.DiscoverTag
import com.dalvario.syrovio.data.model.MediaSearchRequest
import components.CommonViews
import app.discover.search.SearchViewModel
import discover.FilterSection
import discover.LevelClick
import discover.PlatformClick
import app.discover.search.SearchInputAction
import app.discover.search.SearchPlatform
import app.ui3.ErrorWithRetry
import app.ui3.ProgressPlaceholder
import app.ui3.SettingsEditor
import sheet.ActionSheet
import app.practice.ui2.StateSetter
import app.practice2.TagsToggle
import app.ui.theme.Palette
import app.util.compose
import app.ui.theme.Dimens
import app.account.ui.ScreenWidgets

/**
 * Composable content for the navigation host, the account screens, the action sheet
 * and the discover filter chips; [arity] selects which one is drawn.
 */
class ScreenLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val arity: Int,
) : (Any?, Any?, Any?) -> Any? {

    constructor(onBack: () -> Unit, uriHandler: UriHandler, copyrightYear: String) :
        this(onBack, copyrightYear, uriHandler, 1)

    /**
     * Arguments are read by position, so a caller must pass the content argument, the Composer and
     * a Number of changed flags in that order; a p3 that is not a Number throws ClassCastException
     * in every branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Arities 0 to 4 have their own branches; every other value, negative ones included, falls
        // to the filter chip branch at the end.
        when (arity) {
            0 -> {
                // innerPadding both pads the host and is marked as consumed window insets in the
                // modifier below.
                val innerPadding = p1 as PaddingValues
                val c = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When bits 1 and 2 of changed are both clear, they are filled from
                // c.changed(innerPadding): 4 when it returns true, 2 otherwise. If the caller already
                // set either bit, changed is kept as is. For example, changed = 16 with c.changed false
                // gives dirty = 18.
                val dirty = if ((changed and 6) == 0) changed or (if (c.changed(innerPadding)) 4 else 2) else changed
                // The mask 0x13 keeps bits 0, 1 and 4. Only the value 18 (bits 1 and 4 set, bit 0
                // clear), together with c.skipping, takes the c.skipToGroupEnd() path. Dirty = 18
                // takes it; dirty = 20 or 19 draws.
                if ((dirty and 0x13) == 18 && c.skipping) {
                    // skipToGroupEnd leaves the nodes from the last composition in place, so
                    // nothing below runs on this path.
                    c.skipToGroupEnd()
                } else {
                    // padding comes before consumeWindowInsets, so the host is inset by
                    // innerPadding and its descendants see those insets as already consumed.
                    val modifier = Modifier.fillMaxSize().padding(innerPadding).consumeWindowInsets(innerPadding)
                    // These casts run only on the drawing path, so a wrong captured type throws
                    // ClassCastException here and not on the skip path; the last branch of this
                    // when does the opposite.
                    val navController = first as NavHostController
                    val startDestination = second as String
                    val navigator = third as LaunchViewModel
                    // A Box policy aligned to the top start corner that does not pass minimum
                    // constraints on to its children.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    // Hash, local map and materialized modifier are gathered before the node is
                    // opened, then written into it by the Updater calls below.
                    val hash = c.compositeKeyHashCode.hashCode()
                    val localMap = c.currentCompositionLocalMap
                    val materialized = c.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    // Every block in this file uses the same sequence: c.startReusableNode(), then
                    // c.createNode(factory) or c.useNode() depending on c.inserting, then measure
                    // policy, local map, hash and modifier, in that order.
                    c.startReusableNode()
                    // createNode builds a fresh node while inserting; useNode takes the node
                    // already stored for this position on recomposition.
                    if (c.inserting) c.createNode(factory) else c.useNode()
                    // Updater.set applies each setter when the node is new or the stored value
                    // differs, so unchanged values cause no node update.
                    Updater<ComposeUiNode>(c).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(c).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(c).set(hash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(c).set(materialized, ComposeUiNode.SetModifier)
                    // Each c.startReplaceGroup(key) in this file is closed by c.endReplaceGroup() before
                    // the next sibling call, including inside every if/else branch.
                    c.startReplaceGroup(-661567170)
                    // Plain `or` is used instead of `||` so that both checks run on every pass.
                    // Short-circuiting would skip the second call whenever the first returns true.
                    val invalid = c.changedInstance(navigator) or c.changedInstance(navController)
                    // On the first pass the slot holds Composer.Empty, which forces the builder
                    // below to be created.
                    var builder = c.rememberedValue()
                    // The builder is rebuilt only when one of the checks reports a change or the
                    // slot still holds Composer.Empty. Otherwise the stored instance is handed to
                    // NavHost again.
                    if (invalid || builder === Composer.Empty) {
                        // The builder captures both navigator and navController, which is why both
                        // take part in the change check above.
                        builder = AppNavGraph(navigator, navController, 0)
                        c.updateRememberedValue(builder)
                    }
                    c.endReplaceGroup()
                    val graph = builder as NavGraphBuilder.() -> Unit
                    c.compose {
                        // NavHost is the only child of the Box, so it fills the padded area that
                        // the modifier leaves.
                        NavHost(navController, startDestination, builder = graph)
                    }
                    // Closes the Box opened by startReusableNode; without it, later siblings would
                    // be placed inside the Box.
                    c.endNode()
                }
            }

            // Draws the about screen: a full-size column with a header and a scrolling content
            // column, which ends in a centered footer column.
            1 -> {
                val c = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The mask 0x11 keeps bits 0 and 4. Only 16 (bit 4 set, bit 0 clear), together
                // with c.skipping, goes to c.skipToGroupEnd(), so changed = 17 always draws.
                if ((changed and 0x11) == 16 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    val fillMaxSize = Modifier.fillMaxSize()
                    val onBack = first as () -> Unit
                    val uriHandler = third as UriHandler
                    val copyrightYear = second as String
                    val top = Arrangement.Top
                    val start = Alignment.Start
                    val columnPolicy = c.compose { columnMeasurePolicy(top, start) }
                    val hash = c.compositeKeyHashCode.hashCode()
                    val localMap = c.currentCompositionLocalMap
                    val materialized = c.materialize(fillMaxSize)
                    val factory = ComposeUiNode.Constructor
                    c.startReusableNode()
                    if (c.inserting) c.createNode(factory) else c.useNode()
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(c).set(columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(c).set(localMap, setLocalMap)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(c).set(hash, setHash)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(c).set(materialized, setModifier)
                    // The header is the first child of the outer column, so it stays fixed above
                    // the scrolling content column.
                    c.compose { ScreenWidgets.ScreenHeader(stringResource(R.string.account_about_title), onBack) }
                    // Padding comes after verticalScroll, so it lies inside the scrolled area and
                    // moves with the content rather than framing the viewport.
                    val contentModifier = Modifier.fillMaxWidth().verticalScroll(c.compose { rememberScrollState() }).padding(
                        Dimens.screenPadding,
                    )
                    // Each child node placed in this column is separated from the next by 22 dp;
                    // for example, four children give three gaps, 66 dp in all.
                    val contentPolicy = c.compose { columnMeasurePolicy(Arrangement.spacedBy(22.dp), start) }
                    val contentHash = c.compositeKeyHashCode.hashCode()
                    val contentLocalMap = c.currentCompositionLocalMap
                    val contentMaterialized = c.materialize(contentModifier)
                    c.startReusableNode()
                    if (c.inserting) c.createNode(factory) else c.useNode()
                    Updater<ComposeUiNode>(c).set(contentPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(c).set(contentLocalMap, setLocalMap)
                    Updater<ComposeUiNode>(c).set(contentHash, setHash)
                    Updater<ComposeUiNode>(c).set(contentMaterialized, setModifier)
                    c.compose { CommonViews.AboutHeader() }
                    c.compose { CommonViews.AboutDetails() }
                    c.startReplaceGroup(-1150836159)
                    // Only the handler's identity is checked, since the cached reference is bound
                    // to that instance.
                    val invalidUri = c.changedInstance(uriHandler)
                    var openUri = c.rememberedValue()
                    if (invalidUri || openUri === Composer.Empty) {
                        // The bound reference is cached and recreated only when the uriHandler check
                        // reports a change or the slot holds Composer.Empty. AboutLinks therefore
                        // receives the same function object while the handler stays the same.
                        openUri = uriHandler::openUri
                        c.updateRememberedValue(openUri)
                    }
                    c.endReplaceGroup()
                    val openLink = openUri as (String) -> Unit
                    c.compose { CommonViews.AboutLinks(openLink) }
                    // The footer column centers its texts horizontally across the full content
                    // width.
                    val centerHorizontally = Alignment.CenterHorizontally
                    val footerModifier = Modifier.fillMaxWidth()
                    val footerPolicy = c.compose { columnMeasurePolicy(top, centerHorizontally) }
                    val footerHash = c.compositeKeyHashCode.hashCode()
                    val footerLocalMap = c.currentCompositionLocalMap
                    val footerMaterialized = c.materialize(footerModifier)
                    c.startReusableNode()
                    if (c.inserting) c.createNode(factory) else c.useNode()
                    Updater<ComposeUiNode>(c).set(footerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(c).set(footerLocalMap, setLocalMap)
                    Updater<ComposeUiNode>(c).set(footerHash, setHash)
                    Updater<ComposeUiNode>(c).set(footerMaterialized, setModifier)
                    val careText = c.compose { stringResource(R.string.account_about_footer_care) }
                    val footerSize = 11.sp
                    val footerColor = Palette.mutedText
                    c.compose {
                        Text(careText, color = footerColor, fontSize = footerSize, textAlign = TextAlign.Center)
                    }
                    c.compose {
                        Text(
                            stringResource(R.string.account_about_footer_copyright, copyrightYear),
                            color = footerColor, fontSize = 11.sp, textAlign = TextAlign.Center,
                        )
                    }
                    // Closes the footer, content and outer columns.
                    c.endNode()
                    c.endNode()
                    c.endNode()
                }
            }

            // Draws the feedback screen: a header over a LazyColumn whose items come from
            // FeedbackListContent.
            2 -> {
                val c = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Same skip test as arity 1; p1 is never read in this branch.
                if ((changed and 0x11) == 16 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    val modifier = Modifier.fillMaxSize()
                    val onBack = first as () -> Unit
                    // The State object itself is captured, not its value; the value is read inside
                    // FeedbackListContent.
                    val state = second as State<*>
                    val viewModel = third as FeedbackViewModel
                    val columnPolicy = c.compose { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
                    val hash = c.compositeKeyHashCode.hashCode()
                    val localMap = c.currentCompositionLocalMap
                    val materialized = c.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    c.startReusableNode()
                    if (c.inserting) c.createNode(factory) else c.useNode()
                    Updater<ComposeUiNode>(c).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(c).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(c).set(hash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(c).set(materialized, ComposeUiNode.SetModifier)
                    c.compose { ScreenWidgets.ScreenHeader(stringResource(R.string.account_feedback_title), onBack) }
                    val listModifier = Modifier.fillMaxWidth()
                    val horizontalPadding = Dimens.screenPadding
                    // Start, top and end use screenPadding, while the bottom gets 100 dp of space
                    // after the last item.
                    val contentPadding = PaddingValues(start = horizontalPadding, top = horizontalPadding, end = horizontalPadding, bottom = 100.dp)
                    val spacing = Arrangement.spacedBy(Dimens.sectionSpacing)
                    c.startReplaceGroup(-2132203498)
                    // c.changed compares state by equality, while changedInstance compares
                    // viewModel by identity; both run because of the plain or.
                    val invalid = c.changed(state) or c.changedInstance(viewModel)
                    var content = c.rememberedValue()
                    if (invalid || content === Composer.Empty) {
                        // FeedbackListContent reads state.value each time it builds the items, so
                        // the cached instance still sees new values without being recreated.
                        content = FeedbackListContent(viewModel, state)
                        c.updateRememberedValue(content)
                    }
                    c.endReplaceGroup()
                    val items = content as LazyListScope.() -> Unit
                    c.compose {
                        LazyColumn(listModifier, contentPadding = contentPadding, verticalArrangement = spacing, content = items)
                    }
                    // Closes the column that holds the header and the list.
                    c.endNode()
                }
            }

            // Draws the preferences screen: a header and then exactly one of a progress
            // placeholder, an error with retry, or the settings editor.
            3 -> {
                val c = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    val modifier = Modifier.fillMaxSize()
                    val onBack = first as () -> Unit
                    val viewModel = second as PreferencesViewModel
                    // state.value is cast to PreferencesState on every read, so the State must
                    // hold that type or the branch throws.
                    val state = third as State<*>
                    val columnPolicy = c.compose { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
                    val hash = c.compositeKeyHashCode.hashCode()
                    val localMap = c.currentCompositionLocalMap
                    val materialized = c.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    c.startReusableNode()
                    if (c.inserting) c.createNode(factory) else c.useNode()
                    Updater<ComposeUiNode>(c).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(c).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(c).set(hash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(c).set(materialized, ComposeUiNode.SetModifier)
                    c.compose { ScreenWidgets.ScreenHeader(stringResource(R.string.account_preferences_title), onBack) }
                    // loading is checked first, so a state that is loading and also has a
                    // loadError shows only the placeholder; the error view needs loading false and
                    // loadError non-null.
                    if ((state.value as PreferencesState).loading) {
                        // Each branch opens its own group key, so switching branches replaces the
                        // previous content instead of reusing its slots.
                        c.startReplaceGroup(596018568)
                        c.compose { ProgressPlaceholder() }
                        c.endReplaceGroup()
                    } else if ((state.value as PreferencesState).loadError != null) {
                        c.startReplaceGroup(596020460)
                        val loadError = (state.value as PreferencesState).loadError!!
                        // A nested group around the remembered retry callback, closed before the
                        // outer error group ends.
                        c.startReplaceGroup(596021390)
                        val invalid = c.changedInstance(viewModel)
                        var retry = c.rememberedValue()
                        // The retry callback is rebuilt only when the viewModel check reports a change or
                        // the slot holds Composer.Empty.
                        if (invalid || retry === Composer.Empty) {
                            retry = androidx.lifecycle.u0_2(19, viewModel)
                            c.updateRememberedValue(retry)
                        }
                        c.endReplaceGroup()
                        val onRetry = retry as () -> Unit
                        // ErrorWithRetry gets the error and the cached callback, which stays the
                        // same object while viewModel is unchanged.
                        c.compose { ErrorWithRetry(loadError, onRetry) }
                        c.endReplaceGroup()
                    } else {
                        c.startReplaceGroup(596022846)
                        // The editor receives the whole PreferencesState and the viewModel.
                        c.compose { SettingsEditor(state.value as PreferencesState, viewModel) }
                        c.endReplaceGroup()
                    }
                    // Closes the column for all three branches, since the node was opened before
                    // the branch choice.
                    c.endNode()
                }
            }

            // Draws an action sheet inside a BoxWithConstraints: a full-size dimming scrim, then a
            // bottom-aligned sheet with a header and a scrolling list of rows.
            4 -> {
                val scope = p1 as BoxWithConstraintsScope
                val c = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Same dirty-bit fill as arity 0, with the BoxWithConstraintsScope in place of
                // innerPadding.
                val dirty = if ((changed and 6) == 0) changed or (if (c.changed(scope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    val fillMaxSize = Modifier.fillMaxSize()
                    // Black at 32 percent alpha, filling the whole box behind the sheet.
                    val scrimColor = Color.Black.copy(alpha = 0.32f)
                    val rectangle = RectangleShape
                    val scrimModifier = fillMaxSize.background(scrimColor, rectangle)
                    c.startReplaceGroup(1497824853)
                    var interactionSource = c.rememberedValue()
                    // No inputs are checked here, so one MutableInteractionSource is kept for as
                    // long as this group stays in the composition.
                    if (interactionSource === Composer.Empty) {
                        interactionSource = MutableInteractionSource()
                        c.updateRememberedValue(interactionSource)
                    }
                    c.endReplaceGroup()
                    // Tapping the scrim calls first, the same function the header gets as
                    // onDismiss; the null indication means no press feedback is drawn.
                    val scrim = scrimModifier.clickable(interactionSource as MutableInteractionSource, null, onClick = first as () -> Unit)
                    c.compose {
                        // The scrim is emitted before the sheet, so the sheet is drawn on top of
                        // it within the box.
                        Box(scrim)
                    }
                    val bottomCenter = Alignment.BottomCenter
                    // Modifier.align is only reachable inside the scope, which is why it is built
                    // within with(scope).
                    val sheetWidth = with(scope) { Modifier.align(bottomCenter) }.fillMaxWidth()
                    // For example, a maxHeight of 800 dp gives a cap of 600 dp; with unbounded
                    // height the product stays positive infinity, so the sheet has no height cap.
                    val constraints = scope.constraints
                    // The sheet may take at most three quarters of the available height.
                    val sheetModifier = sheetWidth.heightIn(
                        max = ((if (constraints.hasBoundedHeight) scope.maxHeight.value else Float.POSITIVE_INFINITY) * 0.75f).dp,
                    )
                    val radius = 22.dp
                    // The top corners are clipped to 22 dp before the white background, so the
                    // background follows the rounded shape; navigationBarsPadding comes last, so
                    // the white surface also covers that padding.
                    val sheetSurface = sheetModifier.clip(RoundedCornerShape(topStart = radius, topEnd = radius)).background(Color.White, rectangle)
                        .navigationBarsPadding()
                    val headerAction = second as () -> Unit
                    val onDismiss = first as () -> Unit
                    // third must be an ArrayList; each element is cast to ActionItem only when its
                    // row is drawn.
                    val items = third as ArrayList<*>
                    val top = Arrangement.Top
                    val start = Alignment.Start
                    val columnPolicy = c.compose { columnMeasurePolicy(top, start) }
                    val hash = c.compositeKeyHashCode.hashCode()
                    val localMap = c.currentCompositionLocalMap
                    val materialized = c.materialize(sheetSurface)
                    val factory = ComposeUiNode.Constructor
                    c.startReusableNode()
                    if (c.inserting) c.createNode(factory) else c.useNode()
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(c).set(columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(c).set(localMap, setLocalMap)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(c).set(hash, setHash)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(c).set(materialized, setModifier)
                    // The header gets second as its action and first as its dismiss callback.
                    c.compose { ActionSheet.Header(headerAction, onDismiss) }
                    // The scroll state is remembered, and the 20 dp side padding and 30 dp bottom
                    // padding lie inside the scrolled area.
                    val listModifier = Modifier.verticalScroll(c.compose { rememberScrollState() }).padding(horizontal = 20.dp).padding(
                        bottom = 30.dp,
                    )
                    val listPolicy = c.compose { columnMeasurePolicy(top, start) }
                    val listHash = c.compositeKeyHashCode.hashCode()
                    val listLocalMap = c.currentCompositionLocalMap
                    val listMaterialized = c.materialize(listModifier)
                    c.startReusableNode()
                    if (c.inserting) c.createNode(factory) else c.useNode()
                    Updater<ComposeUiNode>(c).set(listPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(c).set(listLocalMap, setLocalMap)
                    Updater<ComposeUiNode>(c).set(listHash, setHash)
                    Updater<ComposeUiNode>(c).set(listMaterialized, setModifier)
                    c.startReplaceGroup(1297217716)
                    // For example, three items give three rows and two dividers; an empty list
                    // draws no rows, leaving only the header.
                    items.forEachIndexed { index, item ->
                        c.compose { ActionSheet.Row(item as ActionItem) }
                        // The same group key repeats on every iteration around the optional
                        // divider, so the last row's group is simply empty.
                        c.startReplaceGroup(1297220457)
                        // Dividers go between rows only.
                        if (index != items.lastIndex) {
                            c.compose { HorizontalDivider(color = Palette.divider) }
                        }
                        c.endReplaceGroup()
                    }
                    // Closes the row group, then the list and sheet columns.
                    c.endReplaceGroup()
                    c.endNode()
                    c.endNode()
                }
            }

            else -> {
                // Draws the selectable chips for one filter section; the ordinal of the section
                // type picks levels (0), categories (1), tags (2) or platforms (3).
                val c = p2 as Composer
                val changed = (p3 as Number).toInt()
                // These casts run before the c.skipping check, so wrong argument types throw even on
                // the c.skipToGroupEnd() path.
                val expanded = third as MutableState<*>
                val viewModel = second as SearchViewModel
                val section = first as FilterSection
                if ((changed and 0x11) == 16 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    // All four chip kinds read their selection from this one request.
                    val request: MediaSearchRequest = section.request
                    val tags = section.tags as List<*>
                    // Ordinals are tested in nested ifs, and each branch opens its own group key
                    // before emitting chips.
                    val ordinal = section.type.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    // Any ordinal above 3 opens and closes an empty group, then throws.
                                    c.startReplaceGroup(-19798421)
                                    c.endReplaceGroup()
                                    throw NoWhenBranchMatchedException()
                                }
                                c.startReplaceGroup(-612710596)
                                // Platform chips come from SearchPlatform.searchPlatforms, not
                                // from the section, and a chip is selected when
                                // platform.containsAllValues accepts request.platforms.
                                for (platform in SearchPlatform.searchPlatforms) {
                                    val label = platform.label
                                    val selected = platform.containsAllValues(request.platforms)
                                    c.startReplaceGroup(1687819779)
                                    // Inside a loop the same group key repeats, and each
                                    // iteration's slot stores the callback for that platform.
                                    val invalid = c.changedInstance(viewModel) or c.changedInstance(platform)
                                    var onClick = c.rememberedValue()
                                    if (invalid || onClick === Composer.Empty) {
                                        onClick = PlatformClick(viewModel, platform)
                                        c.updateRememberedValue(onClick)
                                    }
                                    c.endReplaceGroup()
                                    val onSelect = onClick as () -> Unit
                                    c.compose { CommonViews.SelectableChip(label, selected, onSelect, null) }
                                }
                                c.endReplaceGroup()
                            } else {
                                c.startReplaceGroup(-613327527)
                                val selectedTags = request.tags
                                // Collapsed: the first ten tags plus any selected ones.
                                val visibleTags: List<*> = if (expanded.value as Boolean) {
                                    tags
                                } else {
                                    // Each tag is cast to DiscoverTag here. For example, 14 tags
                                    // collapsed with only index 12 selected keep indices 0 to 9
                                    // and 12, so 11 chips show and 3 stay hidden.
                                    tags.filterIndexed { index, tag ->
                                        index < 10 || selectedTags.contains((tag as DiscoverTag).slug)
                                    }
                                }
                                c.startReplaceGroup(-19781745)
                                for (tag in visibleTags as List<DiscoverTag>) {
                                    val label = tag.label
                                    // Selection is checked against request.tags, the same list the
                                    // collapsed filter uses.
                                    val selected = request.tags.contains(tag.slug)
                                    c.startReplaceGroup(1687802981)
                                    // c.changed(tag) compares the tag by equality, so an equal tag
                                    // keeps the cached callback.
                                    val invalid = c.changedInstance(viewModel) or c.changed(tag)
                                    var onClick = c.rememberedValue()
                                    if (invalid || onClick === Composer.Empty) {
                                        onClick = SearchInputAction(2, viewModel, tag.slug)
                                        c.updateRememberedValue(onClick)
                                    }
                                    c.endReplaceGroup()
                                    val onSelect = onClick as () -> Unit
                                    c.compose { CommonViews.SelectableChip(label, selected, onSelect, null) }
                                }
                                c.endReplaceGroup()
                                // The toggle appears only with more than ten tags; with exactly
                                // ten nothing can be hidden, so no toggle is drawn.
                                if (tags.size > 10) {
                                    val isExpanded = expanded.value as Boolean
                                    // When expanded, visibleTags is the full list and hiddenCount
                                    // is 0; when collapsed, it counts the tags the filter dropped,
                                    // 3 in the example above.
                                    val hiddenCount = tags.size - visibleTags.size
                                    c.startReplaceGroup(-19769531)
                                    val invalid = c.changed(expanded)
                                    var onToggle = c.rememberedValue()
                                    if (invalid || onToggle === Composer.Empty) {
                                        // The toggle callback is built from the expanded state and
                                        // rebuilt only when the equality check on that state
                                        // reports a change.
                                        onToggle = StateSetter(expanded, 15)
                                        c.updateRememberedValue(onToggle)
                                    }
                                    c.endReplaceGroup()
                                    // TagsToggle gets the expanded flag, the hidden count and the
                                    // cached callback.
                                    c.compose { TagsToggle(isExpanded, hiddenCount, onToggle as () -> Unit) }
                                }
                                c.endReplaceGroup()
                            }
                        } else {
                            c.startReplaceGroup(-613520440)
                            // section.categories is cast to a list of DiscoverCategory, and a chip
                            // is selected when request.categories contains its category value.
                            for (category in section.categories as List<DiscoverCategory>) {
                                val label = category.label
                                val selected = request.categories.contains(category.category)
                                c.startReplaceGroup(1687793934)
                                val invalid = c.changedInstance(viewModel) or c.changed(category)
                                var onClick = c.rememberedValue()
                                if (invalid || onClick === Composer.Empty) {
                                    // The callback captures the viewModel and the category value,
                                    // the same two inputs checked above.
                                    onClick = SearchInputAction(1, viewModel, category.category)
                                    c.updateRememberedValue(onClick)
                                }
                                c.endReplaceGroup()
                                val onSelect = onClick as () -> Unit
                                c.compose { CommonViews.SelectableChip(label, selected, onSelect, null) }
                            }
                            c.endReplaceGroup()
                        }
                    } else {
                        c.startReplaceGroup(-613708362)
                        // Level chips come from viewModel.levelOptions, each a Pair whose first is
                        // the code and second the label; the code drives both the selection check
                        // and the callback.
                        for (option in viewModel.levelOptions as ArrayList<*>) {
                            val level = option as Pair<*, *>
                            val code = level.first as String
                            val label = level.second as String
                            val selected = request.levels.contains(code)
                            c.startReplaceGroup(1687787748)
                            val invalid = c.changedInstance(viewModel) or c.changed(code)
                            var onClick = c.rememberedValue()
                            if (invalid || onClick === Composer.Empty) {
                                onClick = LevelClick(viewModel, code)
                                c.updateRememberedValue(onClick)
                            }
                            c.endReplaceGroup()
                            val onSelect = onClick as () -> Unit
                            c.compose { CommonViews.SelectableChip(label, selected, onSelect, null) }
                        }
                        c.endReplaceGroup()
                    }
                }
            }
        }
        // Every arity returns Unit, including after the c.skipToGroupEnd() path.
        return Unit
    }
}

/** The feedback list: category chips, the form, then the history of sent feedback. */
private class FeedbackListContent(private val viewModel: FeedbackViewModel, private val state: State<*>) : (LazyListScope) -> Unit {
    /**
     * Adds five items in a fixed order, and the order of the scope.item calls is their on-screen
     * order.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        // The first item receives state.value as read when the list is built, while the second
        // receives the State itself.
        scope.item(content = app.toast.ScreenLambda(state.value, viewModel, 3).asSlot<@Composable LazyItemScope.() -> Unit>())
        scope.item(content = app.toast.ScreenLambda(viewModel, state, 4).asSlot<@Composable LazyItemScope.() -> Unit>())
        // The spacer and the history label are passed as they are, with no arguments from this
        // list.
        scope.item(content = accountFeedbackSpacerItem)
        scope.item(content = accountFeedbackHistoryLabelItem)
        // The last item also receives the State object rather than its value.
        scope.item(content = SectionContentLambda(state, 0).asSlot<@Composable LazyItemScope.() -> Unit>())
    }
}
