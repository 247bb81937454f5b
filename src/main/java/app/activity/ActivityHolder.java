package app.activity;

import kotlin.jvm.functions.Function1;

/**
 * Holds the dark-mode test of one system bar style, fixed once constructed.
 */
public final class ActivityHolder {
    public final Function1 uiState;

    public ActivityHolder(Function1 uiState) {
        this.uiState = uiState;
    }
}
