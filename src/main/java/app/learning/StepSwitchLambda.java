/*
 * Restarts one of eight onboarding step composables, chosen by kind, with a state and a view model
 * captured at construction. invoke casts its first argument to Composer and requires an Integer
 * second argument. It then calls the selected step with changedFlags | 1 run through
 * updateChangedFlags.
 */
package app.learning;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.onboarding.OnboardingScreens;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda; {@code kind} selects which onboarding step is restarted. */
public final class StepSwitchLambda implements Function2 {
    /**
     * Values 0 through 6 select FirstStep through SeventhStep, and any other value selects
     * EighthStep.
     */
    public final int kind;
    public final OnboardingUiState state;
    public final OnboardingViewModel actions;
    /**
     * Captured from the constructor's $changed and used the same way by every branch.
     */
    public final int changedFlags;

    public StepSwitchLambda(OnboardingUiState state, OnboardingViewModel actions, int $changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.actions = actions;
        this.changedFlags = $changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
        case 0:
            OnboardingScreens.FirstStep(this.state, this.actions, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            break;
        case 1:
            OnboardingScreens.SecondStep(this.state, this.actions, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            break;
        case 2:
            OnboardingScreens.ThirdStep(this.state, this.actions, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            break;
        case 3:
            OnboardingScreens.FourthStep(this.state, this.actions, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            break;
        case 4:
            OnboardingScreens.FifthStep(this.state, this.actions, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            break;
        case 5:
            OnboardingScreens.SixthStep(this.state, this.actions, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            break;
        case 6:
            OnboardingScreens.SeventhStep(this.state, this.actions, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            break;
        // Every kind not matched above lands here. For example, kind 3 calls FourthStep, while
        // kind 12 or kind -1 calls EighthStep rather than failing.
        default:
            OnboardingScreens.EighthStep(this.state, this.actions, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            break;
        }
            return Unit.INSTANCE;
    }
}
