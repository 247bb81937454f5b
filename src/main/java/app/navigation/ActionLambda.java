package app.navigation;

/**
 * Index 0 refreshes with true, and 1 and 2 both dismiss the update. Every other index, including
 * negatives, clears the session.
 */
public final class ActionLambda implements ce.a_2 {
    public final int caseIndex;
    public final CloudLaneMode owner;

    public ActionLambda(CloudLaneMode owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.owner.sessionManager.refresh(true);
                return od.p_2.a;
            case 1:
                this.owner.dismissUpdate();
                return od.p_2.a;
            case 2:
                this.owner.dismissUpdate();
                return od.p_2.a;
            default:
                this.owner.sessionManager.clear();
                return od.p_2.a;
        }
    }
}
