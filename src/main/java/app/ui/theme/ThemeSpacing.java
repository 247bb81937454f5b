package app.ui.theme;

import d1.b0_2;

public final class ThemeSpacing implements b0_2 {
    /**
     * Fixed at construction and never changed afterwards.
     */
    public final int spacing;

    public ThemeSpacing(int i) {
        this.spacing = i;
    }

    private final void prepare() {
    }

    private final void release() {
    }

    private final void reset() {
    }

    @Override
    public final void a() {
        int spacing = this.spacing;
    }
}
