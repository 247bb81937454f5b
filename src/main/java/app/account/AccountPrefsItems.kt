package app.account

import com.dalvario.syrovio.android.R
import app.learning.OnDeviceComposables
import ui.CurrentLevelSection
import ui.DailyGoalSection
import ui.FeedbackDetailSection
import ui.LearningLanguageSection
import ui.NativeLanguageSection
import ui.PrivacySection
import ui.SectionWithTitle
import ui.TopicsSection

/**
 * Composable content of the account preference list; [index] selects which section is emitted.
 * Setters are handed out as remembered references to the matching [PreferencesViewModel] methods.
 */
class AccountPrefsItems(
    @JvmField val state: PreferencesState,
    @JvmField val actions: PreferencesViewModel,
    @JvmField val index: Int,
) : ce.f_2<Any?, Any?, Any?, Any?> {

    /**
     * One instance emits one section. The else branch takes index 8 and every other value,
     * negatives included, so an out-of-range index renders PrivacySection instead of failing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun a(scope: Any?, composerArg: Any?, flags: Any?): Any? {
        when (index) {
            0 -> {
                val composer = composerArg as d1.j0_2
                val changed = (flags as Number).toInt()
                // 0x11 is 17, so only bits 0 and 4 are tested. Flags 16 or 18 give 16 and leave
                // the choice to composer.A(); flags 17 or 0 go straight to rendering. Because of
                // &&, composer.A() is never called when the mask test fails.
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.R()
                } else {
                    val target = state.target
                    composer.W(-921299558)
                    val viewModel = actions
                    val invalid = composer.h(viewModel)
                    var setter = composer.L()
                    // A new reference is built only when composer.h(viewModel) is true or
                    // composer.L() returned d1.m_2.a. Otherwise the object from composer.L() is
                    // passed on unchanged.
                    if (invalid || setter === d1.m_2.a) {
                        // The name and JVM descriptor must name a real PreferencesViewModel
                        // method. "(Ljava/lang/String;)V" takes one String and returns nothing,
                        // which matches the ce.c_2<String, ...> cast below.
                        setter = i0.k1_2(1, viewModel, PreferencesViewModel::class.java, "setTarget", "setTarget(Ljava/lang/String;)V", 0, 8)
                        composer.h0(setter)
                    }
                    composer.p(false)
                    LearningLanguageSection(target, setter as ce.c_2<String, od.p_2>, composer, 0)
                }
                return od.p_2.a
            }

            1 -> {
                val composer = composerArg as d1.j0_2
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.R()
                } else {
                    val userL1 = state.userL1
                    composer.W(-921297162)
                    val viewModel = actions
                    val invalid = composer.h(viewModel)
                    var setter = composer.L()
                    if (invalid || setter === d1.m_2.a) {
                        setter = i0.k1_2(1, viewModel, PreferencesViewModel::class.java, "setL1", "setL1(Ljava/lang/String;)V", 0, 9)
                        composer.h0(setter)
                    }
                    composer.p(false)
                    NativeLanguageSection(userL1, setter as ce.c_2<String, od.p_2>, composer, 0)
                }
                return od.p_2.a
            }

            2 -> {
                val composer = composerArg as d1.j0_2
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.R()
                } else {
                    val level = state.level
                    composer.W(-921295207)
                    val viewModel = actions
                    val invalid = composer.h(viewModel)
                    var setter = composer.L()
                    if (invalid || setter === d1.m_2.a) {
                        setter = i0.k1_2(1, viewModel, PreferencesViewModel::class.java, "setLevel", "setLevel(Ljava/lang/String;)V", 0, 10)
                        composer.h0(setter)
                    }
                    composer.p(false)
                    CurrentLevelSection(level, setter as ce.c_2<String, od.p_2>, composer, 0)
                }
                return od.p_2.a
            }

            3 -> {
                val composer = composerArg as d1.j0_2
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.R()
                } else {
                    val goal = state.goalMins
                    composer.W(-921293096)
                    val viewModel = actions
                    val invalid = composer.h(viewModel)
                    var setter = composer.L()
                    if (invalid || setter === d1.m_2.a) {
                        // "(I)V" takes an int, which is why this setter is cast to ce.c_2<Int,
                        // ...> for DailyGoalSection.
                        setter = i0.k1_2(1, viewModel, PreferencesViewModel::class.java, "setGoal", "setGoal(I)V", 0, 11)
                        composer.h0(setter)
                    }
                    composer.p(false)
                    DailyGoalSection(goal, setter as ce.c_2<Int, od.p_2>, composer, 0)
                }
                return od.p_2.a
            }

            4 -> {
                val composer = composerArg as d1.j0_2
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.R()
                } else {
                    val topics = state.topics
                    composer.W(-921291012)
                    val viewModel = actions
                    val invalid = composer.h(viewModel)
                    var setter = composer.L()
                    if (invalid || setter === d1.m_2.a) {
                        setter = i0.k1_2(1, viewModel, PreferencesViewModel::class.java, "toggleTopic", "toggleTopic(Ljava/lang/String;)V", 0, 12)
                        composer.h0(setter)
                    }
                    composer.p(false)
                    TopicsSection(topics, setter as ce.c_2<String, od.p_2>, composer, 0)
                }
                return od.p_2.a
            }

            5 -> {
                val composer = composerArg as d1.j0_2
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.R()
                } else {
                    // All four state fields are read into locals before either reference is
                    // resolved.
                    val prefs = state
                    val target = prefs.target
                    val dialect = prefs.dialect
                    val l1Tolerance = prefs.l1Tolerance
                    val userL1 = prefs.userL1
                    // Two references are resolved here in fixed order, dialect then tolerance.
                    // Each sits in its own composer.W ... composer.p(false) pair with its own
                    // constant.
                    composer.W(-453386182)
                    val viewModel = actions
                    val dialectInvalid = composer.h(viewModel)
                    var dialectSetter = composer.L()
                    // d1.m_2.a is read once and compared against both stored values.
                    val empty = d1.m_2.a
                    if (dialectInvalid || dialectSetter === empty) {
                        val reference = i0.k1_2(1, viewModel, PreferencesViewModel::class.java, "setDialect",
                            "setDialect(Ljava/lang/String;)V", 0, 13)
                        composer.h0(reference)
                        dialectSetter = reference
                    }
                    composer.p(false)
                    val onDialect = dialectSetter as ce.c_2<String, od.p_2>
                    composer.W(-453383970)
                    val toleranceInvalid = composer.h(viewModel)
                    var toleranceSetter = composer.L()
                    if (toleranceInvalid || toleranceSetter === empty) {
                        // "(Z)V" takes a boolean, matching the ce.c_2<Boolean, ...> cast passed as
                        // the tolerance callback.
                        val reference = i0.k1_2(1, viewModel, PreferencesViewModel::class.java, "setL1Tolerance", "setL1Tolerance(Z)V", 0, 14)
                        composer.h0(reference)
                        toleranceSetter = reference
                    }
                    composer.p(false)
                    OnDeviceComposables.dialectPicker(target, dialect, l1Tolerance, userL1, onDialect,
                        toleranceSetter as ce.c_2<Boolean, od.p_2>, composer, 0)
                }
                return od.p_2.a
            }

            6 -> {
                val composer = composerArg as d1.j0_2
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.R()
                } else {
                    val title = u0.c_2.o(R.string.account_prefs_pronunciation_scoring_title, composer)
                    val viewModel = actions
                    // This nests a fresh AccountPrefsItems with index 5 that shares state and
                    // viewModel. As a result the dialect picker renders inside the
                    // pronunciation-scoring titled section.
                    SectionWithTitle(title, n1.k_2.d(-2031390930, AccountPrefsItems(state, viewModel, 5), composer), composer, 48)
                }
                return od.p_2.a
            }

            7 -> {
                val composer = composerArg as d1.j0_2
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.R()
                } else {
                    composer.W(-921265759)
                    val viewModel = actions
                    val invalid = composer.h(viewModel)
                    var setter = composer.L()
                    if (invalid || setter === d1.m_2.a) {
                        setter = i0.k1_2(1, viewModel, PreferencesViewModel::class.java, "setScoringDetail",
                            "setScoringDetail(Ljava/lang/String;)V", 0, 15)
                        composer.h0(setter)
                    }
                    composer.p(false)
                    val onDetail = setter as ce.c_2<String, od.p_2>
                    // FeedbackDetailSection receives the whole state, not a single field.
                    FeedbackDetailSection(state, onDetail, composer, 0)
                }
                return od.p_2.a
            }

            else -> {
                val composer = composerArg as d1.j0_2
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.R()
                } else {
                    val allowCuration = state.allowCuration
                    composer.W(-921262783)
                    val viewModel = actions
                    val invalid = composer.h(viewModel)
                    var setter = composer.L()
                    if (invalid || setter === d1.m_2.a) {
                        // "(Z)V" takes a boolean, matching the ce.c_2<Boolean, ...> cast for
                        // PrivacySection.
                        setter = i0.k1_2(1, viewModel, PreferencesViewModel::class.java, "setAllowCuration", "setAllowCuration(Z)V", 0, 16)
                        composer.h0(setter)
                    }
                    composer.p(false)
                    PrivacySection(allowCuration, setter as ce.c_2<Boolean, od.p_2>, composer, 0)
                }
                return od.p_2.a
            }
        }
    }
}
