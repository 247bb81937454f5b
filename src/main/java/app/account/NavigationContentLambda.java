package app.account;

import app.practice2.PracticeScreenKt;
import app.practice2.SearchScreenKt;
import app.ui.theme.Palette;

import com.dalvario.syrovio.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Mode 0 and mode 1 draw the same back arrow labelled account_nav_back in paletteAccentPrimary.
 * Any other mode draws the feedback placeholder text.
 */
public final class NavigationContentLambda implements Function2 {
    /**
     * NAV_BACK and NAV_BACK_ALT render the same thing but are separate instances, so each wrapper
     * gets its own.
     */
    public static final NavigationContentLambda NAV_BACK = new NavigationContentLambda(0);
    public static final NavigationContentLambda NAV_BACK_ALT = new NavigationContentLambda(1);
    public static final NavigationContentLambda FEEDBACK = new NavigationContentLambda(2);

    public final int mode;
    public NavigationContentLambda(int mode) { this.mode = mode; }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (mode) {
            case 0: {
                // Example: changed 6 gives 6 & 3 = 2, so the skip is possible. Changed 7 gives 3,
                // so the icon is drawn.
                d1.j0_2 composerImpl = (d1.j0_2) composer; int changedFlags = ((Number) changed).intValue();
                // Skip when nothing changed and the composer allows skipping.
                if ((changedFlags & 3) == 2 && composerImpl.A()) { composerImpl.R(); return Unit.INSTANCE; }
                z0.d1_2.b(PracticeScreenKt.getArrowBackIcon(), SearchScreenKt.stringResource(R.string.account_nav_back, composerImpl), null, Palette.paletteAccentPrimary, composerImpl, 0, 4);
                return Unit.INSTANCE;
            }
            case 1: {
                d1.j0_2 composerImpl = (d1.j0_2) composer; int changedFlags = ((Number) changed).intValue();
                // Same skip check as mode 0.
                if ((changedFlags & 3) == 2 && composerImpl.A()) { composerImpl.R(); return Unit.INSTANCE; }
                z0.d1_2.b(PracticeScreenKt.getArrowBackIcon(), SearchScreenKt.stringResource(R.string.account_nav_back, composerImpl), null, Palette.paletteAccentPrimary, composerImpl, 0, 4);
                return Unit.INSTANCE;
            }
            default: {
                d1.j0_2 composerImpl = (d1.j0_2) composer; int changedFlags = ((Number) changed).intValue();
                // Same skip check as mode 0, applied before the placeholder text is drawn.
                if ((changedFlags & 3) == 2 && composerImpl.A()) { composerImpl.R(); return Unit.INSTANCE; }
                z0.e5_2.b(SearchScreenKt.stringResource(R.string.account_feedback_body_placeholder, composerImpl), null, Palette.paletteTextSecondary, p8.f_2.c0(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 24576, 0, 262122);
                return Unit.INSTANCE;
            }
        }
    }
}
