/*
 * Implements one lazy-list item body as a Function3 over the item scope, the composer and change
 * flags, choosing among several renderings by caseIndex. Each case casts the shared untyped State
 * to the type it expects: FeedbackState, InviteState, ManageBillingState or a nullable String. The
 * caller must therefore pair each index with a matching state. Every case first checks whether it
 * may skip. Otherwise case 0 builds a layout node by hand and fills it with the feedback history,
 * and the other cases render headers, notices or labels through composer.compose.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materialize
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import paywall.ManageBillingState
import paywall.SectionLabel
import paywall.priceLabel
import app.components.emptyState
import app.components.errorText
import app.components.historyRow
import app.components.loadingIndicator
import app.screens.historyHeader
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.seCard
import app.util.compose
import com.dalvario.syrovio.android.R

/**
 * caseIndex values 0 to 5 each select their own case, and any other value falls to the price-load
 * error case.
 */
class SectionContentLambda(
    val feedbackState: State<*>,
    val caseIndex: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * flags carries the change bits from the caller, and each case uses them only for its skip
     * check.
     */
    override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) {
        when (caseIndex) {
            0 -> {
                // Skip when the parameters are unchanged and the composer allows skipping
                if ((flags and 0x11) == 16 && composer.skipping) {
                    // Example: flags 0x10 masks to 16 and may skip, while flags 0x11 masks to 17,
                    // so the body always runs.
                    composer.skipToGroupEnd()
                } else {
                    // Column node wrapping the feedback history card
                    val cardModifier = Modifier.fillMaxWidth(1.0f).seCard(Dimens.cardCornerRadius)
                    // The measure policy stacks the children top to bottom, aligned to the start
                    // edge.
                    val measurePolicy = composer.compose { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(cardModifier)
                    val factory = ComposeUiNode.Constructor
                    // Node setup must run in this order: start the node, create it on first
                    // insertion or reuse the existing one, apply its properties, emit the
                    // children, then call endNode at the end of the case.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The four sets give the node its layout, its composition locals, its key hash
                    // and the materialized card modifier.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The cast throws ClassCastException if case 0 is given a state that is not a
                    // FeedbackState.
                    val st = feedbackState.value as FeedbackState
                    // The branches are checked in order, so loading wins over an error, and an
                    // error wins over an empty list.
                    when {
                        st.historyLoading -> {
                            // Each branch has its own replace-group key, so switching from loading
                            // to the list replaces the previous branch's content instead of
                            // reusing its slots.
                            composer.startReplaceGroup(-1771321789)
                            composer.compose { loadingIndicator() }
                            composer.endReplaceGroup()
                        }
                        st.historyError != null -> {
                            composer.startReplaceGroup(-1771319334)
                            // Shows the fixed resource string, not the text stored in
                            // historyError.
                            composer.compose { errorText(stringResource(R.string.account_feedback_history_error)) }
                            composer.endReplaceGroup()
                        }
                        st.history.isEmpty() -> {
                            composer.startReplaceGroup(-1771315326)
                            composer.compose { emptyState() }
                            composer.endReplaceGroup()
                        }
                        else -> {
                            composer.startReplaceGroup(923874981)
                            val list = st.history
                            run {
                                var i = 0
                                for (item2 in list) {
                                    composer.compose { historyRow(item2) }
                                    // This inner group wraps the optional divider, so rows with
                                    // and without a divider keep separate slots.
                                    composer.startReplaceGroup(-1771309457)
                                    // For three items, i reaches 2 on the last one, so dividers
                                    // follow only the first two rows.
                                    val isLast = i == list.size - 1
                                    if (!isLast) composer.compose { HorizontalDivider(Modifier.padding(start = 14.dp), color = Palette.dividerColor) }
                                    composer.endReplaceGroup()
                                    i++
                                }
                            }
                            composer.endReplaceGroup()
                        }
                    }
                    // Closes the node opened by startReusableNode; the skip path never opens it.
                    composer.endNode()
                }
                return Unit
            }
            1 -> {
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Cases 1 and 2 both expect an InviteState behind the shared State.
                    val state = feedbackState.value as InviteState
                    composer.compose { historyHeader(state) }
                }
                return Unit
            }
            2 -> {
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val state = feedbackState.value as InviteState
                    // Case 2 may only be used while claimingRewardId is set, because a null value
                    // throws NullPointerException at the !!.
                    val rewardId = state.claimingRewardId!!
                    composer.compose { Text(
                        rewardId,
                        Modifier.fillMaxWidth(1.0f)
                            .clip(RoundedCornerShape(Dimens.cornerRadius))
                            .background(Palette.paletteOutlineTint)
                            .padding(horizontal = 14.dp, vertical = 10.dp),
                        color = Palette.paletteSurfaceTint,
                        fontSize = 12.sp,
                    ) }
                }
                return Unit
            }
            3 -> {
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val state = feedbackState.value as ManageBillingState
                    // flash must be non-null for case 3, as error must be for case 4, or the !!
                    // throws.
                    val notice = state.flash!!
                    composer.compose { priceLabel(notice, Palette.paletteAccentTint, Palette.paletteAccentOutline) }
                }
                return Unit
            }
            4 -> {
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val state = feedbackState.value as ManageBillingState
                    val error = state.error!!
                    // Errors use the surface and outline tints, while case 3 notices use the
                    // accent tints.
                    composer.compose { priceLabel(error, Palette.paletteSurfaceTint, Palette.paletteOutlineTint) }
                }
                return Unit
            }
            5 -> {
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The title is resolved first and then passed to SectionLabel together with
                    // the body block.
                    val historyTitle = composer.compose { stringResource(R.string.billing_manage_section_billing_history) }
                    // The section body is a PaywallContent with index 1 that shares this
                    // feedbackState.
                    val body = composableLambda(
                            composer,
                            -2025712917,
                            true,
                            PaywallContent(feedbackState, 1)
                        ) as @Composable () -> Unit
                    composer.compose { SectionLabel(historyTitle, body) }
                }
                return Unit
            }
            else -> {
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A null value becomes an empty string before formatting, so the message still
                    // renders without a code.
                    val errCode = feedbackState.value as String? ?: ""
                    // errCode is passed as the format argument of the prices-load-failed string.
                    val text = composer.compose { stringResource(
                            R.string.billing_paywall_prices_load_failed,
                            errCode
                        ) }
                    // The message is shown with the same tints as the billing error in case 4.
                    composer.compose { priceLabel(
                        text,
                        Palette.paletteSurfaceTint,
                        Palette.paletteOutlineTint
                    ) }
                }
                return Unit
            }
        }
    }
}
