/*
 * Draws one entry for each value in an integer list tied to a picker state, giving each entry a
 * Function1 remembered for its index. It then draws an extra centre piece only when the state's
 * flags allow it. invoke is the composable body: the Composer and the changed bits come in as its
 * two arguments, and nothing is drawn when the composer skips.
 */
package app.navigation;

import androidx.compose.runtime.Composer;

import app.ui2.j2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import z0.b6_2;
import z0.k1_2;
import z0.y5_2;

/**
 * The library index of {@link SettingsListLambda}, kept out of the build: material3's TimePicker
 * clock face (z0.j_2 = AnalogTimePickerState, r.u_2 = IntList, y5_2 = TimePickerKt with the private
 * ClockText and CenterLine pieces, d0.u_2 = a compiler-made semantics lambda). These are private to
 * material3. Only ScreenContentLambdaCopies.java builds this index.
 */
final class SettingsListLambdaCopies {
    /**
     * Set to 1 by the constructor and never read by invoke.
     */
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final boolean value;

    public SettingsListLambdaCopies(r.u_2 values, z0.j_2 state, boolean value) {
        this.caseIndex = 1;
        this.first = values;
        this.second = state;
        this.value = value;
    }

    public final Object invoke(Object obj, Object obj2) {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                z0.j_2 state = (z0.j_2) this.second;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // This group stays open for the whole loop and is closed by composer.endReplaceGroup()
                    // only after the last index.
                    composer.startReplaceGroup(1866272144);
                    r.u_2 values = (r.u_2) this.first;
                    int count = values.b;
                    int index = 0;
                    while (true) {
                        t1.n_2 companion = t1.n_2.n;
                        if (index < count) {
                            b6_2 pickerState = state.a;
                            // When pickerState.a is true and d() is not 1, each value is taken mod
                            // 12, so 13 shows as 1 and 12 as 0; otherwise the raw value is used.
                            int number = (pickerState.a && pickerState.d() != 1) ? values.c(index) % 12 : values.c(index);
                            // The Function1 is rebuilt only when index differs from the one
                            // remembered at this slot or nothing is remembered yet. Otherwise the
                            // stored instance is reused, so the modifier gets the same input
                            // across recompositions.
                            boolean indexChanged = composer.changed(index);
                            Object remembered = composer.rememberedValue();
                            if (indexChanged || remembered == Composer.Companion.getEmpty()) {
                                remembered = new d0.u_2(index, 1);
                                composer.updateRememberedValue(remembered);
                            }
                            y5_2.d(b3.p_2.a(companion, false, (Function1) remembered), state, number, this.value, composer, 0);
                            index++;
                        } else {
                            composer.endReplaceGroup();
                            // The centre piece is drawn only when d() is 0 and a is true. The
                            // other case still opens and closes an empty group with its own key,
                            // so the two outcomes occupy different groups.
                            if (state.a.d() != 0 || !state.a.a) {
                                composer.startReplaceGroup(2021505641);
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(2020585964);
                                y5_2.a(w.n_2.e(j2_2.j(r2.z_2.l(companion, k1_2.InnerCircle), c1.f0_2.b), a2.x_2.f, h0.f_2.a), y5_2.b, n1.k_2.d(-1385767514, new UpdateMessageLambda(2, state, this.value), composer), composer, 432);
                                composer.endReplaceGroup();
                            }
                            // The only way out of the loop, taken once the trailing group is
                            // closed.
                            break;
                        }
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
    }
}
