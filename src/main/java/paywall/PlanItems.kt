package paywall

import android.app.Activity
import app.billing.BillingPeriod
import app.billing.SubscriptionPlans
import app.billing.Tier
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.UserTier
import plans.SaveBundleAction
import resources.stringResource
import resources.stringResourceWithArgs
import runtime.Composer
import runtime.ComposerEmpty2
import runtime.MutableState

/**
 * Lazy-list item body: renders the plan card of the paid tier at the given index,
 * with its price for the chosen billing cycle, its bullets and any free trial.
 */
class PlanItems(
	val vm: PaywallViewModel,
	val tier: UserTier,
	val selectedProductId: String?,
	val context: Activity,
	val cyclePaid: MutableState<BillingPeriod>,
	val tierState: MutableState<Tier>,
	val onPlanSelected: MutableState<Any?>,
) : (Any?, Any?, Any?, Any?) -> Any? {

	override fun invoke(receiver: Any?, index: Any?, composer: Any?, flags: Any?): Any? {
		val i = (index as Number).toInt()
		val composer = composer as Composer
		val flags = (flags as Number).toInt()
		// When the caller left bits 0x30 unset, the index's change state is filled in: 32 if it
		// changed, 16 if not. Example: flags 0x80 with an unchanged index gives 0x90.
		val loc = if ((flags and 0x30) == 0) flags or (if (composer.changed(i)) 32 else 16) else flags
		// Skips only when bits 0x91 equal 144 (0x80 and 0x10 set, bit 0 clear) and the composer
		// may skip.
		if ((loc and 0x91) == 144 && composer.isSkipping()) composer.skipToGroupEnd()
		else {
			// The index must be within paidTiers or the lookup throws.
			val planTier = paidTiers[i]
			val billingPeriod = cyclePaid.value
			val offer = vm.billingManager.offerFor(planTier, billingPeriod)
			// Throws if no plan matches both the tier and the current cycle.
			val plan = SubscriptionPlans.plans.first {
				it.tier == planTier && it.cycle == cyclePaid.value
			}
			val isProTier = tier.isLifetime()
			// Lifetime users see their own tier marked, with a lifetime tier counting as its base
			// tier; others see the plan whose product id was chosen.
			val selected = if (isProTier) when (planTier) {
				Tier.SILVER -> tier == UserTier.SILVER
				Tier.GOLD -> tier == UserTier.GOLD || tier == UserTier.GOLD_LIFETIME
				Tier.PLATINUM -> tier == UserTier.PLATINUM || tier == UserTier.PLATINUM_LIFETIME
			} else selectedProductId == plan.productId
			val priceText = offer?.formattedPrice
			val cycleText = cyclePaid.value
			composer.startReplaceGroup(-1514390153)
			composer.startReplaceGroup(-612858876)
			// Group balance: every branch must close both groups opened above. The loading branch
			// closes both at once; the priced branch closes one, opens and closes a cycle group,
			// then closes the outer one.
			val displayPrice = if (priceText.isNullOrBlank()) {
				val text = stringResource(R.string.billing_paywall_loading_price, composer)
				composer.end(false)
				composer.end(false)
				text
			} else {
				composer.end(false)
				val text = if (cycleText == BillingPeriod.MONTHLY) {
					composer.startReplaceGroup(-1818618361)
					val perMonth = stringResourceWithArgs(
						R.string.billing_paywall_price_per_month, arrayOf<Any>(priceText), composer,
					)
					composer.end(false)
					perMonth
				} else {
					composer.startReplaceGroup(-1818525144)
					val perYear = stringResourceWithArgs(
						R.string.billing_paywall_price_per_year, arrayOf<Any>(priceText), composer,
					)
					composer.end(false)
					perYear
				}
				composer.end(false)
				text
			}
			composer.startReplaceGroup(-1010421551)
			val bullets = when (planTier) {
				Tier.SILVER -> {
					composer.startReplaceGroup(-1192142429)
					val list = listOf(
						stringResource(R.string.billing_paywall_bullet_silver_unlimited_practice, composer),
						stringResource(R.string.billing_paywall_bullet_silver_azure_scoring, composer),
						stringResource(R.string.billing_paywall_bullet_silver_audio_uploads, composer),
						stringResource(R.string.billing_paywall_bullet_silver_recordings_kept, composer),
					)
					composer.end(false)
					list
				}
				Tier.GOLD -> {
					composer.startReplaceGroup(-1192131100)
					val list = listOf(
						stringResource(R.string.billing_paywall_bullet_gold_everything_silver, composer),
						stringResource(R.string.billing_paywall_bullet_gold_video_uploads, composer),
						stringResource(R.string.billing_paywall_bullet_gold_hd_downloads, composer),
						stringResource(R.string.billing_paywall_bullet_gold_longer_clips, composer),
						stringResource(R.string.billing_paywall_bullet_gold_recordings_kept, composer),
					)
					composer.end(false)
					list
				}
				Tier.PLATINUM -> {
					composer.startReplaceGroup(-1192117606)
					val list = listOf(
						stringResource(R.string.billing_paywall_bullet_platinum_everything_gold, composer),
						stringResource(R.string.billing_paywall_bullet_platinum_priority_queue, composer),
						stringResource(R.string.billing_paywall_bullet_platinum_highest_limits, composer),
						stringResource(R.string.billing_paywall_bullet_platinum_video_uploads, composer),
						stringResource(R.string.billing_paywall_bullet_platinum_recordings_kept, composer),
					)
					composer.end(false)
					list
				}
			}
			composer.end(false)
			val trial = offer?.freeTrialPeriod
			// Every branch must close group 1319135826 exactly once; the unit branches also close
			// their own inner group.
			composer.startReplaceGroup(1319135826)
			// Trial periods are ISO-8601 durations such as "P7D" or "P1M".
			val freeTrialText = if (trial.isNullOrBlank()) {
				composer.end(false)
				null
			} else {
				// find takes the first number-and-unit pair, so "P1Y2M" yields "1 year"; a value
				// with no digit right after P, such as "PT12H", yields no text.
				val m = Regex("P(\\d+)([DWMY])").find(trial)
				if (m == null) {
					composer.end(false)
					null
				} else {
					// A count too large for Int parses to null and hides the trial line.
					val count = m.groupValues[1].toIntOrNull()
					if (count != null) {
						// Only a count of exactly 1 uses the singular string; 0 uses the plural.
						val plural = count != 1
						val unit = m.groupValues[2]
						when (unit) {
							"D" -> {
								composer.startReplaceGroup(1366715298)
								val text = stringResourceWithArgs(if (plural) R.string.billing_paywall_trial_days else R.string.billing_paywall_trial_day, arrayOf<Any>(count), composer)
								composer.end(false)
								composer.end(false)
								text
							}
							"W" -> {
								composer.startReplaceGroup(1366719204)
								val text = stringResourceWithArgs(if (plural) R.string.billing_paywall_trial_weeks else R.string.billing_paywall_trial_week, arrayOf<Any>(count), composer)
								composer.end(false)
								composer.end(false)
								text
							}
							"M" -> {
								composer.startReplaceGroup(1366723174)
								val text = stringResourceWithArgs(if (plural) R.string.billing_paywall_trial_months else R.string.billing_paywall_trial_month, arrayOf<Any>(count), composer)
								composer.end(false)
								composer.end(false)
								text
							}
							"Y" -> {
								composer.startReplaceGroup(1366727204)
								val text = stringResourceWithArgs(if (plural) R.string.billing_paywall_trial_years else R.string.billing_paywall_trial_year, arrayOf<Any>(count), composer)
								composer.end(false)
								composer.end(false)
								text
							}
							else -> {
								composer.startReplaceGroup(-581008641)
								composer.end(false)
								composer.end(false)
								null
							}
						}
					} else {
						composer.end(false)
						null
					}
				}
			}
			val isCurrentTier = tierState.value == planTier
			// Plans whose offer has not loaded cannot be bought.
			val canPurchase = offer != null
			composer.startReplaceGroup(-1732164813)
			val changed = composer.changedInstance(context) or composer.changedValue(planTier) or composer.changedInstance(vm)
			var onClick = composer.rememberedValue()
			// The click handler is rebuilt only when context, planTier or vm changes, or when
			// nothing is remembered yet.
			if (changed || onClick === ComposerEmpty2.EMPTY) {
				onClick = BillingActionLambda(context, planTier, vm, onPlanSelected, tierState, cyclePaid, 0)
				composer.updateRememberedValue(onClick)
			}
			@Suppress("UNCHECKED_CAST")
			val clickAction = onClick as () -> Unit
			composer.end(false)
			SaveBundleAction.planCard(planTier = planTier, priceText = displayPrice, bullets = bullets, isSelected = selected, isCurrentTier = isCurrentTier, canPurchase = canPurchase, onClick = clickAction, freeTrialPeriod = freeTrialText, composer = composer,
				changed = 0)
		}
		return Unit
	}
}
