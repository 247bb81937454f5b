package app.practice.ui2;

import z0.e5_2;

public final class PracticeLabelLambda implements kotlin.jvm.functions.Function2 {
    public final int $kind;
    public final float $speed;
    public final float $target;

    /**
     * Argument order is speed, target, then kind; kind comes last even though it is stored first.
     */
    public PracticeLabelLambda(float f, float f2, int i) {
        this.$kind = i;
        this.$speed = f;
        this.$target = f2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 to 3 compare speed and target with exact float equality, so 1.0 and 0.99999
        // count as different.
        switch ($kind) {
            case 0: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                // When the low two bits of obj2 equal 2 and A() is true, only R() runs and nothing
                // is drawn.
                if ((((Number) obj2).intValue() & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    float f = $speed;
                    String label = PracticeScreenKt.formatSpeed(f);
                    float target = $target;
                    // A matching speed switches the color to L and the weight to r; any other
                    // speed uses x and p.
                    e5_2.b(label, null, f == target ? bd.a_2.L : bd.a_2.x, 0L, null, f == target ? i3.k_2.r : i3.k_2.p, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262074);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else if ($speed == $target) {
                    androidx.compose.ui.graphics.vector.ImageVector icon = u0.e_2.n();
                    long color = bd.a_2.L;
                    z0.d1_2.b(icon, null, b0.j2_2.j(androidx.compose.ui.Modifier.Companion, 16), color, $composer, 432, 0);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    float f = $speed;
                    // Color stays x for every speed; only the weight marks a match. The text comes
                    // from PracticeComponents.formatSpeed, not PracticeScreenKt.
                    e5_2.b(PracticeComponents.formatSpeed(f), null, bd.a_2.x, 0L, null, f == $target ? i3.k_2.r : i3.k_2.p, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262074);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else if ($speed == $target) {
                    androidx.compose.ui.graphics.vector.ImageVector icon = u0.e_2.n();
                    // Same rule as kind 1, but with color c instead of L.
                    long color = bd.a_2.c;
                    z0.d1_2.b(icon, null, b0.j2_2.j(androidx.compose.ui.Modifier.Companion, 16), color, $composer, 432, 0);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                int it = ((Number) obj2).intValue();
                // Here speed and target are not compared; both go to b0.j2_2.k as its two values.
                if ($composer.O(it & 1, (it & 3) != 2)) {
                    float speed = $speed;
                    float target = $target;
                    b0.q_2.a(b0.j2_2.k(androidx.compose.ui.Modifier.Companion, speed, target), $composer, 0);
                } else {
                    $composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
