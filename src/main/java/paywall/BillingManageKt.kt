/*
 * Builds the Compose screen where a user views and manages their plan: a scaffold with a title bar
 * holds a scrolling column with the current plan card, a cancellation or store-management control,
 * and the payment history. BillingManageContent collects three state flows from
 * ManageBillingViewModel and starts loading once on entry. It takes the tier from the billing
 * summary, falling back to the profile, and uses the tier to choose which control to show. Two
 * local flags open either the cancel sheet, which runs its own two-step flow against
 * PurchaseViewModel, or a full-area panel that sends the user to the Play Store. The smaller
 * composables take plain values and callbacks, so all state lives in the content function and the
 * view models.
 */
@file:JvmName("BillingManageKt")
@file:OptIn(ExperimentalMaterial3Api::class)

package paywall

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.BillingSummary
import com.dalvario.syrovio.data.model.Payment
import com.dalvario.syrovio.data.model.PaymentStatusStyle
import com.dalvario.syrovio.data.model.UserTier
import app.account.PlayStoreAction
import app.ui.theme.Dimens
import app.ui.theme.Palette
import app.ui.theme.seCard
import app.ui3.TitleBarWithIcon

/**
 * Shows a full-width message in a rounded, tinted box. Modifier order matters here: clip runs
 * before background so the fill takes the rounded shape, and padding comes after background so the
 * 14dp inset sits inside the colored area rather than outside it.
 */
@Composable
@JvmName("ErrorMessage")
fun ErrorMessage(message: String, textColor: Color, backgroundColor: Color) {
    Text(
        text = message,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Dimens.radiusMedium))
            .background(backgroundColor)
            .padding(14.dp),
        color = textColor,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )
}

/**
 * Shows the payment history by load state: a small spinner while loading, an empty-state card or a
 * card of rows once loaded, and an error message on failure. The items list is only used in the
 * loaded branch.
 */
@Composable
fun PaymentHistorySection(state: PaymentsState) {
    val items = state.items
    when (state.status) {
        PaymentsStatus.LOADING -> {
            CenteredCard {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = Palette.accent,
                    strokeWidth = 2.dp
                )
            }
        }
        // An empty but loaded list still gets a card with a message, so the section does not
        // collapse to nothing after a successful load.
        PaymentsStatus.LOADED -> {
            if (items.isEmpty()) {
                CenteredCard {
                    Text(
                        text = stringResource(R.string.billing_manage_history_empty),
                        color = Palette.textSecondary,
                        fontSize = 12.sp
                    )
                }
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .seCard(Dimens.radiusLarge)
                ) {
                    // For three payments a divider is drawn after indices 0 and 1 only, giving two
                    // dividers; a single payment gets none. Each divider starts at the card
                    // padding so it lines up with the row text.
                    items.forEachIndexed { i, payment ->
                        PaymentRow(payment = payment)
                        // Divider between rows only, not after the last one
                        if (i < items.size - 1) {
                            HorizontalDivider(
                                modifier = Modifier.padding(start = Dimens.cardPadding),
                                color = Palette.border
                            )
                        }
                    }
                }
            }
        }
        // On failure only the message is shown; any items still held in the state are not
        // displayed in this branch.
        PaymentsStatus.ERROR -> {
            ErrorMessage(
                message = stringResource(R.string.billing_manage_history_load_failed),
                textColor = Palette.danger,
                backgroundColor = Palette.dangerBackground
            )
        }
    }
}

/**
 * Card shown for web-managed plans. When cancellation is already scheduled, it offers a resume
 * action. Otherwise it explains cancellation at period end and offers a cancel button. The cancel
 * button only reports the tap, and the caller decides what happens next.
 */
@Composable
fun CancellationSection(
    cancelAtPeriodEnd: Boolean,
    busy: Boolean,
    planName: String,
    renewsAt: String?,
    onResume: () -> Unit,
    onCancel: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .seCard(Dimens.radiusLarge)
            .padding(Dimens.cardPadding),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Formatted once and shared by both branches. Whenever displayDate returns null, the
        // undated wording is used, so the card still shows a full sentence without a date.
        val renewsAtDisplay = BillingSummary.displayDate(renewsAt)
        if (cancelAtPeriodEnd) {
            Text(
                text = stringResource(R.string.billing_manage_cancel_scheduled_title),
                color = Palette.textPrimary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = if (renewsAtDisplay != null) {
                    // This resource takes the date first and the plan name second, which is the
                    // reverse of the not-yet-scheduled text below. The argument order must match
                    // the placeholders in each string resource.
                    stringResource(R.string.billing_manage_cancel_scheduled_body_dated, renewsAtDisplay, planName)
                } else {
                    stringResource(R.string.billing_manage_cancel_scheduled_body, planName)
                },
                color = Palette.textTertiary,
                fontSize = 12.sp
            )
            // While busy, the row is disabled and ActionRow draws a spinner instead of the label,
            // which stops a second resume tap while one is in progress.
            ActionRow(
                label = stringResource(
                    if (busy) R.string.billing_manage_resuming else R.string.billing_manage_resume_subscription
                ),
                backgroundColor = Palette.accent,
                contentColor = Color.White,
                enabled = !busy,
                busy = busy,
                onAction = onResume
            )
        } else {
            Text(
                text = stringResource(R.string.billing_manage_cancel_at_period_end_title),
                color = Palette.textPrimary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = if (renewsAtDisplay != null) {
                    stringResource(R.string.billing_manage_cancel_at_period_end_body_dated, planName, renewsAtDisplay)
                } else {
                    stringResource(R.string.billing_manage_cancel_at_period_end_body, planName)
                },
                color = Palette.textSecondary,
                fontSize = 12.sp
            )
            // Unlike ActionRow, this button has no fill, so it reads as a lighter text-style
            // action in the danger color. It keeps the same 44dp height and pill shape.
            Box(
                modifier = Modifier
                    .height(44.dp)
                    .clip(CircleShape)
                    .clickable { onCancel() }
                    .padding(horizontal = 18.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.billing_manage_cancel_plan),
                    color = Palette.danger,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}

/**
 * Centers one piece of content in a card-styled row. Because the row also uses spacedBy(8.dp), 8dp
 * gaps sit on each side of the content in addition to the weighted spacers.
 */
@Composable
fun CenteredCard(content: @Composable () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .seCard(Dimens.radiusLarge)
            .padding(vertical = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Equal weighted spacers center the content horizontally
        Spacer(Modifier.weight(1f))
        content()
        Spacer(Modifier.weight(1f))
    }
}

/**
 * Title-and-body card that uses the same type sizes and colors as the headings in
 * CancellationSection.
 */
@Composable
fun CaptionBlock(title: String, body: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .seCard(Dimens.radiusLarge)
            .padding(Dimens.cardPadding),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = title,
            color = Palette.textPrimary,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = body,
            color = Palette.textSecondary,
            fontSize = 12.sp
        )
    }
}

@Composable
fun BillingManageContent(
    onBack: () -> Unit,
    onChangePlan: () -> Unit,
    viewModel: ManageBillingViewModel = hiltViewModel()
) {
    // Each flow is collected as Compose state, so a new summary, profile or payments value from
    // the view model recomposes the screen.
    val summary by viewModel.summary.collectAsState()
    val profile by viewModel.profile.collectAsState()
    val paymentsState by viewModel.payments.collectAsState()
    // These use plain remember rather than a saveable variant, so both overlays start closed again
    // whenever the composition is recreated.
    var showCancelConfirm by remember { mutableStateOf(false) }
    var showSubscriptionSheet by remember { mutableStateOf(false) }

    // Keyed on Unit, so load runs once when this content enters composition and not on each
    // recomposition. Later reloads come from the store panel's close callback.
    LaunchedEffect(Unit) {
        viewModel.load()
    }

    // Billing summary wins over the profile; without either the user counts as free
    val tier = summary?.tier ?: profile?.tier ?: UserTier.FREE
    // Comparing with == true turns a missing summary into false rather than null, so the
    // not-scheduled layout is the default.
    val cancelAtPeriodEnd = summary?.cancelAtPeriodEnd == true
    // A tier whose isLifetime is true counts as not paid here, just like a free tier. Such tiers
    // get neither the cancellation card nor the store button, only the plan card.
    val isPaid = !tier.isFree && !tier.isLifetime
    // Web management needs both a paid tier and the summary flag. While the summary is still null
    // and the profile alone gives a paid tier, this is false, so the store button shows until a
    // summary arrives.
    val isWebManaged = isPaid && summary?.isWebManaged == true
    val renewsAt = summary?.renewsAt

    ScrollableContent {
        SectionLabel(title = stringResource(R.string.billing_manage_section_subscription)) {
            // A null date becomes an empty string, so the plan card then shows no subtitle text.
            PlanCard(
                tier = tier,
                subtitle = BillingSummary.displayDate(renewsAt).orEmpty(),
                onChangePlan = onChangePlan
            )
            // Web-managed plans are cancelled and resumed in place through CancellationSection;
            // any other paid plan gets a button that opens the Play management panel instead.
            if (isWebManaged) {
                CancellationSection(
                    cancelAtPeriodEnd = cancelAtPeriodEnd,
                    busy = false,
                    planName = tier.displayName,
                    renewsAt = renewsAt,
                    onResume = { viewModel.resume() },
                    onCancel = { showCancelConfirm = true }
                )
            } else if (isPaid) {
                // The button reuses the section title as its label.
                ActionRow(
                    label = stringResource(R.string.billing_manage_section_subscription),
                    backgroundColor = Palette.buttonSecondary,
                    contentColor = Palette.textPrimary,
                    onAction = { showSubscriptionSheet = true }
                )
            }
        }
        // Payment history is shown for every tier, independent of the plan controls above it.
        PaymentHistorySection(state = paymentsState)
    }

    // Emitted after the scrolling column; confirming closes the sheet and then asks
    // ManageBillingViewModel to cancel.
    if (showCancelConfirm) {
        CancelPlanDialog(
            tier.displayName,
            renewsAt,
            { showCancelConfirm = false },
            {
                // The flag is cleared first, so the sheet leaves composition on the next
                // recomposition whatever cancelSubscription then does.
                showCancelConfirm = false
                viewModel.cancelSubscription()
            }
        )
    }

    // Emitted last inside the scaffold's Box, so this full-size box with an opaque background
    // stacks on top of the scrolling content and acts as a separate page with its own title bar.
    if (showSubscriptionSheet) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Palette.background)
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // This back arrow only clears the panel flag and does not call onBack, so the user
                // returns to the billing content instead of leaving the screen.
                TitleBarWithIcon(
                    stringResource(R.string.billing_manage_section_subscription),
                    Icons.AutoMirrored.Filled.ArrowBack,
                    stringResource(R.string.billing_manage_back),
                    { showSubscriptionSheet = false }
                )
                // weight(1f) gives the panel the height left under its title bar, so its own
                // vertical scroll works within that space.
                SubscriptionManagementPanel(
                    {
                        // Closing the panel also calls load again, the same call made on entry, so
                        // summary and payments are requested afresh after a visit to the store.
                        showSubscriptionSheet = false
                        viewModel.load()
                    },
                    Modifier.weight(1f)
                )
            }
        }
    }
}

/**
 * Entry point: wraps the content in the title-bar scaffold and passes the same back callback to
 * both.
 */
@Composable
fun BillingManageScreen(onBack: () -> Unit, onChangePlan: () -> Unit) {
    ManageScaffold(onBack = onBack) {
        BillingManageContent(onBack = onBack, onChangePlan = onChangePlan)
    }
}

@Composable
fun PaymentMethodCard(brand: String, last4: String, expires: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .seCard(Dimens.radiusLarge)
            .padding(Dimens.cardPadding),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Card-shaped badge with up to the first four letters of the brand in upper case, e.g.
        // "visa" gives "VISA" and "mastercard" gives "MAST"; an empty brand leaves the badge
        // blank.
        Box(
            modifier = Modifier
                .width(48.dp)
                .height(34.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Brush.linearGradient(listOf(Color(0xFF1A1F71), Color(0xFF4F5EC7)))),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = brand.take(4).uppercase(),
                color = Color.White,
                fontSize = 9.sp,
                fontWeight = FontWeight.Black
            )
        }
        // weight(1f) lets the text column take the width left after the 48dp badge and the 14dp
        // spacing.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // The brand and last four digits are combined by the string resource, so their order
            // and wording come from its placeholders.
            Text(
                text = stringResource(R.string.billing_manage_card_brand_last4, brand, last4),
                color = Palette.textPrimary,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = stringResource(R.string.billing_manage_card_expires, expires),
                color = Palette.textSecondary,
                fontSize = 11.sp
            )
        }
    }
}

/**
 * One history row: date and description on the left, then status badge, amount and an optional
 * receipt link. The URI handler is read here during composition, because a CompositionLocal cannot
 * be read inside the click lambda.
 */
@Composable
fun PaymentRow(payment: Payment) {
    val uriHandler = LocalUriHandler.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.cardPadding),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // When displayDate returns null, the raw paidAt text is shown instead, so the line is
            // never left empty for a value the formatter does not handle.
            Text(
                text = BillingSummary.displayDate(payment.paidAt) ?: payment.paidAt,
                color = Palette.textPrimary,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1
            )
            // With maxLines = 1 on both texts, the left column stays at two lines, and longer text
            // is cut off.
            Text(
                text = payment.description ?: payment.typeLabel,
                color = Palette.textSecondary,
                fontSize = 11.sp,
                maxLines = 1
            )
        }
        StatusBadge(status = payment.status)
        // The amount is shown exactly as Payment formats it; no currency handling happens here.
        Text(
            text = payment.amountFormatted,
            color = Palette.textPrimary,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold
        )
        // Copying to a local val lets the null check below smart-cast it to a non-null String for
        // use in the click lambda.
        val receiptUrl = payment.receiptUrl
        // Blank URLs count as missing, so a whitespace-only value hides the receipt link rather
        // than offering a link with no target.
        if (!receiptUrl.isNullOrBlank()) {
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(Palette.accentSurface)
                    .clickable { uriHandler.openUri(receiptUrl) }
                    .padding(horizontal = 10.dp, vertical = 5.dp)
            ) {
                Text(
                    text = stringResource(R.string.billing_manage_receipt),
                    color = Palette.accent,
                    fontSize = 10.5.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * Pill-shaped action button used across the screen. The fixed 44dp height keeps the row the same
 * height when the spinner replaces the label.
 */
@Composable
@JvmName("ActionRow")
fun ActionRow(
    label: String,
    backgroundColor: Color,
    contentColor: Color,
    enabled: Boolean = true,
    busy: Boolean = false,
    onAction: () -> Unit
) {
    Box(
        modifier = Modifier
            .height(44.dp)
            .clip(CircleShape)
            .background(backgroundColor)
            .clickable(enabled = enabled) { onAction() }
            .padding(horizontal = 18.dp),
        contentAlignment = Alignment.Center
    ) {
        // busy only swaps the label for a spinner and does not block clicks. A caller that wants
        // the button inert also passes enabled = false, as CancellationSection does.
        if (busy) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = contentColor,
                strokeWidth = 2.dp
            )
        } else {
            Text(
                text = label,
                color = contentColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/**
 * The title is upper-cased at display time, so resource strings can be written in normal case. The
 * content is stacked 8dp below it.
 */
@Composable
fun SectionLabel(title: String, content: @Composable () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = title.uppercase(),
            modifier = Modifier.padding(horizontal = 4.dp),
            color = Palette.textSecondary,
            fontSize = 10.5.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.8.sp
        )
        content()
    }
}

/**
 * Maps a raw status string to a style through PaymentStatusStyle.of and colors it to match. The
 * badge text is the style's label, not the raw string.
 */
@Composable
fun StatusBadge(status: String) {
    val style = PaymentStatusStyle.of(status)
    // First: badge background, second: label color
    val colors = when (style) {
        // The when is used as a value and has no else, so it must list every style; adding a style
        // means adding its colors here.
        PaymentStatusStyle.PAID -> Pair(Palette.successBackground, Palette.success)
        PaymentStatusStyle.PENDING -> Pair(Palette.warningBackground, Palette.warning)
        PaymentStatusStyle.FAILED -> Pair(Palette.dangerBackground, Palette.danger)
        // Refunded uses the neutral border and secondary text colors rather than one of the status
        // colors.
        PaymentStatusStyle.REFUNDED -> Pair(Palette.border, Palette.textSecondary)
    }
    val backgroundColor = colors.first
    val textColor = colors.second
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(backgroundColor)
            .padding(horizontal = 8.dp, vertical = 2.dp)
    ) {
        Text(
            text = style.label,
            color = textColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Shows the tier as a colored star tile, its name, a subtitle, and a plan-change button. For a
 * free tier the button's label switches to the upgrade text.
 */
@Composable
fun PlanCard(tier: UserTier, subtitle: String, onChangePlan: () -> Unit) {
    // A plan and its lifetime variant share one color. Any tier not listed falls back to the
    // light gray.
    val tierColor = when (tier) {
        UserTier.FREE -> Color(0xFF6B7280)
        UserTier.GOLD, UserTier.GOLD_LIFETIME -> Color(0xFFD97706)
        UserTier.PLATINUM, UserTier.PLATINUM_LIFETIME -> Color(0xFF7C3AED)
        else -> Color(0xFF9CA3AF)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .seCard(Dimens.radiusLarge)
            .padding(Dimens.cardPadding),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tile's color is the only per-tier styling in the card; the icon is decorative, so it
        // has no content description.
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(tierColor),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Filled.Star,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = Color.White
            )
        }
        // weight(1f) makes the name and subtitle take the width between the tile and the button.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Text(
                text = tier.displayName,
                color = Palette.textPrimary,
                fontSize = 14.5.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = subtitle,
                color = Palette.textSecondary,
                fontSize = 12.sp
            )
        }
        // The whole pill is the click target and always calls onChangePlan; only its label depends
        // on the tier.
        Box(
            modifier = Modifier
                .height(36.dp)
                .clip(CircleShape)
                .background(Palette.buttonSecondary)
                .clickable { onChangePlan() }
                .padding(horizontal = 14.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(if (tier.isFree) R.string.billing_manage_upgrade else R.string.billing_manage_change_plan),
                color = Palette.textPrimary,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/** The manage-plan screen's frame: a title bar with a back action above [content]. */
@Composable
fun ManageScaffold(onBack: () -> Unit, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxSize().background(Palette.background)) {
        TitleBarWithIcon(
            stringResource(R.string.billing_manage_title),
            Icons.AutoMirrored.Filled.ArrowBack,
            stringResource(R.string.billing_manage_back),
            onBack
        )
        // weight(1f) gives the content exactly the height below the title bar, which full-size
        // children such as the store panel overlay then fill.
        Box(Modifier.weight(1f)) { content() }
    }
}

/** A vertically scrolling column of the screen's sections. */
@Composable
fun ScrollableContent(content: @Composable ColumnScope.() -> Unit) {
    // verticalScroll comes before padding, so the screen padding is part of the scrolled content
    // and moves with it instead of staying fixed at the edges.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(Dimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing),
        content = content
    )
}

/** For a plan bought on Google Play: managing or cancelling it happens in the Play Store. */
@Composable
fun SubscriptionManagementPanel(onClose: () -> Unit, modifier: Modifier = Modifier) {
    // Both values are read during composition and handed to PlayStoreAction, whose result serves
    // as the button's click handler.
    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current
    // The caller's modifier comes first, so the weight passed in from BillingManageContent applies
    // before this panel's own scroll and padding.
    Column(
        modifier = modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(Dimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        CaptionBlock(
            title = stringResource(R.string.billing_manage_play_managed_title),
            body = stringResource(R.string.billing_manage_play_managed_body)
        )
        ActionRow(
            label = stringResource(R.string.billing_manage_open_play_subscriptions),
            backgroundColor = Palette.accent,
            contentColor = Color.White,
            onAction = PlayStoreAction(uriHandler, context, 1)
        )
    }
}

/**
 * The two-step cancel sheet (reason, then confirmation). The cancel request is
 * PurchaseViewModel.cancelSubscription; [onConfirm] runs once it succeeded.
 */
@Composable
fun CancelPlanDialog(planName: String, renewsAt: String?, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // The sheet asks Hilt for a PurchaseViewModel, a different class from the screen's
    // ManageBillingViewModel, so the cancel request runs in its own view model.
    val viewModel = hiltViewModel<PurchaseViewModel>()
    // All sheet state is created here and passed down as MutableState so the inner content can
    // update it. The values start fresh each time the caller shows the dialog again, because the
    // caller removes it on dismiss and on confirm.
    val step = remember { mutableStateOf(0) }
    val reason = remember { mutableStateOf<CancelReason?>(null) }
    val comment = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val submitting = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Dismissing the sheet calls onDismiss, which the caller uses to clear its flag and drop the
    // dialog from composition.
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Palette.background) {
        // Whether a reason is chosen and the trimmed comment are recomputed from the current state
        // on every recomposition; for example, a comment of "  too pricey " is passed as "too
        // pricey".
        BillingCancelContent(
            step, reason, comment, onDismiss, reason.value != null, renewsAt, planName, comment.value.trim(),
            error, scope, viewModel, onConfirm, submitting
        )
    }
}
