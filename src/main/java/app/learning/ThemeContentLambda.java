/*
 * Keeps the four flags and three callbacks of one ThemeContent call and, on invoke, passes them
 * back together with the Composer it receives.
 */
package app.learning;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.onboarding.OnboardingScreens;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda for {@link OnboardingScreens#ThemeContent}. */
public final class ThemeContentLambda implements Function2 {
    public final boolean backEnabled;
    public final boolean nextEnabled;
    public final boolean skipEnabled;
    public final boolean loading;
    public final Function0 onBack;
    public final Function0 onNext;
    public final Function0 onSkip;

    /**
     * invoke passes updateChangedFlags(1) as the flags, independent of the constructor's
     * arguments.
     */
    public ThemeContentLambda(boolean backEnabled, boolean nextEnabled, boolean skipEnabled, boolean loading, Function0 onBack, Function0 onNext, Function0 onSkip, int changed) {
        this.backEnabled = backEnabled;
        this.nextEnabled = nextEnabled;
        this.skipEnabled = skipEnabled;
        this.loading = loading;
        // The callbacks are passed through in back, next, skip order, matching ThemeContent's
        // parameter order.
        this.onBack = onBack;
        this.onNext = onNext;
        this.onSkip = onSkip;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The first argument must be a Composer and the second an Integer, otherwise the casts
        // throw before ThemeContent runs.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        OnboardingScreens.ThemeContent(this.backEnabled, this.nextEnabled, this.skipEnabled, this.loading, this.onBack, this.onNext, this.onSkip, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
