/*
 * Acts as the activity-retained scope: each instance holds one memoized retained lifecycle and
 * builds activity components that share it and the application component.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ScopedComponent implements ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent, ActivityRetainedComponent {
    /**
     * Wrapped in DoubleCheck so getActivityRetainedLifecycle returns the same
     * RetainedLifecycleImpl for the life of this scope.
     */
    public final Provider helperProvider;

    /**
     * Lets the anonymous builder pass this scope, rather than itself, to each FeatureFlagsFactory.
     */
    public final ScopedComponent self = this;

    public final AppComponent component;

    public ScopedComponent(AppComponent component) {
        this.component = component;
        this.helperProvider = DoubleCheck.provider(new HelperProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // The Activity passed in is ignored; every build returns a new FeatureFlagsFactory bound
        // to this scope.
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new FeatureFlagsFactory(component, self);
            }
        };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) helperProvider.get();
    }
}
