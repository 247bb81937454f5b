/*
 * Turns one NavController operation into a no-argument callback that composables can remember and
 * pass on as an onClick or onBack handler, with the operation fixed by the caseIndex given at
 * construction. Each invocation performs exactly one navigate or popBackStack call and returns
 * Unit.
 */
package app.navigation;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Indices 0, 1 and 5 open named routes. Every other index, including negatives and values above
 * 12, pops the back stack. Distinct indices only separate call sites that share this class.
 */
public final class NavigateAction implements Function0 {
    public final int caseIndex;
    public final NavController navController;

    public NavigateAction(NavController navController, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // The route strings below must match destinations registered in the controller's
        // navigation graph, because navigate rejects an unknown route with an exception.
        switch (this.caseIndex) {
            case 0:
                // No options and no navigator extras, as for every named route.
                this.navController.navigate("sign_up", null, null);
                return Unit.INSTANCE;
            case 1:
                this.navController.navigate("forgot_password", null, null);
                return Unit.INSTANCE;
            case 2:
                // popBackStack reports whether anything was popped, but that result is dropped, so
                // on a stack with nothing left to pop the call just returns.
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 3:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 4:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 5:
                this.navController.navigate("media_requests", null, null);
                return Unit.INSTANCE;
            case 6:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 7:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 8:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 9:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 10:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 11:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 12:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            default:
                this.navController.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
