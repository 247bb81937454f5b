/*
 * Builds the ViewModel component in builder style. The caller sets the saved-state handle, and
 * then build passes it, with the app component and the scoped component, to a new ComponentModule.
 * The lifecycle passed to viewModelLifecycle is not kept.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the ViewModel-scoped component for one ViewModel from its SavedStateHandle.
 */
public final class ProviderSet implements ViewModelComponentBuilder {
    public final AppComponent component;
    public final ScopedComponent module;
    public SavedStateHandle savedStateHandle;

    public ProviderSet(AppComponent component, ScopedComponent module) {
        this.component = component;
        this.module = module;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // savedStateHandle must be called first; otherwise the handle passed on is null.
        return new ComponentModule(component, module, savedStateHandle);
    }
}
