package app.navigation;

/**
 * Indices 0, 1 and 5 open named routes. Every other index, including negatives and values above
 * 12, calls o(). Distinct indices only separate call sites that share this class.
 */
public final class NavigateAction implements ce.a_2 {
    public final int caseIndex;
    public final g7.e0_2 navController;

    public NavigateAction(g7.e0_2 navController, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // null and 6 are passed unchanged to the static n, as for every named route.
                g7.e0_2.n(this.navController, "sign_up", null, 6);
                return od.p_2.a;
            case 1:
                g7.e0_2.n(this.navController, "forgot_password", null, 6);
                return od.p_2.a;
            case 2:
                this.navController.o();
                return od.p_2.a;
            case 3:
                this.navController.o();
                return od.p_2.a;
            case 4:
                this.navController.o();
                return od.p_2.a;
            case 5:
                g7.e0_2.n(this.navController, "media_requests", null, 6);
                return od.p_2.a;
            case 6:
                this.navController.o();
                return od.p_2.a;
            case 7:
                this.navController.o();
                return od.p_2.a;
            case 8:
                this.navController.o();
                return od.p_2.a;
            case 9:
                this.navController.o();
                return od.p_2.a;
            case 10:
                this.navController.o();
                return od.p_2.a;
            case 11:
                this.navController.o();
                return od.p_2.a;
            case 12:
                this.navController.o();
                return od.p_2.a;
            default:
                this.navController.o();
                return od.p_2.a;
        }
    }
}
