package app.discover

import app.account.ConstantArgInvoker
import app.practice2.stringResource
import app.ui.compose2.ComposeHelpers
import com.dalvario.syrovio.android.R
import com.dalvario.syrovio.data.model.DailyChallenge
import com.dalvario.syrovio.data.model.UserProfile
import composition.ComposerSentinels
import composition.ComposerSlot
import composition.SlotComposer
import composition.ValueState
import functions.Action
import functions.Callback
import functions.ComposableFunction
import lazylist.StateLambda
import text.StringUtils

/**
 * Greeting header that feeds the user's name and two remembered callbacks into a streak card.
 */
class HomeGreetingItem(
    @JvmField val style: Int,
    @JvmField val greetingState: ValueState<DailyChallenge?>,
    @JvmField val onGreetingClick: Callback,
    @JvmField val profileState: ComposerSlot<UserProfile?>,
) : ComposableFunction {
    override fun invoke(
        p: Any?,
        composer: Any?,
        i: Any?,
    ): Any? {
        val slotComposer = composer as SlotComposer
        val flags = (i as Number).toInt()
        // Nothing to redraw when the composer can skip this group
        if ((flags and 0x11) == 16 && slotComposer.isSkipping()) {
            slotComposer.skipToGroupEnd()
        } else {
            // A null profile, a null name or a blank name all fall back to the generic greeting.
            val firstName = profileState.getValue()?.firstName?.takeUnless { StringUtils.isBlank(it) }
            // The group wraps the conditional resource lookup, so the slot layout stays the same
            // whether it runs or not.
            slotComposer.startReplaceGroup(-1027976697)
            val userName = firstName ?: stringResource(R.string.home_hi_there, slotComposer)
            slotComposer.end(false)
            // Callbacks are remembered and rebuilt only when their input changes
            slotComposer.startReplaceGroup(-1027971452)
            val stateChanged = slotComposer.changed(greetingState)
            var ctaSlot = slotComposer.rememberedValue()
            val empty = ComposerSentinels.empty
            // The empty sentinel means nothing has been remembered yet, which is the case on first
            // composition.
            if (stateChanged || ctaSlot === empty) {
                ctaSlot = StateLambda(greetingState, 22)
                slotComposer.updateRememberedValue(ctaSlot)
            }
            val onCtaClick = ctaSlot as Action
            slotComposer.end(false)
            // Each remembered callback has its own group key, so their slots never mix.
            slotComposer.startReplaceGroup(-1027969696)
            val clickChanged = slotComposer.changed(onGreetingClick)
            var clickSlot = slotComposer.rememberedValue()
            if (clickChanged || clickSlot === empty) {
                clickSlot = ConstantArgInvoker(11, onGreetingClick)
                slotComposer.updateRememberedValue(clickSlot)
            }
            val onGreetingAction = clickSlot as Action
            slotComposer.end(false)
            ComposeHelpers.StreakCard(userName, style, onCtaClick, onGreetingAction, slotComposer, 0)
        }
        return Unit
    }
}
