package app.navigation;

import app.graphics.t0_2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import z0.b3_2;
import z0.i5_2;
import z0.s0_2;
import z0.u4_2;
import z0.w4_2;

/**
 * The library indices of {@link ScreenContentLambda}, kept out of the build: 1 and 2 are material3's
 * OutlinedTextField / TextField container and indicator pieces (z0.b3_2, z0.w4_2 with
 * z.i = InteractionSource, u4_2 = TextFieldColors, t0_2 = Shape), and any other index provides
 * LocalContentColor around the TimePicker clock face (SettingsListLambdaCopies). Their parts are
 * internal or private to material3. No app code builds these indices.
 */
final class ScreenContentLambdaCopies {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean value;

    public ScreenContentLambdaCopies(boolean value, z.i first, u4_2 second, t0_2 third, int caseIndex) {
        this.caseIndex = caseIndex;
        this.value = value;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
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
