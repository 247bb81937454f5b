/*
 * Renders the home list's greeting header as a composable lambda that takes a scope, the composer
 * and change flags. It uses the user's first name, or a localized fallback when there is no
 * profile or the name is blank. It builds two remembered click callbacks and passes them, with the
 * name and style, to StreakCard. The first callback writes the held challenge into greetingState,
 * and the second wraps onGreetingClick in a ConstantArgInvoker. Each remembered value sits in its
 * own replace group, so the slot table reads them back in the same order on every recomposition.
 */
package app.discover

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.home.StreakCard
import app.account.ConstantArgInvoker
import app.navigation.SearchIntent
import app.util.compose
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.DailyChallenge
import com.dalvario.syrovio.data.model.UserProfile

class HomeGreetingItem(
    @JvmField val style: Int,
    @JvmField val greetingState: MutableState<DailyChallenge?>,
    @JvmField val onGreetingClick: (SearchIntent) -> Unit,
    @JvmField val profileState: State<UserProfile?>,
    @JvmField val challenge: DailyChallenge?,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p: Any?,
        composer: Any?,
        i: Any?,
    ): Any? {
        val slotComposer = composer as Composer
        val flags = (i as Number).toInt()
        // Nothing to redraw when the composer can skip this group
        if ((flags and 0x11) == 16 && slotComposer.skipping) {
            slotComposer.skipToGroupEnd()
        } else {
            // takeUnless turns a blank name such as "  " into null, so it gets the same fallback
            // string as a missing profile.
            val firstName = profileState.value?.firstName?.takeUnless { it.isBlank() }
            slotComposer.startReplaceGroup(-1027976697)
            val userName = firstName ?: slotComposer.compose { stringResource(R.string.home_hi_there) }
            slotComposer.endReplaceGroup()
            // Callbacks are remembered and rebuilt only when their input changes
            slotComposer.startReplaceGroup(-1027971452)
            // The non-short-circuit `or` makes both changed() calls run every time; each one
            // records its argument in the slot table, so skipping one would shift the slots read
            // after it.
            val stateChanged = slotComposer.changed(greetingState) or slotComposer.changed(challenge)
            var ctaSlot = slotComposer.rememberedValue()
            val empty = Composer.Empty
            // Composer.Empty means nothing has been remembered here yet, as on the first
            // composition.
            if (stateChanged || ctaSlot === empty) {
                // The start button opens the streak sheet on today's challenge.
                ctaSlot = { greetingState.value = challenge }
                slotComposer.updateRememberedValue(ctaSlot)
            }
            // The cast holds because only the lambda above is ever stored in this group's slot.
            val onCtaClick = ctaSlot as () -> Unit
            slotComposer.endReplaceGroup()
            slotComposer.startReplaceGroup(-1027969696)
            val clickChanged = slotComposer.changed(onGreetingClick)
            var clickSlot = slotComposer.rememberedValue()
            if (clickChanged || clickSlot === empty) {
                // The callback is rebuilt only when a different onGreetingClick instance arrives,
                // so StreakCard otherwise sees the same object.
                clickSlot = ConstantArgInvoker(11, onGreetingClick)
                slotComposer.updateRememberedValue(clickSlot)
            }
            val onGreetingAction = clickSlot as () -> Unit
            slotComposer.endReplaceGroup()
            slotComposer.compose { StreakCard(userName, style, onCtaClick, onGreetingAction) }
        }
        return Unit
    }
}
