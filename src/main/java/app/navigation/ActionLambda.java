/*
 * Bundles four no-argument callbacks on one LaunchViewModel into a single class, chosen by
 * caseIndex: 0 refreshes the session manager with true, 1 and 2 both dismiss the update, and every
 * other value, negatives included, clears the session manager.
 */
package app.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionLambda implements Function0 {
    public final int caseIndex;
    public final LaunchViewModel owner;

    public ActionLambda(LaunchViewModel owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.owner.sessionManager.refresh(true);
                return Unit.INSTANCE;
            case 1:
                this.owner.dismissUpdate();
                return Unit.INSTANCE;
            case 2:
                this.owner.dismissUpdate();
                return Unit.INSTANCE;
            default:
                this.owner.sessionManager.clear();
                return Unit.INSTANCE;
        }
    }
}
