package app.practice.ui2;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import app.practice2.SearchScreenKt;

import app.ui.theme.Palette;

import z0.d1_2;
import z0.e5_2;

import app.learning.RequestUi;

import com.dalvario.syrovio.android.R;

/**
 * Two shared, stateless instances. segment draws the report-segment text and preview draws the
 * flag icon, both in Palette.contentColor.
 */
public final class ReportPreviewContent implements Function2 {
    public static final ReportPreviewContent segment = new ReportPreviewContent(0);
    public static final ReportPreviewContent preview = new ReportPreviewContent(1);
    public final int variant;

    public ReportPreviewContent(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                // Only the low two bits are tested. Flags 6 (binary 110) can take this branch when
                // A() is true, but 7 cannot.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    e5_2.b(SearchScreenKt.stringResource(R.string.practice_report_segment, composer), null, Palette.contentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                // This is the same test as variant 0, but here it guards the icon.
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    d1_2.b(RequestUi.getFlagIcon(), null, null, Palette.contentColor, composer2, 48, 4);
                }
                return unit;
        }
    }
}
