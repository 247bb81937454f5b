/*
 * Emits one account-preference section per instance, chosen by index, through a Compose-style
 * invoke that takes a scope, a Composer and change flags. Each branch first reads the fields of
 * state its section needs. It then remembers a bound reference to a method on actions inside a
 * replace group, and keeps reusing that stored reference until the composer reports actions as a
 * changed instance. The reference is cast to the callback type the section expects and passed with
 * the current value. Index 6 wraps index 5 in a titled section by building a second instance, and
 * any index outside 0 to 7 renders the privacy section.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.account

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import com.dalvario.syrovio.android.R
import app.learning.OnDeviceComposables
import app.ui3.CurrentLevelSection
import app.ui3.DailyGoalSection
import app.ui3.FeedbackDetailSection
import app.ui3.LearningLanguageSection
import app.ui3.NativeLanguageSection
import app.ui3.PrivacySection
import app.ui3.SectionWithTitle
import app.ui3.TopicsSection
import app.util.compose

/**
 * Composable content of the account preference list; [index] selects which section is emitted.
 * Setters are handed out as remembered references to the matching [PreferencesViewModel] methods.
 */
class AccountPrefsItems(
    @JvmField val state: PreferencesState,
    @JvmField val actions: PreferencesViewModel,
    @JvmField val index: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * scope is never read. composerArg must be a Composer and flags a Number, or the casts at the
     * top of each branch fail. Every branch returns Unit, whether it rendered or skipped.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, flags: Any?): Any? {
        // index is a val fixed at construction, so a given instance emits the same section on
        // every pass.
        when (index) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (flags as Number).toInt()
                // 0x11 is 17, so only bits 0 and 4 are tested. Flags 16 or 18 give 16 and leave
                // the choice to composer.skipping; flags 17 or 0 go straight to rendering. Because of
                // &&, composer.skipping is never called when the mask test fails.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    // Skipping keeps what the previous pass emitted, so state is not read and no
                    // setter is remembered on this pass.
                    composer.skipToGroupEnd()
                } else {
                    val target = state.target
                    // The replace group scopes the remembered slot to this branch, so
                    // rememberedValue returns what was stored here on the previous pass. Each
                    // branch uses its own constant.
                    composer.startReplaceGroup(-921299558)
                    val viewModel = actions
                    // changedInstance compares actions with the instance recorded in this slot
                    // last time. If a different view-model object is passed, the old reference,
                    // still bound to the old object, is replaced.
                    val invalid = composer.changedInstance(viewModel)
                    var setter = composer.rememberedValue()
                    // A new reference is built only when composer.changedInstance(viewModel) is true or
                    // composer.rememberedValue() returned Composer.Empty. Otherwise the object from composer.rememberedValue() is
                    // passed on unchanged.
                    if (invalid || setter === Composer.Empty) {
                        // setTarget takes one String and returns nothing, which matches the
                        // (String) -> Unit cast below.
                        setter = viewModel::setTarget
                        composer.updateRememberedValue(setter)
                    }
                    // Closing the group before the section composes keeps the section's own groups
                    // out of the slot that holds the setter.
                    composer.endReplaceGroup()
                    // target is read before the group opens, so the section receives the value
                    // state held when this pass started.
                    composer.compose { LearningLanguageSection(target, setter as (String) -> Unit) }
                }
                return Unit
            }

            1 -> {
                val composer = composerArg as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val userL1 = state.userL1
                    composer.startReplaceGroup(-921297162)
                    val viewModel = actions
                    val invalid = composer.changedInstance(viewModel)
                    var setter = composer.rememberedValue()
                    if (invalid || setter === Composer.Empty) {
                        // setL1 receives the newly chosen native language, while state.userL1
                        // supplies the one shown as current.
                        setter = viewModel::setL1
                        composer.updateRememberedValue(setter)
                    }
                    composer.endReplaceGroup()
                    // The cast to (String) -> Unit matches setL1's single String parameter.
                    composer.compose { NativeLanguageSection(userL1, setter as (String) -> Unit) }
                }
                return Unit
            }

            2 -> {
                val composer = composerArg as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val level = state.level
                    composer.startReplaceGroup(-921295207)
                    val viewModel = actions
                    val invalid = composer.changedInstance(viewModel)
                    var setter = composer.rememberedValue()
                    if (invalid || setter === Composer.Empty) {
                        // Casting setLevel to (String) -> Unit means the level is reported back as
                        // a String, in the same form as state.level is passed in.
                        setter = viewModel::setLevel
                        composer.updateRememberedValue(setter)
                    }
                    composer.endReplaceGroup()
                    composer.compose { CurrentLevelSection(level, setter as (String) -> Unit) }
                }
                return Unit
            }

            3 -> {
                val composer = composerArg as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // goalMins is the current goal passed in; changes come back as an Int through
                    // setGoal.
                    val goal = state.goalMins
                    composer.startReplaceGroup(-921293096)
                    val viewModel = actions
                    val invalid = composer.changedInstance(viewModel)
                    var setter = composer.rememberedValue()
                    if (invalid || setter === Composer.Empty) {
                        // setGoal takes an int, which is why this setter is cast to (Int) -> Unit
                        // for DailyGoalSection.
                        setter = viewModel::setGoal
                        composer.updateRememberedValue(setter)
                    }
                    composer.endReplaceGroup()
                    composer.compose { DailyGoalSection(goal, setter as (Int) -> Unit) }
                }
                return Unit
            }

            4 -> {
                val composer = composerArg as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val topics = state.topics
                    composer.startReplaceGroup(-921291012)
                    val viewModel = actions
                    val invalid = composer.changedInstance(viewModel)
                    var setter = composer.rememberedValue()
                    if (invalid || setter === Composer.Empty) {
                        // toggleTopic takes a single String per call while state.topics carries
                        // the whole selection, so the section reports changes one topic at a time.
                        setter = viewModel::toggleTopic
                        composer.updateRememberedValue(setter)
                    }
                    composer.endReplaceGroup()
                    composer.compose { TopicsSection(topics, setter as (String) -> Unit) }
                }
                return Unit
            }

            5 -> {
                val composer = composerArg as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Four fields are copied from state before either group opens, so both
                    // callbacks and the picker see one consistent snapshot for this pass.
                    val prefs = state
                    val target = prefs.target
                    val dialect = prefs.userDialect
                    val l1Tolerance = prefs.l1Tolerance
                    val userL1 = prefs.userL1
                    // Two references are resolved here in fixed order, dialect then tolerance.
                    // Each sits in its own startReplaceGroup ... endReplaceGroup() pair with its own
                    // constant.
                    composer.startReplaceGroup(-453386182)
                    val viewModel = actions
                    val dialectInvalid = composer.changedInstance(viewModel)
                    var dialectSetter = composer.rememberedValue()
                    // Composer.Empty is read once and compared against both stored values.
                    val empty = Composer.Empty
                    if (dialectInvalid || dialectSetter === empty) {
                        // The reference is stored first and then assigned, so both paths leave the
                        // object that sits in the slot in dialectSetter.
                        val reference = viewModel::setDialect
                        composer.updateRememberedValue(reference)
                        dialectSetter = reference
                    }
                    composer.endReplaceGroup()
                    // The dialect callback is cast as soon as its group closes, while the
                    // tolerance setter stays uncast until it is passed to dialectPicker.
                    val onDialect = dialectSetter as (String) -> Unit
                    composer.startReplaceGroup(-453383970)
                    // The second slot asks changedInstance again and tracks actions on its own.
                    // When actions changes, both references are rebuilt on the same pass.
                    val toleranceInvalid = composer.changedInstance(viewModel)
                    var toleranceSetter = composer.rememberedValue()
                    if (toleranceInvalid || toleranceSetter === empty) {
                        // The setter takes a boolean, matching the (Boolean) -> Unit cast passed as
                        // the tolerance callback.
                        val reference = viewModel::setL1Tolerance
                        composer.updateRememberedValue(reference)
                        toleranceSetter = reference
                    }
                    composer.endReplaceGroup()
                    // dialectPicker receives target, dialect, tolerance and native language, then
                    // the dialect and tolerance callbacks, in that order.
                    composer.compose { OnDeviceComposables.dialectPicker(target, dialect, l1Tolerance, userL1, onDialect,
                        toleranceSetter as (Boolean) -> Unit) }
                }
                return Unit
            }

            6 -> {
                val composer = composerArg as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The title is looked up on every pass that is not skipped and is passed to
                    // SectionWithTitle as its heading.
                    val title = composer.compose { stringResource(R.string.account_prefs_pronunciation_scoring_title) }
                    val viewModel = actions
                    // The body builds a new AccountPrefsItems with index 5, the same state and
                    // viewModel, and flags 0. Because 0 and 0x11 gives 0, not 16, the inner call
                    // never skips and always renders the dialect picker. No setter is remembered
                    // in this branch itself.
                    composer.compose { SectionWithTitle(title) { AccountPrefsItems(state, viewModel, 5).invoke(null, currentComposer, 0) } }
                }
                return Unit
            }

            7 -> {
                val composer = composerArg as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // No field of state is read before the group; the whole state object goes to
                    // FeedbackDetailSection.
                    composer.startReplaceGroup(-921265759)
                    val viewModel = actions
                    val invalid = composer.changedInstance(viewModel)
                    var setter = composer.rememberedValue()
                    if (invalid || setter === Composer.Empty) {
                        setter = viewModel::setScoringDetail
                        composer.updateRememberedValue(setter)
                    }
                    composer.endReplaceGroup()
                    val onDetail = setter as (String) -> Unit
                    // The callback given to FeedbackDetailSection receives a value and forwards
                    // only its scoringDetail string to setScoringDetail. Every other field of that
                    // value is dropped.
                    composer.compose { FeedbackDetailSection(state) { onDetail(it.scoringDetail) } }
                }
                return Unit
            }

            else -> {
                val composer = composerArg as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Index 8 or -1, like any value outside 0 to 7, reaches this branch.
                    val allowCuration = state.allowCuration
                    composer.startReplaceGroup(-921262783)
                    val viewModel = actions
                    val invalid = composer.changedInstance(viewModel)
                    var setter = composer.rememberedValue()
                    if (invalid || setter === Composer.Empty) {
                        // The setter takes a boolean, matching the (Boolean) -> Unit cast for
                        // PrivacySection.
                        setter = viewModel::setAllowCuration
                        composer.updateRememberedValue(setter)
                    }
                    composer.endReplaceGroup()
                    composer.compose { PrivacySection(allowCuration, setter as (Boolean) -> Unit) }
                }
                return Unit
            }
        }
    }
}
