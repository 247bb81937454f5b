/*
 * Draws the paywall body inside the Box that paywallScreen provides. A full-size column is built
 * directly through the composer. It holds a title bar and then one of three branches chosen by the
 * view model's UI state: a centred spinner, an unavailable notice, or the offers list. After the
 * column closes, an AlertDialog is shown while checkoutResultState holds a RestoreAlert, and
 * dismissing the dialog or confirming it clears that state. The MutableStates come from
 * paywallScreen's remembered slots, so the list content and the dialog write into state owned by
 * the caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package paywall

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.PracticeScreenLambda
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui3.TitleBarWithIcon
import app.util.compose
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.UserTier
import kotlinx.coroutines.CoroutineScope

/**
 * The class is a Function3 so that it can serve as BoxScope content. Its fields are the values
 * captured by the list content and the dialog.
 */
class PaywallScreen(
    val onClose: () -> Unit,
    val viewModel: PaywallViewModel,
    val listState: LazyListState,
    val planState: State<Any?>,
    errorMessageState: State<Any?>,
    val tier: UserTier,
    val priceTier: String?,
    val activity: Activity?,
    val coroutineScope: CoroutineScope,
    val uriHandler: UriHandler,
    uiState: State<Any?>,
    val periodState: MutableState<Any?>,
    val successState: MutableState<Any?>,
    val errorState: MutableState<Any?>,
    val loadingState: MutableState<Any?>,
    val couponState: MutableState<Any?>,
    val statusState: MutableState<Any?>,
    val checkoutResultState: MutableState<Any?>
) : Function3<BoxScope, Composer, Int, Unit> {
    /**
     * Holds billingManager.errorMessage as collected by paywallScreen. It is read only as the
     * unavailable notice's optional String message.
     */
    val errorMessageState: State<Any?> = errorMessageState
    /**
     * Holds the view model's paywallManagedNoticeState, which selects the branch drawn below the
     * title bar.
     */
    val uiState: State<Any?> = uiState

    override fun invoke(scopeValue: BoxScope, composerValue: Composer, changedValue: Int) {
        val scaffoldScope = scopeValue
        val composer = composerValue
        val changed = changedValue
        // The body is skipped only when changed masked with 0x11 equals 16 and composer.skipping
        // agrees. For example, changed = 0x10 can skip, while 0x11 or 0x00 cannot.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val fillModifier: Modifier = Modifier.fillMaxSize()
            // The column places the title bar and then the chosen branch from the top down,
            // aligned to the start edge.
            val columnPolicy: MeasurePolicy = composer.compose { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
            val compoundKey = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val columnModifier: Modifier = composer.materialize(fillModifier)
            val constructor = ComposeUiNode.Constructor
            // The column's setters below run only after startReusableNode() and the createNode/useNode
            // choice. The loading box repeats the same sequence.
            composer.startReusableNode()
            // On first composition a new layout node is created; on later compositions the node
            // already at this position is reused, and the setters refresh it.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Updater.set applies a value only when the node is being inserted or the value
            // differs from the one last stored.
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
            val setCompoundKey = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composer).set(compoundKey, setCompoundKey)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
            val title = composer.compose { stringResource(R.string.billing_paywall_title) }
            val titleModifier: ImageVector = Icons.Filled.Close
            val closeLabel = composer.compose { stringResource(R.string.billing_paywall_close) }
            // The title bar's close icon calls onClose directly.
            composer.compose { TitleBarWithIcon(title, titleModifier, closeLabel, onClose) }
            // A null or unknown state reaches the final branch and throws there, so the view
            // model's flow must only ever hold one of the three objects compared here.
            val state = uiState.value as PaywallUiState?
            val empty = Composer.Empty
            // Each branch opens its own startReplaceGroup key and closes it with endReplaceGroup before
            // the shared endNode below. Keep the start/end calls balanced when editing a
            // branch.
            if (state == PaywallLoading) {
                composer.startReplaceGroup(-224639987)
                // The spinner is centred in a full-size box, without propagating minimum
                // constraints to it.
                val boxPolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val boxKey = composer.compositeKeyHashCode.hashCode()
                val boxLocalMap = composer.currentCompositionLocalMap
                val boxModifier: Modifier = composer.materialize(fillModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocalMap)
                Updater<ComposeUiNode>(composer).set(boxKey, setCompoundKey)
                Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)
                composer.compose { CircularProgressIndicator(color = Palette.progress) }
                // endNode closes only the spinner box. The column's own node is closed after all
                // three branches.
                composer.endNode()
                composer.endReplaceGroup()
            } else if (state == PaywallUnavailable) {
                composer.startReplaceGroup(-224372395)
                composer.startReplaceGroup(269872279)
                // The remembered action is onClose itself, stored again whenever the view model or
                // onClose changes.
                val actionChanged = composer.changedInstance(viewModel) or composer.changed(onClose)
                var remembered = composer.rememberedValue()
                if (actionChanged || remembered === empty) {
                    remembered = onClose
                    composer.updateRememberedValue(remembered)
                }
                val onAction = remembered as () -> Unit
                composer.endReplaceGroup()
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                // The notice's message may be null. Its modifier gives it weight 1 with fill
                // enabled, so it takes the column height left below the title bar.
                composer.compose { UnavailableNotice.show(errorMessageState.value as String?, onAction, with(ColumnScopeInstance) { Modifier.weight(1.0f, true) }) }
                composer.endReplaceGroup()
            } else {
                if (state != PaywallOffersReady) {
                    throw IllegalStateException("Unknown paywall state: $state")
                }
                composer.startReplaceGroup(-223285969)
                val listModifier: Modifier = Modifier.fillMaxWidth(1.0f)
                val spacing = Dimens.screenPadding
                // The list gets 60dp of padding at top and bottom and 18dp between items.
                val contentPadding: PaddingValues = PaddingValues(horizontal = spacing, vertical = 60.dp)
                val arrangement: Arrangement.Vertical = Arrangement.spacedBy(18.dp)
                composer.startReplaceGroup(269902971)
                // Rebuild the list content whenever one of its captured inputs changes
                val contentChanged = composer.changed(planState) or composer.changed(errorMessageState) or
                    composer.changedInstance(viewModel) or composer.changed(tier) or composer.changed(priceTier) or
                    composer.changedInstance(activity) or composer.changedInstance(coroutineScope) or composer.changedInstance(uriHandler)
                var remembered = composer.rememberedValue()
                if (contentChanged || remembered === empty) {
                    remembered = PaywallLazyColumnContent(
                        periodState, successState, errorState, loadingState, planState, errorMessageState,
                        viewModel, tier, priceTier, activity, couponState, coroutineScope, statusState,
                        checkoutResultState, uriHandler
                    )
                    composer.updateRememberedValue(remembered)
                }
                val content = remembered as LazyListScope.() -> Unit
                composer.endReplaceGroup()
                // The list uses the listState shared with paywallScreen's scroll effect, which is
                // why animateScrollToItem there moves this list. reverseLayout is false.
                composer.compose { LazyColumn(listModifier, listState, contentPadding, false, arrangement, content = content) }
                composer.endReplaceGroup()
            }
            // Closes the column, so the dialog composed below is not a child of the column.
            composer.endNode()
            val dialogState = checkoutResultState
            val dialog = dialogState.value as RestoreAlert?
            if (dialog != null) {
                composer.startReplaceGroup(270249622)
                var remembered = composer.rememberedValue()
                if (remembered === empty) {
                    // This lambda is remembered without keys, because it captures only the
                    // remembered checkout state. Setting that state to null removes the dialog on
                    // the next recomposition.
                    remembered = { dialogState.value = null }
                    composer.updateRememberedValue(remembered)
                }
                val onDismiss = remembered as () -> Unit
                composer.endReplaceGroup()
                // OK clears the dialog; a restore that found purchases also closes the paywall.
                val confirm = composableLambda(composer, -317417999, true, PracticeScreenLambda(dialog, onClose, dialogState, 1))
                // The same alert value feeds both texts: 0 is passed for the title slot and 1 for
                // the text slot.
                val titleText = composableLambda(composer, 1933500661, true, NoticeTextLambda(dialog, 0))
                val messageText = composableLambda(composer, 1422488502, true, NoticeTextLambda(dialog, 1))
                composer.compose {
                    AlertDialog(
                        onDismiss, confirm as @Composable () -> Unit,
                        title = titleText as @Composable () -> Unit,
                        text = messageText as @Composable () -> Unit,
                    )
                }
            }
        }
    }
}
