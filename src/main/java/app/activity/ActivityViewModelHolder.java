/*
 * Mutable holder for one ViewModelStore, null until a caller assigns it.
 */
package app.activity;

import androidx.lifecycle.ViewModelStore;

public final class ActivityViewModelHolder {
    public ViewModelStore store;
}
