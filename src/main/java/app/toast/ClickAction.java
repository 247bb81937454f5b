package app.toast;

import ce.a_2;
import ce.c_2;

import od.p_2;

public final class ClickAction implements a_2 {
    public final int screenSize;
    public final c_2 visualize;
    public final int warningIcon;

    public ClickAction(int screenSize, int warningIcon, c_2 visualize) {
        this.warningIcon = warningIcon;
        this.screenSize = screenSize;
        this.visualize = visualize;
    }

    @Override
    public final Object invoke() {
        // Both branches box screenSize and pass it to visualize, so warningIcon does not change
        // the outcome.
        switch (this.warningIcon) {
            case 0:
                Integer value = this.screenSize;
                this.visualize.invoke(value);
                return p_2.a;
            default:
                Integer value2 = this.screenSize;
                this.visualize.invoke(value2);
                return p_2.a;
        }
    }
}
