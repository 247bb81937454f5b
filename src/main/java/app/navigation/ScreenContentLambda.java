package app.navigation;

import app.graphics.t0_2;

import android.content.Context;

import u2.r0_2;

import z0.b3_2;
import z0.i5_2;
import z0.s0_2;
import z0.u4_2;
import z0.w4_2;

/**
 * Which constructor is used only fixes the field types. Each case then casts first, second and
 * third to its own types, so the index must match the objects passed.
 */
public final class ScreenContentLambda implements ce.e_2 {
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
                d1.j0_2 composer = (d1.j0_2) obj;
                int changed = ((Number) obj2).intValue();
                // Both 2 and 3 are checked from the same changed value that case 1 tests through
                // composer.O.
                if ((changed & 3) == 2 && composer.A()) {
                    composer.R();
                } else {
                    composer.W(-661319164);
                    // The non-short-circuit | makes all three composer.h calls run on every pass,
                    // even after an earlier one returns true.
                    boolean inputsChanged = composer.h((CloudLaneMode) this.first) | composer.h((Context) this.second) | composer.h((r0_2) this.third);
                    Object remembered = composer.L();
                    // A new OpenDownloadAction is built only when an input check returned true or
                    // the slot held d1.m_2.a. Otherwise the stored instance is reused.
                    if (inputsChanged || remembered == d1.m_2.a) {
                        remembered = new OpenDownloadAction((CloudLaneMode) this.first, this.value, (Context) this.second, (r0_2) this.third);
                        composer.h0(remembered);
                    }
                    ce.a_2 onClick = (ce.a_2) remembered;
                    // This closes the composer.W(-661319164) group above, and the two must stay
                    // paired.
                    composer.p(false);
                    // The click action and UpgradeButton receive the same value.
                    z0.o_2.i(onClick, null, false, null, null, null, n1.k_2.d(1171155540, new UpgradeButton(this.value), composer), composer, 805306368, 510);
                }
                return od.p_2.a;
            }
            case 1: {
                d1.j0_2 composer = (d1.j0_2) obj;
                int changed = ((Number) obj2).intValue();
                // Cases 1, 2 and 3 share this check form, which passes the lowest bit and whether
                // the low two bits differ from 2.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    b3_2.a.a(this.value, (z.j_2) this.first, null, (u4_2) this.second, (t0_2) this.third, 0.0f, 0.0f, composer, 100663296, 200);
                } else {
                    composer.R();
                }
                return od.p_2.a;
            }
            case 2: {
                d1.j0_2 composer = (d1.j0_2) obj;
                int changed = ((Number) obj2).intValue();
                if (composer.O(1 & changed, (changed & 3) != 2)) {
                    w4_2.a.a(this.value, (z.i) this.first, (u4_2) this.second, (t0_2) this.third, composer, 114822144);
                } else {
                    composer.R();
                }
                return od.p_2.a;
            }
            default: {
                d1.j0_2 composer = (d1.j0_2) obj;
                int changed = ((Number) obj2).intValue();
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    d1.w_2 local = s0_2.a;
                    // The color is read from the i5_2 on every pass and wrapped in a2.x_2 before
                    // reaching local.a.
                    long color = ((i5_2) this.first).f;
                    d1.s_2.a(local.a(new a2.x_2(color)), n1.k_2.d(-596940007, new SettingsListLambda((r.u_2) this.second, (z0.j_2) this.third, this.value), composer), composer, 56);
                } else {
                    composer.R();
                }
                return od.p_2.a;
            }
        }
    }
}
