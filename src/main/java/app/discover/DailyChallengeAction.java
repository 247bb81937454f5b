/*
 * Renders a daily challenge with a callback as a two-argument composable function: kind 0 draws a
 * daily challenge card, and any other kind draws a today streak card, each given the same
 * challenge and callback.
 */
package app.discover;

import com.dalvario.syrovio.data.model.DailyChallenge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.compose2.ComposeHelpers;

import app.practice2.StreakUiKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class DailyChallengeAction implements Function2 {
  public final int kind;
  public final Function0 callback;
  public final DailyChallenge challenge;

  public DailyChallengeAction(DailyChallenge challenge, Function0 callback, int index, int kind) {
    this.kind = kind;
    this.challenge = challenge;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object arg1, Object arg2) {
    switch (this.kind) {
      case 0: {
        Composer composer = (Composer) arg1;
        // Changed flags come from the constant 1 through updateChangedFlags rather than from the
        // second invoke argument, so every call passes the same flags.
        int fixed = RecomposeScopeImplKt.updateChangedFlags(((Integer) 1).intValue());
        ComposeHelpers.DailyChallengeCard(this.challenge, callback, composer, fixed);
        break;
      }
      default: {
        Composer composer = (Composer) arg1;
        int fixed = RecomposeScopeImplKt.updateChangedFlags(((Integer) 1).intValue());
        StreakUiKt.TodayStreakCard(this.challenge, callback, composer, fixed);
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
