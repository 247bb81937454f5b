package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Cases 0–3 all render AppScreen from a LaunchViewModel payload, and any other index takes the
 * String path. Only the first constructor sets index 4, so the second must be given 0–3. The String
 * path calls an unidentified merged composable (p8.f_2.E); it is kept in ContentLambdaCopies.java,
 * out of the build, and draws nothing here.
 */
public final class ContentLambda implements Function2 {
    public final int caseIndex;
    public final int flags;
    public final int changedFlags;
    public final Object payload;

    /**
     * extra is accepted but never stored.
     */
    public ContentLambda(int flags, int changedFlags, int extra, String text) {
        this.caseIndex = 4;
        this.flags = flags;
        this.changedFlags = changedFlags;
        this.payload = text;
    }

    public ContentLambda(LaunchViewModel viewModel, int flags, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.payload = viewModel;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The lowest bit of flags is forced on before the call. For example, flags 6 is
                // passed as 7, while changedFlags is passed unchanged.
                AppNavigationKtKt.AppScreen((LaunchViewModel) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                AppNavigationKtKt.AppScreen((LaunchViewModel) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                AppNavigationKtKt.AppScreen((LaunchViewModel) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                AppNavigationKtKt.AppScreen((LaunchViewModel) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                return Unit.INSTANCE;
            }
        }
    }
}
