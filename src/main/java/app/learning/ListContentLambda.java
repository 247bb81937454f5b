/*
 * Holds the arguments of one ListContent call and replays them in invoke against the Composer
 * passed in. On the way, content is cast to Function3.
 */
package app.learning;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.onboarding.OnboardingScreens;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda for {@link OnboardingScreens#ListContent}. */
public final class ListContentLambda implements Function2 {
    public final List items;
    public final int rows;
    public final int columns;
    public final ComposableLambdaImpl content;
    public final int changedFlags;
    public final int defaultFlags;

    public ListContentLambda(List items, int rows, int columns, ComposableLambdaImpl content, int $changed, int $default) {
        this.items = items;
        this.rows = rows;
        this.columns = columns;
        this.content = content;
        // Stored as given. invoke ORs 1 into it and passes the result through updateChangedFlags,
        // while defaultFlags goes to ListContent unchanged.
        this.changedFlags = $changed;
        this.defaultFlags = $default;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A first argument that is not a Composer, or a second that is not an Integer, throws here
        // or on the next line before ListContent runs.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        OnboardingScreens.ListContent(this.items, this.rows, this.columns, (kotlin.jvm.functions.Function3) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
