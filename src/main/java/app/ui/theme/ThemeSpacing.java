/*
 * Holds an integer spacing as a Compose disposable effect result; dispose only reads the field.
 */
package app.ui.theme;

import androidx.compose.runtime.DisposableEffectResult;

public final class ThemeSpacing implements DisposableEffectResult {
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
    public final void dispose() {
        int spacing = this.spacing;
    }
}
