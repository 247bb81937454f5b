package app.learning;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.prefs.PrefOptionsKt;

import app.practice.ui2.WordPracticeComposablesKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda; {@code kind} selects which composable is restarted. */
public final class LayoutSwitchLambda implements Function2 {
    public final int kind;
    public final boolean enabled;

    /**
     * The changed argument is not stored; only which and selected are kept.
     */
    public LayoutSwitchLambda(int changed, int which, boolean selected) {
        this.kind = which;
        this.enabled = selected;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only 0 selects SelectionCheck, and every other kind restarts ReviewSection. Both branches
        // pass a constant 1 rather than captured flags.
        switch (kind) {
        case 0:
        	PrefOptionsKt.SelectionCheck(enabled, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        	break;
        default:
        	WordPracticeComposablesKt.ReviewSection(enabled, composer, RecomposeScopeImplKt.updateChangedFlags(1));
			break;
		}
      	return Unit.INSTANCE;
    }

    }
