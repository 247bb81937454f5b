package app.account;

import app.account.ui.MediaUtils;
import app.report.ReportComposablesKt;
import app.ui3.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import paywall.BillingManageKt;

/**
 * Every mode passes E(49). Mode 0 shows LabelSection, 1 SectionWithTitle and 2 SectionLabel.
 */
public final class StringContentLambda implements Function2 {
    public final int mode;
    public final String text;
    public final n1.f_2 content;

    public StringContentLambda(String text, n1.f_2 content, int changed, int mode) {
        this.mode = mode;
        this.text = text;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int mode = this.mode;
        d1.j0_2 composerImpl = (d1.j0_2) composer;
        switch (mode) {
            // Mode 3 and every other unlisted value show CaptionRow.
            default: {
                int flags = d1.s_2.E(49);
                ReportComposablesKt.CaptionRow(text, content, composerImpl, flags);
                break;
            }
            case 1: {
                int flags = d1.s_2.E(49);
                ComposeHelpers.SectionWithTitle(text, content, composerImpl, flags);
                break;
            }
            case 2: {
                int flags = d1.s_2.E(49);
                BillingManageKt.SectionLabel(text, content, composerImpl, flags);
                break;
            }
            case 0: {
                int flags = d1.s_2.E(49);
                MediaUtils.LabelSection(text, content, composerImpl, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
