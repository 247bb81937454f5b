/*
 * Builds the items of the manage-billing list from the current state, the billing summary and the
 * user flags. Items are added in a fixed order: flash notice, error notice, subscription section,
 * payment card, an always-shown section, then the paid-user extras. The state is read once per
 * call, so the items follow its value at the moment the list content runs. For example, a paid
 * user with no flash, no error, no card and showPlanPicker false gets three items: the
 * subscription section, the always-shown section and one ScreenLambda item.
 */
package paywall

import app.navigation.asSlot
import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import app.account.SectionContentLambda
import app.toast.ScreenLambda
import androidx.compose.ui.platform.UriHandler
import com.dalvario.syrovio.data.model.BillingSummary
import com.dalvario.syrovio.data.model.UserTier

/**
 * Covers the casts of lambda objects to composable function types below.
 */
@Suppress("UNCHECKED_CAST")
class ManageBillingContent(
    private val isPaidUser: Boolean,
    private val showPlanPicker: Boolean,
    private val state: State<ManageBillingState>,
    private val onFinished: () -> Unit,
    private val authViewModel: UriHandler,
    private val context: Context,
    private val tier: UserTier,
    private val isTrial: Boolean,
    private val url: String,
    private val restoringState: MutableState<Boolean>,
    private val summaryState: MutableState<BillingSummary?>,
    private val viewModel: ManageBillingViewModel,
    private val errorState: MutableState<Boolean>,
) : Function1<LazyListScope, Unit> {
    /**
     * Each p1.item call appends one item, so the order of these calls is the on-screen order.
     */
    override fun invoke(p1: LazyListScope) {
        val stateValue = state.value
        if (stateValue.flash != null) {
            p1.item(content = SectionContentLambda(
                    state,
                    3
                ).asSlot<@Composable LazyItemScope.() -> Unit>())
        }
        if (stateValue.error != null) {
            p1.item(content = SectionContentLambda(
                    state,
                    4
                ).asSlot<@Composable LazyItemScope.() -> Unit>())
        }
        p1.item {
            SubscriptionSection(
                isPaidUser,
                onFinished,
                showPlanPicker,
                authViewModel,
                context,
                tier,
                isTrial,
                url,
                restoringState,
                summaryState
            )(this)
        }
        val summaryValue = summaryState.value
        val card = summaryValue?.card
        // The card needs both a paid user and a loaded summary with a card; while the summary is
        // null, no card item is added.
        if (isPaidUser && card != null) {
            p1.item {
                PaymentMethodCard(
                    card.brandLabel,
                    card.last4, card.expiryLabel
                )
            }
        }
        // This item is added for every user, whatever the flags.
        p1.item(content = SectionContentLambda(
                state,
                5
            ).asSlot<@Composable LazyItemScope.() -> Unit>())
        // Unpaid users stop here. Paid users get either the status and resume items, when the plan
        // picker is shown, or a single ScreenLambda item.
        if (isPaidUser) {
            if (showPlanPicker) {
                p1.item { ManageComposables.statusComposable.invoke(this, currentComposer, 0) }
                p1.item {
                    (ResumeLambda(
                        isTrial,
                        tier,
                        url,
                        viewModel,
                        state,
                        errorState
                    ) as @Composable () -> Unit)()
                }
            } else {
                p1.item(content = ScreenLambda(
                        authViewModel,
                        context,
                        7
                    ).asSlot<@Composable LazyItemScope.() -> Unit>())
            }
        }
    }
}
