package app.navigation;

/**
 * Cases 0–3 all render AppScreen from a CloudLaneMode payload, and any other index takes the
 * String path. Only the first constructor sets index 4, so the second must be given 0–3. Otherwise
 * the default branch casts a CloudLaneMode to String and throws ClassCastException.
 */
public final class ContentLambda implements ce.e_2 {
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

    public ContentLambda(CloudLaneMode viewModel, int flags, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.payload = viewModel;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                d1.j0_2 composer = (d1.j0_2) obj;
                ((Integer) obj2).intValue();
                // The lowest bit of flags is forced on before the call. For example, flags 6 is
                // passed as 7, while changedFlags is passed unchanged.
                AppNavigationKt.AppScreen((CloudLaneMode) this.payload, composer, d1.s_2.E(this.flags | 1), this.changedFlags);
                return od.p_2.a;
            }
            case 1: {
                d1.j0_2 composer = (d1.j0_2) obj;
                ((Integer) obj2).intValue();
                AppNavigationKt.AppScreen((CloudLaneMode) this.payload, composer, d1.s_2.E(this.flags | 1), this.changedFlags);
                return od.p_2.a;
            }
            case 2: {
                d1.j0_2 composer = (d1.j0_2) obj;
                ((Integer) obj2).intValue();
                AppNavigationKt.AppScreen((CloudLaneMode) this.payload, composer, d1.s_2.E(this.flags | 1), this.changedFlags);
                return od.p_2.a;
            }
            case 3: {
                d1.j0_2 composer = (d1.j0_2) obj;
                ((Integer) obj2).intValue();
                AppNavigationKt.AppScreen((CloudLaneMode) this.payload, composer, d1.s_2.E(this.flags | 1), this.changedFlags);
                return od.p_2.a;
            }
            default: {
                d1.j0_2 composer = (d1.j0_2) obj;
                ((Integer) obj2).intValue();
                // This path passes a constant 1 rather than flags | 1.
                p8.f_2.E(this.flags, this.changedFlags, (String) this.payload, composer, d1.s_2.E(1));
                return od.p_2.a;
            }
        }
    }
}
