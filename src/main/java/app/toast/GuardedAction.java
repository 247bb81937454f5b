package app.toast;

import ce.a_2;

import od.p_2;

public final class GuardedAction implements a_2 {
    public final boolean inverted;
    public final a_2 action;
    public final int variant;

    public GuardedAction(boolean inverted, a_2 action, int variant) {
        this.variant = variant;
        this.inverted = inverted;
        this.action = action;
    }

    // The last variant runs the action only when the flag is set; all others only when it is not.
    @Override
    public final Object invoke() {
        // Variants 0 to 5 behave identically. Any other value, including a negative one, reaches
        // the default branch with the opposite condition.
        switch (this.variant) {
            case 0:
                if (!this.inverted) {
                    this.action.invoke();
                }
                // The shared unit value is returned whether or not the action ran. The caller
                // cannot tell which happened.
                return p_2.a;
            case 1:
                if (!this.inverted) {
                    this.action.invoke();
                }
                return p_2.a;
            case 2:
                if (!this.inverted) {
                    this.action.invoke();
                }
                return p_2.a;
            case 3:
                if (!this.inverted) {
                    this.action.invoke();
                }
                return p_2.a;
            case 4:
                if (!this.inverted) {
                    this.action.invoke();
                }
                return p_2.a;
            case 5:
                if (!this.inverted) {
                    this.action.invoke();
                }
                return p_2.a;
            default:
                if (this.inverted) {
                    this.action.invoke();
                }
                return p_2.a;
        }
    }
}
