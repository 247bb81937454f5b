package app.practice.ui2;

import com.dalvario.syrovio.android.R;
import com.dalvario.syrovio.data.model.WordScore;

import app.practice2.PracticeScreens;
import app.ui.theme.Palette;
import app.ui.theme.TextStyles;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import z0.e5_2;

/**
 * Draws the locked phoneme card: the word score card, a label row with an optional pro badge, a
 * reason text, placeholder bars and an upgrade button.
 */
public final class PhonemeScoreLambda implements kotlin.jvm.functions.Function2 {
    public final float maxHeight;
    public final WordScore wordScore;
    public final kotlin.jvm.functions.Function0 onWordAction;
    public final DownloadState lockReason;
    public final kotlin.jvm.functions.Function0 onUpgrade;

    public PhonemeScoreLambda(float f, WordScore wordScore, kotlin.jvm.functions.Function0 function0, DownloadState downloadState, kotlin.jvm.functions.Function0 function02) {
        this.maxHeight = f;
        this.wordScore = wordScore;
        this.onWordAction = function0;
        this.lockReason = downloadState;
        this.onUpgrade = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Number) obj2).intValue();
        t1.h_2 verticalAlignment = t1.b_2.x;
        // Same skip rule as the other lambdas: low bits equal to 2 plus composer.getSkipping() skip the
        // whole card.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            t1.n_2 baseModifier = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier sizedModifier = b0.j2_2.f(b0.j2_2.d(baseModifier, 1.0F), 0.0F, this.maxHeight, 1);
            // The same 18 feeds both the clip shape and b0.d_2.A, so changing it alters both.
            float cardInset = 18;
            androidx.compose.ui.Modifier clippedModifier = x1.h_2.b(sizedModifier, h0.f_2.b(cardInset));
            long color = a2.x_2.c;
            a2.o0_2 shape = a2.e0_2.b;
            androidx.compose.ui.Modifier cardModifier = b0.d_2.A(w.n_2.e(clippedModifier, color, shape), cardInset);
            // mediumGap 14 is also reused for the upgrade button's clip shape, not only for column
            // spacing.
            float mediumGap = 14;
            b0.h_2 columnSpacing = b0.j_2.g(mediumGap);
            t1.g_2 horizontalAlignment = t1.b_2.z;
            b0.z_2 columnPolicy = b0.x_2.a(columnSpacing, horizontalAlignment, composer, 6);
            t2.f2_2 applier = composer.a_3;
            int columnHash = Long.hashCode(composer.T);
            androidx.compose.runtime.MutableState columnLocals = composer.l();
            androidx.compose.ui.Modifier columnModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, cardModifier);
            t2.h_2.j.getClass();
            t2.f_2 nodeFactory = t2.g_2.b;
            // Every node follows this order: a0(), then create via k on S or reuse via k0(), then
            // set policy, locals, hash and modifier. Each opened node must be closed by a later
            // p(true).
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.k0();
            }
            t2.e_2 setMeasurePolicy = t2.g_2.f;
            d1.s_2.C(setMeasurePolicy, composer, columnPolicy);
            t2.e_2 setLocals = t2.g_2.e;
            d1.s_2.C(setLocals, composer, columnLocals);
            Integer columnHashValue = columnHash;
            t2.e_2 setHash = t2.g_2.g;
            d1.s_2.C(setHash, composer, columnHashValue);
            t2.d_2 hashUpdate = t2.g_2.h;
            d1.s_2.y(composer, hashUpdate);
            t2.e_2 setModifier = t2.g_2.d;
            d1.s_2.C(setModifier, composer, columnModifier);
            int stability = WordScore.$stable;
            PracticeComponentsKt.WordScoreCard(this.wordScore, this.onWordAction, composer, stability);
            float smallGap = 8;
            b0.f2_2 headerPolicy = b0.d2_2.a(b0.j_2.g(smallGap), verticalAlignment, composer, 54);
            int headerHash = Long.hashCode(composer.T);
            androidx.compose.runtime.MutableState headerLocals = composer.l();
            androidx.compose.ui.Modifier headerModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, baseModifier);
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.k0();
            }
            d1.s_2.C(setMeasurePolicy, composer, headerPolicy);
            d1.s_2.C(setLocals, composer, headerLocals);
            g8.v_2.s(headerHash, composer, setHash, composer, hashUpdate);
            d1.s_2.C(setModifier, composer, headerModifier);
            String scoresLabel = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.practice_phoneme_scores_label, composer);
            long labelSize = p8.f_2.c0(11);
            i3.k_2 labelWeight = i3.k_2.t;
            e5_2.b(scoresLabel, null, Palette.labelColor, labelSize, null, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.labelStyle, composer,
                    1597440, 0, 130986);
            // The group must close with p(false) whether or not the badge is drawn; the badge
            // appears only for PLAN.
            composer.startReplaceGroup(929899678);
            DownloadState plan = DownloadState.PLAN;
            DownloadState reason = this.lockReason;
            if (reason == plan) {
                PracticeComponentsKt.ProBadge(0, composer);
            }
            composer.endReplaceGroup();
            // Closes the header row before the lock text, so that text belongs to the outer
            // column.
            composer.endNode();
            // Any lockReason other than PLAN, including null, selects the allowance text.
            String lockedText = androidx.compose.ui.res.StringResources_androidKt.stringResource(reason == plan ? R.string.practice_phoneme_locked_plan
                    : R.string.practice_phoneme_locked_allowance, composer);
            long bodySize = p8.f_2.c0(13);
            e5_2.b(lockedText, null, Palette.secondaryTextColor, bodySize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    24576, 0, 262122);
            // The constant weight 1.0F can never fail this check. Any replacement weight must stay
            // above zero.
            if (!(1.0F > 0.0)) {
                c0.a_2.a("invalid weight; must be greater than zero");
            }
            androidx.compose.ui.Modifier scrollModifier = w.n_2.r(new b0.n1_2(1.0F, false), w.n_2.q(composer), true);
            composer.startReplaceGroup(1719073656);
            // There are no keys here, so this block is created once, when the slot is empty, and
            // then reused.
            Object semanticsCallback = composer.rememberedValue();
            if (semanticsCallback == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                semanticsCallback = new w.v1_2(4);
                composer.updateRememberedValue(semanticsCallback);
            }
            kotlin.jvm.functions.Function1 semanticsBlock = (kotlin.jvm.functions.Function1) semanticsCallback;
            composer.endReplaceGroup();
            AtomicInteger lastSemanticsId = b3.p_2.a;
            androidx.compose.ui.Modifier barsModifier = scrollModifier.g(new b3.c_2(semanticsBlock));
            b0.z_2 barsPolicy = b0.x_2.a(b0.j_2.g(12), horizontalAlignment, composer, 6);
            int barsHash = Long.hashCode(composer.T);
            androidx.compose.runtime.MutableState barsLocals = composer.l();
            androidx.compose.ui.Modifier barsMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, barsModifier);
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.k0();
            }
            d1.s_2.C(setMeasurePolicy, composer, barsPolicy);
            d1.s_2.C(setLocals, composer, barsLocals);
            g8.v_2.s(barsHash, composer, setHash, composer, hashUpdate);
            d1.s_2.C(setModifier, composer, barsMaterialized);
            composer.startReplaceGroup(929922010);
            // Draws one placeholder per entry of the fixed lockedPhonemeValues list, never values
            // from wordScore. An empty list draws no bars.
            Iterator iterator = PracticeComponentsKt.lockedPhonemeValues.iterator();
            while (iterator.hasNext()) {
                PracticeComponentsKt.PhonemeBarPlaceholder(((Number) iterator.next()).floatValue(), composer, 0);
            }
            composer.endReplaceGroup();
            // Closes the bars column; the upgrade button then follows in the outer column.
            composer.endNode();
            // The onUpgrade action is passed to w.n_2.j here, so it is the button's only captured
            // action.
            androidx.compose.ui.Modifier buttonModifier = w.n_2.j(w.n_2.e(x1.h_2.b(b0.j2_2.e(b0.j2_2.d(baseModifier, 1.0F), 52), h0.f_2.b(mediumGap)), Palette.accentColor, shape),
                    false, null, this.onUpgrade, 15);
            b0.c_2 topArrangement = b0.j_2.a;
            b0.f2_2 buttonPolicy = b0.d2_2.a(b0.j_2.h(smallGap), verticalAlignment, composer, 54);
            int buttonHash = Long.hashCode(composer.T);
            androidx.compose.runtime.MutableState buttonLocals = composer.l();
            androidx.compose.ui.Modifier buttonMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, buttonModifier);
            // Reads the node factory afresh instead of reusing nodeFactory; both come from
            // t2.g_2.b.
            t2.h_2.j.getClass();
            t2.f_2 buttonNodeFactory = t2.g_2.b;
            composer.a0();
            if (composer.S) {
                composer.k(buttonNodeFactory);
            } else {
                composer.k0();
            }
            d1.s_2.C(t2.g_2.f, composer, buttonPolicy);
            d1.s_2.C(t2.g_2.e, composer, buttonLocals);
            Integer buttonHashValue = buttonHash;
            d1.s_2.C(t2.g_2.g, composer, buttonHashValue);
            d1.s_2.y(composer, t2.g_2.h);
            d1.s_2.C(t2.g_2.d, composer, buttonMaterialized);
            androidx.compose.ui.graphics.vector.ImageVector starIcon = PracticeScreens.starIcon();
            long contentColor = a2.x_2.c;
            z0.d1_2.b(starIcon, null, b0.j2_2.j(baseModifier, 16), contentColor, composer, 3504, 0);
            e5_2.b(androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.billing_manage_upgrade, composer), null, contentColor, p8.f_2.c0(15), null, i3.k_2.t, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 1597824, 0, 262058);
            // These two closes must stay in this order: first the button row, then the outer
            // column opened first.
            composer.endNode();
            composer.endNode();
        }
        return kotlin.Unit.INSTANCE;
    }
}
