/*
 * Draws one plan card in a lazy list of paid tiers, called with the item index, a composer and
 * changed flags. From the index it picks a paid tier, then looks up that tier's offer and plan for
 * the billing period held in cyclePaid. From these it derives the marked state, a price line, the
 * tier's bullet strings and an optional free-trial line. The click handler is cached in the
 * composer's remembered slot and rebuilt only when its keys change. Each replace group opened
 * along the way is closed on every branch, so the group stack stays balanced whatever price or
 * trial data arrives.
 */
package paywall

import android.app.Activity
import app.billing.BillingPeriod
import app.billing.SubscriptionPlans
import app.billing.Tier
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.UserTier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.util.compose
import plans.PlanList

/**
 * Lazy-list item body: renders the plan card of the paid tier at the given index,
 * with its price for the chosen billing cycle, its bullets and any free trial.
 */
class PlanItems(
	val vm: PaywallViewModel,
	val tier: UserTier,
	val selectedProductId: String?,
	val context: Activity?,
	val cyclePaid: MutableState<BillingPeriod>,
	val tierState: MutableState<Tier>,
	val onPlanSelected: MutableState<Any?>,
) : (Any?, Any?, Any?, Any?) -> Any? {

	/**
	 * index and flags must be Numbers and composer a Composer, or the casts throw. The result is
	 * always Unit.
	 */
	override fun invoke(receiver: Any?, index: Any?, composer: Any?, flags: Any?): Any? {
		val i = (index as Number).toInt()
		val composer = composer as Composer
		val flags = (flags as Number).toInt()
		// When the caller leaves the index bits 0x30 empty, the composer is asked whether i
		// changed and sets 32 if it did or 16 if not. For example, flags 0 with an unchanged index
		// gives 16.
		val loc = if ((flags and 0x30) == 0) flags or (if (composer.changed(i)) 32 else 16) else flags
		// Skipping needs bits 0x80 and 0x10 set and bit 0x01 clear, since only then does masking
		// with 0x91 give 144. Loc 144 may skip, but loc 16 from the example above still runs the
		// body because 0x80 is missing.
		if ((loc and 0x91) == 144 && composer.skipping) composer.skipToGroupEnd()
		else {
			// i indexes paidTiers, so an index past its end throws.
			val planTier = paidTiers[i]
			val billingPeriod = cyclePaid.value
			val offer = vm.billingManager.findOffer(planTier, billingPeriod)
			// first throws NoSuchElementException if no plan has this tier and period, so
			// SubscriptionPlans.plans must hold one for every paid tier and billing period.
			val plan = SubscriptionPlans.plans.first {
				it.tier == planTier && it.period == cyclePaid.value
			}
			val isProTier = tier.isLifetime
			// Lifetime users see their own tier marked, with a lifetime tier counting as its base
			// tier; others see the plan whose price tier the billing summary names.
			val selected = if (isProTier) when (planTier) {
				Tier.SILVER -> tier == UserTier.SILVER
				Tier.GOLD -> tier == UserTier.GOLD || tier == UserTier.GOLD_LIFETIME
				Tier.PLATINUM -> tier == UserTier.PLATINUM || tier == UserTier.PLATINUM_LIFETIME
			} else selectedProductId == plan.priceTier
			val priceText = offer?.formattedPrice
			val cycleText = cyclePaid.value
			// Two groups open here. The blank-price branch closes both at once. The priced branch
			// closes the inner one, opens and closes a per-month or per-year group, then closes
			// the outer one.
			composer.startReplaceGroup(-1514390153)
			composer.startReplaceGroup(-612858876)
			// A null, empty or whitespace price shows the loading text. Otherwise the formatted
			// price becomes the format argument of the per-month or per-year string.
			val displayPrice = if (priceText.isNullOrBlank()) {
				val text = composer.compose { stringResource(R.string.billing_paywall_loading_price) }
				composer.endReplaceGroup()
				composer.endReplaceGroup()
				text
			} else {
				composer.endReplaceGroup()
				// Any period other than MONTHLY takes the per-year string.
				val text = if (cycleText == BillingPeriod.MONTHLY) {
					composer.startReplaceGroup(-1818618361)
					val perMonth = composer.compose {
						stringResource(R.string.billing_paywall_price_per_month, priceText)
					}
					composer.endReplaceGroup()
					perMonth
				} else {
					composer.startReplaceGroup(-1818525144)
					val perYear = composer.compose {
						stringResource(R.string.billing_paywall_price_per_year, priceText)
					}
					composer.endReplaceGroup()
					perYear
				}
				composer.endReplaceGroup()
				text
			}
			composer.startReplaceGroup(-1010421551)
			// Each tier has a fixed list in the order given: four strings for SILVER and five each
			// for GOLD and PLATINUM.
			val bullets = when (planTier) {
				Tier.SILVER -> {
					composer.startReplaceGroup(-1192142429)
					val list = listOf(
						composer.compose { stringResource(R.string.billing_paywall_bullet_silver_unlimited_practice) },
						composer.compose { stringResource(R.string.billing_paywall_bullet_silver_azure_scoring) },
						composer.compose { stringResource(R.string.billing_paywall_bullet_silver_audio_uploads) },
						composer.compose { stringResource(R.string.billing_paywall_bullet_silver_recordings_kept) },
					)
					composer.endReplaceGroup()
					list
				}
				Tier.GOLD -> {
					composer.startReplaceGroup(-1192131100)
					val list = listOf(
						composer.compose { stringResource(R.string.billing_paywall_bullet_gold_everything_silver) },
						composer.compose { stringResource(R.string.billing_paywall_bullet_gold_video_uploads) },
						composer.compose { stringResource(R.string.billing_paywall_bullet_gold_hd_downloads) },
						composer.compose { stringResource(R.string.billing_paywall_bullet_gold_longer_clips) },
						composer.compose { stringResource(R.string.billing_paywall_bullet_gold_recordings_kept) },
					)
					composer.endReplaceGroup()
					list
				}
				Tier.PLATINUM -> {
					composer.startReplaceGroup(-1192117606)
					val list = listOf(
						composer.compose { stringResource(R.string.billing_paywall_bullet_platinum_everything_gold) },
						composer.compose { stringResource(R.string.billing_paywall_bullet_platinum_priority_queue) },
						composer.compose { stringResource(R.string.billing_paywall_bullet_platinum_highest_limits) },
						composer.compose { stringResource(R.string.billing_paywall_bullet_platinum_video_uploads) },
						composer.compose { stringResource(R.string.billing_paywall_bullet_platinum_recordings_kept) },
					)
					composer.endReplaceGroup()
					list
				}
			}
			composer.endReplaceGroup()
			val trial = offer?.freeTrialPeriod
			composer.startReplaceGroup(1319135826)
			// Trial periods are ISO-8601 durations such as "P7D" or "P1M".
			val freeTrialText = if (trial.isNullOrBlank()) {
				composer.endReplaceGroup()
				null
			} else {
				// find takes the first match anywhere in the string, so a compound duration such
				// as P1Y2M yields only its first part, one year.
				val m = Regex("P(\\d+)([DWMY])").find(trial)
				if (m == null) {
					composer.endReplaceGroup()
					null
				} else {
					// toIntOrNull returns null for a digit run too long for an Int, and then no
					// trial line is shown.
					val count = m.groupValues[1].toIntOrNull()
					if (count != null) {
						// Only a count of exactly 1 picks the singular string. P7D gives count 7
						// and the plural days string formatted with 7; P1W gives the singular week
						// string.
						val plural = count != 1
						val unit = m.groupValues[2]
						when (unit) {
							"D" -> {
								composer.startReplaceGroup(1366715298)
								val text = composer.compose { stringResource(if (plural) R.string.billing_paywall_trial_days else R.string.billing_paywall_trial_day, count) }
								composer.endReplaceGroup()
								composer.endReplaceGroup()
								text
							}
							"W" -> {
								composer.startReplaceGroup(1366719204)
								val text = composer.compose { stringResource(if (plural) R.string.billing_paywall_trial_weeks else R.string.billing_paywall_trial_week, count) }
								composer.endReplaceGroup()
								composer.endReplaceGroup()
								text
							}
							"M" -> {
								composer.startReplaceGroup(1366723174)
								val text = composer.compose { stringResource(if (plural) R.string.billing_paywall_trial_months else R.string.billing_paywall_trial_month, count) }
								composer.endReplaceGroup()
								composer.endReplaceGroup()
								text
							}
							"Y" -> {
								composer.startReplaceGroup(1366727204)
								val text = composer.compose { stringResource(if (plural) R.string.billing_paywall_trial_years else R.string.billing_paywall_trial_year, count) }
								composer.endReplaceGroup()
								composer.endReplaceGroup()
								text
							}
							else -> {
								composer.startReplaceGroup(-581008641)
								composer.endReplaceGroup()
								composer.endReplaceGroup()
								null
							}
						}
					} else {
						composer.endReplaceGroup()
						null
					}
				}
			}
			// Compares the tier state with this card's tier, independently of the selected flag
			// computed above.
			val isCurrentTier = tierState.value == planTier
			// False whenever there is no offer for this tier and period, which also makes the
			// price fall back to its loading text.
			val canPurchase = offer != null
			composer.startReplaceGroup(-1732164813)
			// Only context, planTier and vm are compared. onPlanSelected, tierState and cyclePaid
			// are captured when the lambda is built, so holders passed in later are not seen until
			// one of the three keys changes or the slot is empty on first composition.
			val changed = composer.changedInstance(context) or composer.changed(planTier) or composer.changedInstance(vm)
			var onClick = composer.rememberedValue()
			if (changed || onClick === Composer.Empty) {
				onClick = BillingActionLambda(context, planTier, vm, onPlanSelected, tierState, cyclePaid, 0)
				composer.updateRememberedValue(onClick)
			}
			@Suppress("UNCHECKED_CAST")
			val clickAction = onClick as () -> Unit
			composer.endReplaceGroup()
			composer.compose { PlanList(planTier = planTier, priceText = displayPrice, bullets = bullets, isSelected = selected, isCurrentTier = isCurrentTier, canPurchase = canPurchase, onClick = clickAction, freeTrialPeriod = freeTrialText) }
		}
		return Unit
	}
}
