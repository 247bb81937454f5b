package app.activity;

import ui.ImportUiState;

/**
 * Holds one import UI state, fixed once constructed.
 */
public final class ActivityHolder {
    public final ImportUiState uiState;

    public ActivityHolder(ImportUiState uiState) {
        this.uiState = uiState;
    }
}
