/*
 * Renders one of several Compose bodies chosen by kind: an account plan section, an edit-profile
 * form, an invite link card, a privacy and deletion screen, a code verification page, a restore
 * purchases button, dropdown entries, search filter chips or a streak sheet. invoke casts the four
 * captured fields to the types the chosen branch needs, works through the Composer and changed
 * mask it is given, and returns Unit. Layout nodes are emitted directly, so each startReusableNode
 * needs one endNode and each startReplaceGroup one endReplaceGroup. Callbacks are kept in
 * remembered slots and rebuilt only when one of their keys changes or the slot has never been
 * written.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.account

import app.ui.ItemLabel
import app.ui.DispatchingAction
import app.ui.UiEventLambda
import app.syrovio.tasks.ShadowTaskLambda
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.compose.ui.platform.Clipboard
import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.CircleIconButton
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.seCard
import app.ui.theme.seText
import app.ui.compose.AccountPlanSection
import app.ui.compose2.HeaderWidgets
import app.util.compose
import kotlinx.coroutines.CoroutineScope
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.BillingSummary
import com.dalvario.syrovio.data.model.DailyChallenge
import com.dalvario.syrovio.data.model.DiscoverCategory
import com.dalvario.syrovio.data.model.DiscoverTag
import com.dalvario.syrovio.data.model.MediaSearchRequest
import com.dalvario.syrovio.data.model.ProficiencyLevel
import com.dalvario.syrovio.data.model.StreakSummary
import com.dalvario.syrovio.data.model.UserProfile
import androidx.compose.runtime.State
import app.account.ui.FormWidgets
import app.account.ui.ScreenWidgets
import app.util.AppHelpers
import app.ui4.VerifyCodeState
import app.billing.SubscriptionPlans
import paywall.PaywallViewModel
import paywall.CancelActionLambda
import app.screens.CodeEntry
import app.screens.FilterChip
import app.practice2.StreakHowItWorks
import app.practice2.StreakWeekStrip
import app.practice2.TodayStreakCard
import app.discover.search.SearchInputAction
import app.discover.search.SearchPlatform
import app.discover.search.ViewModelEventSender
import app.discover.search.SearchUiState
import app.discover.search.SearchViewModel

/**
 * Composable content slots shared by several screens; [kind] selects which one is rendered
 * and the four captured values are interpreted accordingly.
 */
class ScreenContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Values 0 through 8 pick the matching branch of a (6, the bottom sheet, is in
     * ScreenContentCopies.kt and draws nothing here); every other value, negative ones included,
     * renders the streak sheet content.
     */
    @JvmField
    val kind: Int

    /**
     * Role depends on kind: the AccountViewModel for 0, a back callback for 1, a Clipboard for 2,
     * the callback given to the scheduled-deletion view for 3, an optional back callback for 4, a
     * CoroutineScope for 5, the item list for 7, the MediaSearchRequest for 8 and a nullable
     * StreakSummary for the default branch. A value of the wrong type throws ClassCastException
     * only when that branch runs.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    constructor(first: Any?, second: State<*>, third: Any?, fourth: Any?, kind: Int) {
        // Chosen only when the second argument's static type is State; the five-argument constructor
        // below takes the middle two values in the other order.
        this.kind = kind
        this.first = first
        // second holds a State of UserProfile? for kind 0, a State<EditProfileState> for 1, a
        // State of InviteState? for 2, a State of PrivacyState for 3, a submit callback for 4, the
        // restoring flag as a MutableState of Boolean for 5, the label function for 7, the
        // SearchViewModel for 8 and the challenge-opening callback for the default branch.
        this.second = second
        // third holds the action callback for kind 0, the EditProfileViewModel for 1, a Context
        // for 2, a back callback for 3, the email String for 4, the PaywallViewModel for 5, the
        // selection callback for 7, an ArrayList of SearchPlatform for 8 and a nullable
        // DailyChallenge for the default branch.
        this.third = third
        // fourth holds a State of BillingSummary? for kind 0, the ManagedActivityResultLauncher
        // given to the photo field for 1, the url String for 2, the DeleteAccountViewModel for 3,
        // a VerifyCodeState for 4, the result dialog MutableState for 5, the expanded MutableState
        // for 7, the SearchUiState for 8 and the close callback for the default branch.
        this.fourth = fourth
    }

    /**
     * receiver is read only by kind 4, which needs it as a ColumnScope. composerArg must be a
     * Composer and changedArg a Number for every kind except 6, which reads neither. The result is
     * always Unit, so the call matters only for what it emits into the composition.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val selected = kind
        val baseModifier = Modifier
        // rememberedValue returns this sentinel for a slot that has never been written, so the ===
        // checks below also build each callback on the first composition, before any key has
        // reported a change.
        val emptySlot: Any = Composer.Empty
        val unit: Unit = Unit
        val fourth = this.fourth
        val second = this.second
        val third = this.third
        val first = first
        when (selected) {
            0 -> {
                // Account overview list item
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The States in second and fourth are read only inside the body below, so a pass
                // that skips never reads their values.
                val viewModel = first as AccountViewModel
                val onAction = third as (Any?) -> Unit
                // The body below runs unless (changed and 0x11) equals 16 and composer.skipping returns
                // true. Example: changed = 16 can skip, while changed = 17 or 0 never does. Every
                // branch except 4 uses this same test.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reading State.value during composition subscribes this scope to it, so a new
                    // profile or billing summary recomposes this item. Either value may be null
                    // and is passed on as is.
                    val profile = (second as State<*>).value as UserProfile?
                    val billing = (fourth as State<*>).value as BillingSummary?
                    composer.startReplaceGroup(1266197984)
                    // The checks are joined with or, not ||, so both calls always run. changed
                    // also stores the new value in the slot table, and short-circuiting would
                    // leave the stored onAction stale. The lambda is rebuilt when the view model
                    // instance changes, even though it captures only onAction.
                    val invalid = composer.changedInstance(viewModel) or composer.changed(onAction)
                    var cached = composer.rememberedValue()
                    if (invalid || cached === emptySlot) {
                        // Forwards the route unchanged to onAction.
                        cached = { route: Any? -> onAction(route) }
                        composer.updateRememberedValue(cached)
                    }
                    val onUpdate = cached as (Any?) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1266203894)
                    val actionChanged = composer.changed(onAction)
                    var cachedOpen = composer.rememberedValue()
                    if (actionChanged || cachedOpen === emptySlot) {
                        // Kept in its own replace group with its own slot; onAction is both the
                        // only value handed to ConstantArgInvoker besides its fixed kind 3 and its
                        // only key.
                        cachedOpen = ConstantArgInvoker(3, onAction)
                        composer.updateRememberedValue(cachedOpen)
                    }
                    val onOpen = cachedOpen as () -> Unit
                    composer.endReplaceGroup()
                    // AccountPlanSection receives the cached callback objects, so it sees the same
                    // instances across recompositions until one of their keys changes.
                    composer.compose { AccountPlanSection(profile, billing, onUpdate, onOpen) }
                }
            }
            1 -> {
                // Edit profile scaffold body
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The outer full-width column holds the top bar and, below it, the scrolling
                    // form column, so the bar stays in place while the form scrolls.
                    val fillWidth = baseModifier.fillMaxWidth(1.0f)
                    val onBack = first as () -> Unit
                    val viewModel = third as EditProfileViewModel
                    val uiState = second as State<EditProfileState>
                    val photoPicker = fourth as ManagedActivityResultLauncher<*, *>
                    val columnArrangement = Arrangement.Top
                    val startAlignment = Alignment.Start
                    // Measure policy, composite key hash, composition locals and the materialized
                    // modifier are gathered before the node starts and applied through Updater.set
                    // after createNode or useNode. set writes on the first composition and
                    // afterwards only when the value differs from the stored one.
                    val columnPolicy = composer.compose { columnMeasurePolicy(columnArrangement, startAlignment) }
                    val columnHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = composer.materialize(fillWidth)
                    val nodeFactory = ComposeUiNode.Constructor
                    // createNode runs while inserting, when this position has no node yet;
                    // otherwise useNode reuses the existing node and the Updater.set calls bring
                    // it up to date.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(columnHash, setHash)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
                    val title = composer.compose { stringResource(R.string.account_edit_profile_title) }
                    // saving is read through uiState, while the edited fields on the next line
                    // come from viewModel.state.
                    val saving = (uiState.value as EditProfileState).saving
                    // Example for canSave: with displayName changed from its initial value and
                    // saving false, it is true; with every field equal to its initial value,
                    // pickedAvatar null and clearAvatar false, it is false whatever saving is;
                    // while saving is true, it is false whatever changed.
                    val current = viewModel.state.value as EditProfileState
                    // Saving is possible only when something changed and no save is running
                    val canSave = (current.displayName != viewModel.initialDisplayName
                            || current.country != viewModel.initialCountry || current.uiLanguage != viewModel.initialLanguage
                            || current.timezone != viewModel.initialTimezone || current.pickedAvatar != null || current.clearAvatar)
                            && !(uiState.value as EditProfileState).saving
                    composer.startReplaceGroup(-1325913285)
                    // Keyed on the view model instance and onBack, the two values the save lambda
                    // captures; or keeps both changed calls running.
                    val invalid = composer.changedInstance(viewModel) or composer.changed(onBack)
                    var cached = composer.rememberedValue()
                    if (invalid || cached === emptySlot) {
                        // The coroutine is launched in viewModelScope rather than a composition
                        // scope, so the save continues after this screen leaves composition and is
                        // cancelled only with the view model's scope. update applies the copy to
                        // mutableState atomically.
                        cached = {
                            // The save gets the form as it was before the flag was set (ShadowTaskLambda kind 7).
                            val form = viewModel.state.value
                            viewModel.mutableState.update { it.copy(saving = true, error = null) }
                            viewModel.viewModelScope.launch { ShadowTaskLambda(null, viewModel, form, onBack, 7).invoke(this) }
                        }
                        composer.updateRememberedValue(cached)
                    }
                    val onSave = cached as () -> Unit
                    composer.endReplaceGroup()
                    // canSave is a plain value recomputed on every pass that runs this body, not a
                    // remembered one, so the top bar always gets the current result.
                    composer.compose { HeaderWidgets.EditTopBar(title, onBack, saving, canSave, onSave) }
                    // verticalScroll comes before padding, so the screen padding sits inside the
                    // scrolling content and scrolls with it; rememberScrollState keeps the scroll
                    // position across recompositions.
                    val formModifier = baseModifier.fillMaxWidth(1.0f).verticalScroll(composer.compose { rememberScrollState() }, true).padding(Dimens.screenPadding)
                    // spacedBy(20.dp) puts 20 dp between consecutive children: the six labeled
                    // fields give five gaps, 100 dp in all, and with the error text shown there
                    // are six gaps, 120 dp.
                    val formPolicy = composer.compose { columnMeasurePolicy(Arrangement.spacedBy(20.dp), startAlignment) }
                    val formHash = composer.compositeKeyHashCode.hashCode()
                    val formLocals = composer.currentCompositionLocalMap
                    val formNodeModifier = composer.materialize(formModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(formPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(formLocals, setLocals)
                    Updater<ComposeUiNode>(composer).set(formHash, setHash)
                    Updater<ComposeUiNode>(composer).set(formNodeModifier, setModifier)
                    // The photo field's content is wrapped with composableLambda under its own
                    // fixed key, and PracticeScreenLambda with kind 0 receives the launcher, the
                    // view model and the State.
                    composer.compose { FormWidgets.LabeledField(stringResource(R.string.account_edit_profile_photo_label), null,
                            composableLambda(currentComposer, 213929680, true, PracticeScreenLambda(photoPicker, viewModel, uiState, 0)) as @Composable () -> Unit) }
                    // The display name, country, language and timezone fields all use
                    // EditProfileContent with the same view model and State, told apart only by
                    // kinds 0, 1, 2 and 3.
                    composer.compose { FormWidgets.LabeledField(stringResource(R.string.account_edit_display_name_label), null,
                            { EditProfileContent(viewModel, uiState, 0)() }) }
                    // The email field's content gets only uiState, through PaywallContent with
                    // kind 0, and no view model. Email, language and timezone pass a footnote
                    // string; the other fields pass null.
                    composer.compose { FormWidgets.LabeledField(stringResource(R.string.account_edit_email_label),
                            stringResource(R.string.account_edit_email_footnote),
                            composableLambda(currentComposer, -39929016, true, PaywallContent(uiState, 0)) as @Composable () -> Unit) }
                    composer.compose { FormWidgets.LabeledField(stringResource(R.string.account_edit_country_label), null,
                            { EditProfileContent(viewModel, uiState, 1)() }) }
                    composer.compose { FormWidgets.LabeledField(stringResource(R.string.account_edit_language_label),
                            stringResource(R.string.account_edit_language_footnote),
                            { EditProfileContent(viewModel, uiState, 2)() }) }
                    composer.compose { FormWidgets.LabeledField(stringResource(R.string.account_edit_timezone_label),
                            stringResource(R.string.account_edit_timezone_footnote),
                            { EditProfileContent(viewModel, uiState, 3)() }) }
                    // The replace group lets the error Text appear or disappear without shifting
                    // the slots of what follows. The error is drawn at 12 sp in Palette.error.
                    composer.startReplaceGroup(86614207)
                    if ((uiState.value as EditProfileState).error != null) {
                        val error = (uiState.value as EditProfileState).error!!
                        val errorSize = 12.sp
                        composer.compose { Text(error, color = Palette.error,
                            fontSize = errorSize) }
                    }
                    composer.endReplaceGroup()
                    // Closes the form column first, then the outer column, in reverse order of
                    // their starts.
                    composer.endNode()
                    composer.endNode()
                }
            }
            2 -> {
                // Link card list item
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // These casts run before the skip test, so a field of the wrong type throws even
                // on a pass that would have skipped.
                val url = fourth as String
                val context = third as Context
                val platform = first as Clipboard
                val state = second as State<*>
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // card is null whenever the State holds null, and LinkCard receives it as is.
                    val card = state.value as InviteState?
                    composer.startReplaceGroup(1809918561)
                    // The copy action is keyed on the Clipboard instance and the State object, the
                    // two values DispatchingAction captures besides its fixed kind 23.
                    val invalid = composer.changedInstance(platform) or composer.changed(state)
                    var cached = composer.rememberedValue()
                    if (invalid || cached === emptySlot) {
                        cached = DispatchingAction(23, platform, state)
                        composer.updateRememberedValue(cached)
                    }
                    val onCopy = cached as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1809921747)
                    // The open action captures context, url and state, and all three are keys, so
                    // a change to any of them builds a new UiEventLambda.
                    val openInvalid = composer.changed(state) or composer.changedInstance(context) or composer.changed(url)
                    var cachedOpen = composer.rememberedValue()
                    if (openInvalid || cachedOpen === emptySlot) {
                        cachedOpen = UiEventLambda(context, url, state, 8)
                        composer.updateRememberedValue(cachedOpen)
                    }
                    val onOpen = cachedOpen as () -> Unit
                    composer.endReplaceGroup()
                    composer.compose { ScreenWidgets.LinkCard(card, onCopy, onOpen) }
                }
            }
            3 -> {
                // Privacy scaffold body
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The PrivacyState value chooses between two branches with different replace group
                // keys, so switching between them replaces the content instead of updating it in
                // place.
                val state = second as State<*>
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if ((state.value as PrivacyState).deleted) {
                    composer.startReplaceGroup(-1421750855)
                    // When deleted is true, only the scheduled-deletion view is shown, with first
                    // as its callback; no header or body nodes are emitted.
                    AppHelpers.ScheduledDeletionContent(first as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1421676548)
                    // The column fills the screen: a fixed header on top, then a scrolling body
                    // with the same padding and 20 dp spacing as the edit form.
                    val fillMax = Modifier.fillMaxSize()
                    val onBack = third as () -> Unit
                    val viewModel = fourth as DeleteAccountViewModel
                    val columnArrangement = Arrangement.Top
                    val startAlignment = Alignment.Start
                    val columnPolicy = composer.compose { columnMeasurePolicy(columnArrangement, startAlignment) }
                    val columnHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = composer.materialize(fillMax)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(columnHash, setHash)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
                    composer.compose { ScreenWidgets.ScreenHeader(stringResource(R.string.account_privacy_title), onBack) }
                    val bodyModifier = baseModifier.fillMaxWidth(1.0f).verticalScroll(composer.compose { rememberScrollState() }, true).padding(Dimens.screenPadding)
                    val bodyPolicy = composer.compose { columnMeasurePolicy(Arrangement.spacedBy(20.dp), startAlignment) }
                    val bodyHash = composer.compositeKeyHashCode.hashCode()
                    val bodyLocals = composer.currentCompositionLocalMap
                    val bodyNodeModifier = composer.materialize(bodyModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(bodyPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(bodyLocals, setLocals)
                    Updater<ComposeUiNode>(composer).set(bodyHash, setHash)
                    Updater<ComposeUiNode>(composer).set(bodyNodeModifier, setModifier)
                    val privacyState = state.value as PrivacyState
                    composer.startReplaceGroup(-333278332)
                    // Keyed only on the view model instance, the receiver of the bound reference,
                    // so a new instance gets a new reference and calls reach that instance.
                    val invalid = composer.changedInstance(viewModel)
                    var cached = composer.rememberedValue()
                    if (invalid || cached === emptySlot) {
                        // Reference to DeleteAccountViewModel.deleteAccount()
                        cached = viewModel::deleteAccount
                        composer.updateRememberedValue(cached)
                    }
                    val onDelete = cached as kotlin.reflect.KFunction<*>
                    composer.endReplaceGroup()
                    // The bound reference is passed as a no-argument callback that calls
                    // deleteAccount on the remembered view model.
                    AppHelpers.AccountDeleteContent(privacyState, onDelete as () -> Unit, composer, 0)
                    // The policy note follows the delete content inside the scrolling body column.
                    AppHelpers.PrivacyPolicyNote(0, composer)
                    // These three calls pair, innermost first, with the body a0, the column a0 and
                    // the startReplaceGroup(-1421676548) call at the top of this branch.
                    composer.endNode()
                    composer.endNode()
                    composer.endReplaceGroup()
                }
            }
            4 -> {
                // Verification code scaffold body
                val scope = receiver as ColumnScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // When both bits of 0x6 in changed are clear, scope is checked: 4 is added if
                // composer.changed(scope) returns true, otherwise 2. Example: changed = 0 with the check
                // true gives dirty = 4, and 4 and 0x13 is 0, not 18, so the body runs. If either
                // bit of 0x6 is set, changed passes through unchanged.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                // Mask 0x13 also takes in the scope bits. Example: dirty = 18 with
                // composer.skipping true skips, while dirty = 20, where the scope changed, gives
                // 16 and always runs the body.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The group wraps the optional back button, so onBack switching between null
                    // and non-null does not shift the slots of the page column that follows.
                    composer.startReplaceGroup(558430282)
                    val onBack = first as (() -> Unit)?
                    val plainModifier = Modifier
                    if (onBack != null) {
                        // The button aligns to the start of the enclosing column, sits below the
                        // status bar, and is inset 16 dp from the start and 8 dp from the top.
                        composer.compose { CircleIconButton(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.auth_back), onBack,
                                with(scope) { plainModifier.align(Alignment.Start) }.statusBarsPadding().padding(start = 16.dp, top = 8.dp)) }
                    }
                    composer.endReplaceGroup()
                    // The page column fills the screen, keeps 40 dp free at the bottom and centres
                    // its children both ways, so the logo and card sit in the middle of the
                    // remaining height.
                    val pageModifier = Modifier.fillMaxSize().padding(bottom = 40.dp)
                    val centerHorizontally = Alignment.CenterHorizontally
                    val centerArrangement = Arrangement.Center
                    val email = third as String
                    val onSubmit = second as () -> Unit
                    val codeState = fourth as VerifyCodeState
                    val pagePolicy = composer.compose { columnMeasurePolicy(centerArrangement, centerHorizontally) }
                    val pageHash = composer.compositeKeyHashCode.hashCode()
                    val pageLocals = composer.currentCompositionLocalMap
                    val pageNodeModifier = composer.materialize(pageModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(pagePolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(pageLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(pageHash, setHash)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(pageNodeModifier, setModifier)
                    // The logo has 32 dp of padding below it, which separates it from the card.
                    composer.compose { HeaderWidgets.BrandMark(plainModifier.padding(bottom = 32.dp)) }
                    // gutter is applied both before and after seCard, so changing it
                    // moves the card edge and its inner content together.
                    val widthLimited = plainModifier.widthIn(max = 440.dp)
                    val gutter = 24.dp
                    // Example: at the 440 dp cap the outer gutter leaves 392 dp for seCard, and
                    // the inner gutter leaves 344 dp for the title, text and code entry, before
                    // anything seCard itself takes.
                    val cardModifier = widthLimited.padding(horizontal = gutter).seCard().padding(gutter)
                    val cardPolicy = composer.compose { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
                    val cardHash = composer.compositeKeyHashCode.hashCode()
                    val cardLocals = composer.currentCompositionLocalMap
                    val cardNodeModifier = composer.materialize(cardModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(cardPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(cardLocals, setLocals)
                    Updater<ComposeUiNode>(composer).set(cardHash, setHash)
                    Updater<ComposeUiNode>(composer).set(cardNodeModifier, setModifier)
                    val title = composer.compose { stringResource(R.string.auth_verify_title) }
                    val titleSize = 20.5.sp
                    val semiBold = FontWeight.SemiBold
                    val primaryColor = Palette.textPrimary
                    // The title, the sent-to line and the email stack in that order; the sent-to
                    // line has 4 dp above it and the email 28 dp below, separating it from the
                    // code entry.
                    composer.compose { Text(title, color = primaryColor,
                        fontSize = titleSize, fontWeight = semiBold) }
                    val sentTo = composer.compose { stringResource(R.string.auth_verify_sent_code_to) }
                    val sentToSize = 13.sp
                    val secondaryColor = Palette.textSecondary
                    composer.compose { Text(sentTo, modifier = plainModifier.padding(top = 4.dp),
                        color = secondaryColor, fontSize = sentToSize) }
                    val emailSize = 13.sp
                    val medium = FontWeight.Medium
                    composer.compose { Text(email, modifier = plainModifier.padding(bottom = 28.dp),
                        color = primaryColor, fontSize = emailSize, fontWeight = medium) }
                    // CodeEntry receives the submit callback and the VerifyCodeState; its second
                    // argument is always false here.
                    composer.compose { CodeEntry(onSubmit, false, codeState) }
                    // Closes the card column, then the page column.
                    composer.endNode()
                    composer.endNode()
                }
            }
            5 -> {
                // Restore purchases list item
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // These strings are resolved during composition because stringResource is
                    // composable and cannot be called inside the restore callback. They are also
                    // keys of that callback, so a configuration change that alters any of them
                    // rebuilds it.
                    val successTitle = composer.compose { stringResource(R.string.billing_paywall_restore_success_title) }
                    val successMessage = composer.compose { stringResource(R.string.billing_paywall_restore_success_message) }
                    val emptyTitle = composer.compose { stringResource(R.string.billing_paywall_restore_empty_title) }
                    val emptyMessage = composer.compose { stringResource(R.string.billing_paywall_restore_empty_message) }
                    val failedTitle = composer.compose { stringResource(R.string.billing_paywall_restore_failed_title) }
                    val failedMessage = composer.compose { stringResource(R.string.billing_paywall_restore_failed_message) }
                    val fillWidth = baseModifier.fillMaxWidth(1.0f)
                    val center = Alignment.Center
                    val scope = first as CoroutineScope
                    val viewModel = third as PaywallViewModel
                    val restoring = second as MutableState<Any?>
                    val resultDialog = fourth as MutableState<Any?>
                    // A full-width box centres the restore row; its measure policy is obtained
                    // directly, without compose.
                    val boxPolicy = maybeCachedBoxMeasurePolicy(center, false)
                    val boxHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxModifier = composer.materialize(fillWidth)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(boxHash, setHash)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)
                    val clipped = baseModifier.clip(RoundedCornerShape(Dimens.cardCornerRadius))
                    val plans: List<*> = SubscriptionPlans.plans
                    // Clicks are disabled while restoring holds true, so the row cannot be clicked
                    // again until the flag goes back to false.
                    val enabled = !(restoring.value as Boolean)
                    composer.startReplaceGroup(952702177)
                    val invalid = composer.changedInstance(scope) or composer.changedInstance(viewModel) or composer.changed(successTitle) or composer.changed(successMessage) or
                            composer.changed(emptyTitle) or composer.changed(emptyMessage) or composer.changed(failedTitle) or composer.changed(failedMessage)
                    var cached = composer.rememberedValue()
                    val loading: State<*>
                    // Both branches set loading to restoring, so the spinner, the label and the
                    // enabled flag all follow one MutableState. restoring and resultDialog are not
                    // keys, so a new MutableState object alone does not rebuild the callback.
                    if (!invalid && cached !== emptySlot) {
                        loading = restoring
                    } else {
                        cached = CancelActionLambda(scope, restoring, viewModel, successTitle, successMessage, emptyTitle, emptyMessage,
                                failedTitle, failedMessage, resultDialog)
                        loading = restoring
                        composer.updateRememberedValue(cached)
                    }
                    val onRestore = cached as () -> Unit
                    composer.endReplaceGroup()
                    // clip comes before clickable, so the press indication is clipped to the
                    // rounded corners; padding comes after, so the 12 dp by 8 dp margin is part of
                    // the clickable area.
                    val rowModifier = clipped.clickable(enabled = enabled, onClick = onRestore).padding(horizontal = 12.dp, vertical = 8.dp)
                    val centerVertically = Alignment.CenterVertically
                    // Spinner and label sit side by side with 6 dp between them, centred
                    // vertically.
                    val rowPolicy = composer.compose { rowMeasurePolicy(Arrangement.spacedBy(6.dp), centerVertically) }
                    val rowHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowNodeModifier = composer.materialize(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    Updater<ComposeUiNode>(composer).set(rowHash, setHash)
                    Updater<ComposeUiNode>(composer).set(rowNodeModifier, setModifier)
                    composer.startReplaceGroup(805455104)
                    // A 14 dp spinner with a 2 dp stroke in the accent colour appears only while
                    // restoring is true.
                    if (loading.value as Boolean) {
                        val accent = Palette.accent
                        composer.compose { CircularProgressIndicator(baseModifier.size(14.dp), accent, 2.dp) }
                    }
                    composer.endReplaceGroup()
                    val labelRes: Int
                    if (loading.value as Boolean) {
                        // Each branch calls startReplaceGroup with its own key, and the single endReplaceGroup after the
                        // if pairs with whichever one ran.
                        composer.startReplaceGroup(805464428)
                        labelRes = R.string.billing_paywall_restoring
                    } else {
                        composer.startReplaceGroup(805466228)
                        labelRes = R.string.billing_paywall_restore_purchases
                    }
                    val label = composer.compose { stringResource(labelRes) }
                    composer.endReplaceGroup()
                    val labelSize = 12.sp
                    val medium = FontWeight.Medium
                    composer.compose { Text(label, color = Palette.accent,
                        fontSize = labelSize, fontWeight = medium) }
                    composer.endNode()
                    composer.endNode()
                }
            }
            // Returns without touching the composer: no group is started, nothing is skipped and
            // no field is cast.
            6 -> {}
            7 -> {
                // Dropdown menu entries
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // items are walked in order, and each item gets one menu entry whose text
                    // comes from labelOf through ItemLabel.
                    val items: Iterable<*> = first as List<*>
                    val onSelect = third as (Any?) -> Unit
                    val labelOf = second as (Any?) -> Any?
                    val expanded = fourth as MutableState<Any?>
                    for (item in items) {
                        // Every entry uses the same composableLambda key and replace group key, so
                        // entries are matched by position. If the list is reordered, an entry
                        // whose item changed rebuilds its click callback, because the item is one
                        // of its keys.
                        val text = composableLambda(composer, 1498727485, true, ItemLabel(labelOf, item, 8)) as @Composable () -> Unit
                        composer.startReplaceGroup(-992390917)
                        val invalid = composer.changed(onSelect) or composer.changedInstance(item)
                        var cached = composer.rememberedValue()
                        if (invalid || cached === emptySlot) {
                            // onSelect runs first, then expanded is set to false, so each pick
                            // both reports the item and clears the expanded flag.
                            cached = { onSelect(item); expanded.value = false }
                            composer.updateRememberedValue(cached)
                        }
                        val onClick = cached as () -> Unit
                        composer.endReplaceGroup()
                        composer.compose { DropdownMenuItem(text, onClick) }
                    }
                }
            }
            8 -> {
                // Active search filter chips
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // These three casts run before the skip test, so any of them throws on a wrong
                // type even when the pass would skip.
                val uiState = fourth as SearchUiState
                val request = first as MediaSearchRequest
                val viewModel = second as SearchViewModel
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(272132216)
                    // Levels, categories, tags and extra filters are shown in that order. Each
                    // group sits between its own startReplaceGroup and the endReplaceGroup after its
                    // loop. The result of toList is cast to List<String>, so it must be a List at runtime.
                    for (level in request.levels.toList() as List<String>) {
                        // Level chips show ProficiencyLevel.cefrLabel(level) instead of the stored
                        // level value.
                        val levelLabel = ProficiencyLevel.cefrLabel(level)
                        composer.startReplaceGroup(1285790364)
                        val invalid = composer.changedInstance(viewModel) or composer.changed(level)
                        var cached = composer.rememberedValue()
                        if (invalid || cached === emptySlot) {
                            // The remove callback drops this level from the request first and then
                            // calls runSearch, so the search runs on the updated request.
                            cached = { viewModel.updateRequest { it.copy(levels = it.levels - level) }; viewModel.runSearch() }
                            composer.updateRememberedValue(cached)
                        }
                        val onRemove = cached as () -> Unit
                        composer.endReplaceGroup()
                        composer.compose { FilterChip(levelLabel, onRemove) }
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(272137273)
                    for (categoryKey in request.categories.toList() as List<String>) {
                        // Finds the first entry of uiState.categories whose category equals the
                        // key. If none does, the loop breaks with match null and the chip shows
                        // the raw key; for example, a key absent from the list gives a chip
                        // labelled with the key itself.
                        val iterator = uiState.categories.iterator()
                        var match: Any?
                        do {
                            if (!iterator.hasNext()) {
                                match = null
                                break
                            }
                            match = iterator.next()
                        } while ((match as DiscoverCategory).category != categoryKey)
                        val category = match as DiscoverCategory?
                        val label = category?.label ?: categoryKey
                        composer.startReplaceGroup(1285797343)
                        val invalid = composer.changedInstance(viewModel) or composer.changed(categoryKey)
                        var cached = composer.rememberedValue()
                        if (invalid || cached === emptySlot) {
                            // SearchInputAction with kind 1 captures the view model and the
                            // category key; the tag chips below use kind 2 with the slug.
                            cached = SearchInputAction(1, viewModel, categoryKey)
                            composer.updateRememberedValue(cached)
                        }
                        val onRemove = cached as () -> Unit
                        composer.endReplaceGroup()
                        composer.compose { FilterChip(label, onRemove) }
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(272144142)
                    for (slug in request.tags.toList() as List<String>) {
                        // Same lookup as for categories, matching uiState.tags by slug and falling
                        // back to the slug when nothing matches.
                        val iterator = uiState.tags.iterator()
                        var match: Any?
                        do {
                            if (!iterator.hasNext()) {
                                match = null
                                break
                            }
                            match = iterator.next()
                        } while ((match as DiscoverTag).slug != slug)
                        val tag = match as DiscoverTag?
                        val label = tag?.label ?: slug
                        // Tag chips carry a leading #: a tag labelled jazz shows #jazz, and an
                        // unmatched slug shows # followed by the slug.
                        val chipLabel = "#$label"
                        composer.startReplaceGroup(1285804026)
                        val invalid = composer.changedInstance(viewModel) or composer.changed(slug)
                        var cached = composer.rememberedValue()
                        if (invalid || cached === emptySlot) {
                            cached = SearchInputAction(2, viewModel, slug)
                            composer.updateRememberedValue(cached)
                        }
                        val onRemove = cached as () -> Unit
                        composer.endReplaceGroup()
                        composer.compose { FilterChip(chipLabel, onRemove) }
                    }
                    composer.endReplaceGroup()
                    // third must be an ArrayList whose items are all SearchPlatform. It is walked by
                    // index with size read once, so items appended during the loop are not shown
                    // in this pass.
                    val extras = third as ArrayList<*>
                    val size = extras.size
                    var index = 0
                    while (index < size) {
                        val item = extras[index]
                        index++
                        val filter = item as SearchPlatform
                        val label = filter.label
                        composer.startReplaceGroup(1285807679)
                        // Keyed on the filter object rather than a string, because
                        // ViewModelEventSender captures the whole filter.
                        val invalid = composer.changedInstance(viewModel) or composer.changedInstance(filter)
                        var cached = composer.rememberedValue()
                        if (invalid || cached === emptySlot) {
                            // ViewModelEventSender with kind 0 receives the view model and the
                            // whole filter.
                            cached = ViewModelEventSender(viewModel, filter, 0)
                            composer.updateRememberedValue(cached)
                        }
                        val onRemove = cached as () -> Unit
                        composer.endReplaceGroup()
                        composer.compose { FilterChip(label, onRemove) }
                    }
                }
            }
            else -> {
                // Streak bottom sheet content
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The whole sheet scrolls. navigationBarsPadding and the 30 dp bottom padding
                    // come after verticalScroll, so they lie inside the scrolled content and are
                    // reached at its end.
                    val sheetModifier = baseModifier.verticalScroll(composer.compose { rememberScrollState() }, true).navigationBarsPadding().padding(bottom = 30.dp)
                    val summary = first as StreakSummary?
                    val challenge = third as DailyChallenge?
                    val onOpenChallenge = second as () -> Unit
                    val onClose = fourth as () -> Unit
                    val columnPolicy = composer.compose { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
                    val columnHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = composer.materialize(sheetModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(columnHash, setHash)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
                    val fillWidth = baseModifier.fillMaxWidth(1.0f)
                    val padding = Dimens.screenPadding
                    // The header row is padded by screenPadding at start and end, 18 dp on top and
                    // 14 dp at the bottom.
                    val headerModifier = fillWidth.padding(padding, 18.dp, padding, 14.dp)
                    val centerVertically = Alignment.CenterVertically
                    val headerPolicy = composer.compose { rowMeasurePolicy(Arrangement.Start, centerVertically) }
                    val headerHash = composer.compositeKeyHashCode.hashCode()
                    val headerLocals = composer.currentCompositionLocalMap
                    val headerNodeModifier = composer.materialize(headerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(headerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(headerLocals, setLocals)
                    Updater<ComposeUiNode>(composer).set(headerHash, setHash)
                    Updater<ComposeUiNode>(composer).set(headerNodeModifier, setModifier)
                    val title = composer.compose { stringResource(R.string.streak_title) }
                    val titleStyle = seText(19.sp)
                    val primaryColor = Palette.textPrimary
                    // The condition is never true for the constant weight 1.0f. It would only fire
                    // if the weight passed on the next call became zero or less, and then the
                    // exception carries the message.
                    if (!(1.0f > 0.0f)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill true gives the title all width left over after the close
                    // button, which pushes the button to the end of the row.
                    composer.compose { Text(title, modifier = LayoutWeightElement(1.0f, true),
                        color = primaryColor, style = titleStyle) }
                    // The close button uses the unfilled style and calls onClose.
                    composer.compose { CircleIconButton(Icons.Filled.Close, stringResource(R.string.streak_close), onClose,
                            filled = false) }
                    // Pairs with the header row's startReusableNode. The endNode at the end of the
                    // branch pairs with the column's.
                    composer.endNode()
                    // The week strip receives summary even when it is null.
                    composer.compose { StreakWeekStrip(summary) }
                    // The challenge card appears only when challenge is non-null; its group keeps
                    // StreakHowItWorks in the same slot either way.
                    composer.startReplaceGroup(-535584875)
                    if (challenge != null) {
                        composer.compose { TodayStreakCard(challenge, onOpenChallenge) }
                    }
                    composer.endReplaceGroup()
                    composer.compose { StreakHowItWorks() }
                    composer.endNode()
                }
            }
        }
        // Every branch, including kind 6 and passes that skip, ends here and returns Unit.
        return unit
    }

    /**
     * Parameters here come in the order first, third, second, fourth, unlike the constructor
     * above, which takes first, second, third, fourth. Both take five arguments, so a call whose
     * second argument has static type State picks the constructor above and stores it in second; any
     * other call lands here. Example: ScreenContent(a, b, c, d, 5) with b not a State stores b in
     * third and c in second.
     */
    constructor(first: Any?, third: Any?, second: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
        this.fourth = fourth
    }

    /**
     * Always sets kind to 6 and stores selection in second. Case 6 casts second to State, so
     * selection must also be a State at runtime, or the first render throws ClassCastException.
     */
    constructor(model: Any?, onConfirm: () -> Unit, onDismiss: () -> Unit, selection: MutableState<Any?>) {
        // invoke's branch for kind 6 has an empty body, so none of model, onConfirm, onDismiss or
        // selection is read there.
        kind = 6
        first = model
        this.third = onConfirm
        this.fourth = onDismiss
        this.second = selection
    }
}
