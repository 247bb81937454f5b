package app.navigation;

/**
 * Index 0 shows AuthButtons and any other index shows PracticeScreen. Both use text and
 * navController unchanged.
 */
public final class AuthButtonsLambda implements ce.e_2 {
    public final int caseIndex;
    public final String text;
    public final g7.e0_2 navController;

    public AuthButtonsLambda(String text, g7.e0_2 navController, int caseIndex) {
        this.caseIndex = caseIndex;
        this.text = text;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                d1.j0_2 composer = (d1.j0_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
                    composer.R();
                } else {
                    // Each callback has its own remembered slot and W/p group, and each is keyed
                    // on the same navController.
                    composer.W(-1488070882);
                    g7.e0_2 navController = this.navController;
                    boolean navChanged = composer.h(navController);
                    Object remembered = composer.L();
                    d1.f_2 empty = d1.m_2.a;
                    if (navChanged || remembered == empty) {
                        // Index 9 falls to the default o() path in NavigateAction.
                        remembered = new NavigateAction(navController, 9);
                        composer.h0(remembered);
                    }
                    ce.a_2 onBack = (ce.a_2) remembered;
                    composer.p(false);
                    composer.W(-1488068149);
                    // The controller is checked again because this group reads its own slot. The
                    // result of the first check does not carry over.
                    boolean navChangedForAction = composer.h(navController);
                    Object rememberedAction = composer.L();
                    if (navChangedForAction || rememberedAction == empty) {
                        // This object goes through the c_2 type, unlike the a_2 back action above.
                        rememberedAction = new NavigationAction(navController, 7);
                        composer.h0(rememberedAction);
                    }
                    ce.c_2 onAction = (ce.c_2) rememberedAction;
                    composer.p(false);
                    pd.ButtonKt.AuthButtons(this.text, onBack, onAction, null, composer, 0);
                }
                return od.p_2.a;
            }
            default: {
                d1.j0_2 composer = (d1.j0_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
                    composer.R();
                } else {
                    composer.W(-1488049090);
                    g7.e0_2 navController = this.navController;
                    boolean navChanged = composer.h(navController);
                    Object remembered = composer.L();
                    if (navChanged || remembered == d1.m_2.a) {
                        // Index 11 also calls o(), so back here behaves like index 9 above.
                        remembered = new NavigateAction(navController, 11);
                        composer.h0(remembered);
                    }
                    ce.a_2 onBack = (ce.a_2) remembered;
                    composer.p(false);
                    app.practice2.PracticeScreenKt.PracticeScreen(this.text, onBack, null, composer, 0);
                }
                return od.p_2.a;
            }
        }
    }
}
