package app.navigation;

import app.graphics.t0_2;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.UriHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import z0.b3_2;
import z0.i5_2;
import z0.s0_2;
import z0.u4_2;
import z0.w4_2;

/**
 * Which constructor is used only fixes the field types. Each case then casts first, second and
 * third to its own types, so the index must match the objects passed.
 */
public final class ScreenContentLambda implements Function2 {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean value;

    public ScreenContentLambda(Object first, Object second, Object third, boolean value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.value = value;
    }

    public ScreenContentLambda(boolean value, z.i first, u4_2 second, t0_2 third, int caseIndex) {
        this.caseIndex = caseIndex;
        this.value = value;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // Both 2 and 3 are checked from the same changed value that case 1 tests through
                // composer.O.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(-661319164);
                    // The non-short-circuit | makes all three changedInstance calls run on every pass,
                    // even after an earlier one returns true.
                    boolean inputsChanged = composer.changedInstance((LaunchViewModel) this.first) | composer.changedInstance((Context) this.second) | composer.changedInstance((UriHandler) this.third);
                    Object remembered = composer.rememberedValue();
                    // A new OpenDownloadAction is built only when an input check returned true or
                    // the slot held Composer.Empty. Otherwise the stored instance is reused.
                    if (inputsChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = new OpenDownloadAction((LaunchViewModel) this.first, this.value, (Context) this.second, (UriHandler) this.third);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    // This closes the startReplaceGroup(-661319164) group above, and the two must stay
                    // paired.
                    composer.endReplaceGroup();
                    // The click action and UpgradeButton receive the same value.
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.composableLambda(composer, 1171155540, true, new UpgradeButton(this.value)), composer, 805306368, 510);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // Cases 1, 2 and 3 share this check form, which passes the lowest bit and whether
                // the low two bits differ from 2.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    b3_2.a.a(this.value, (z.j_2) this.first, null, (u4_2) this.second, (t0_2) this.third, 0.0f, 0.0f, composer, 100663296, 200);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, 1 & changed)) {
                    w4_2.a.a(this.value, (z.i) this.first, (u4_2) this.second, (t0_2) this.third, composer, 114822144);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    d1.w_2 local = s0_2.a;
                    // The color is read from the i5_2 on every pass and wrapped in a2.x_2 before
                    // reaching local.a.
                    long color = ((i5_2) this.first).f;
                    d1.s_2.a(local.a(new a2.x_2(color)), n1.k_2.d(-596940007, new SettingsListLambda((r.u_2) this.second, (z0.j_2) this.third, this.value), composer), composer, 56);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
