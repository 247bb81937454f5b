package app.practice.ui2;

import com.dalvario.syrovio.android.R;

import z0.e5_2;

/**
 * Kind 0 draws the report-detail placeholder; any other kind draws the record button label.
 */
public final class RecordLabelLambda implements kotlin.jvm.functions.Function2 {
    public final int $kind;
    public final boolean $isActive;

    public RecordLabelLambda(int kind, boolean isActive) {
        this.$kind = kind;
        this.$isActive = isActive;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                // When the low two bits of obj2 equal 2 and A() is true, only R() runs and nothing
                // is drawn.
                if ((((Number) obj2).intValue() & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    int i;
                    // isActive selects the required placeholder, otherwise the optional one; each
                    // branch opens its own W key.
                    if (this.$isActive) {
                        $composer.startReplaceGroup(-1166155091);
                        i = R.string.practice_report_detail_required_placeholder;
                    } else {
                        $composer.startReplaceGroup(-1166152723);
                        i = R.string.practice_report_detail_optional_placeholder;
                    }
                    String label = androidx.compose.ui.res.StringResources_androidKt.stringResource(i, $composer);
                    // One p(false) closes whichever W branch ran above, so each branch must keep
                    // exactly one W call.
                    $composer.endReplaceGroup();
                    long fontSize = p8.f_2.c0(13);
                    e5_2.b(label, null, bd.a_2.z, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 24576, 0, 262122);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    boolean isActive = this.$isActive;
                    t1.n_2 modifier = androidx.compose.ui.Modifier.Companion;
                    // Active shows the s3_2.a indicator with the preparing text, inactive shows
                    // the u0.f_2 icon with the record text; both use color a and 17 text.
                    if (isActive) {
                        $composer.startReplaceGroup(-1379272428);
                        long color = bd.a_2.a;
                        z0.s3_2.a(b0.j2_2.j(modifier, 18), color, 2, 0L, 0, 0.0F, $composer, 390, 56);
                        String label = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.practice_preparing, $composer);
                        e3.m0_2 style = bd.h_2.a;
                        e5_2.b(label, null, color, p8.f_2.c0(17), null, i3.k_2.s, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, $composer, 1597440, 0, 130986);
                        // Each branch here closes its own W call before leaving.
                        $composer.endReplaceGroup();
                    } else {
                        $composer.startReplaceGroup(-1378928204);
                        androidx.compose.ui.graphics.vector.ImageVector icon = u0.f_2.j();
                        long color = bd.a_2.a;
                        z0.d1_2.b(icon, null, b0.j2_2.j(modifier, 22), color, $composer, 432, 0);
                        String label = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.practice_record, $composer);
                        e3.m0_2 style = bd.h_2.a;
                        e5_2.b(label, null, color, p8.f_2.c0(17), null, i3.k_2.s, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, $composer, 1597440, 0, 130986);
                        $composer.endReplaceGroup();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
