package app.activity;

import androidx.lifecycle.g1_2;

/**
 * Holds one store reference that callers may read and replace.
 */
public final class ActivityViewModelHolder {
    public g1_2 store;
}
