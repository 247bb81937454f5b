/*
 * Serves as the activity-level component: it keeps the application component and the retained
 * scope it was built from, and gives Hilt's ViewModel machinery the set of ViewModel class names
 * plus a builder for ViewModel-scoped components. getHiltInternalFactoryFactory combines the other
 * two methods, so every call rebuilds the key map and makes a new builder; nothing is cached in
 * this object.
 */
package app.di;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class FeatureFlagsFactory implements ActivityInjector, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent, ActivityComponent {
    /**
     * Shared application singletons, passed along to every ViewModel component builder.
     */
    public final AppComponent component;

    /**
     * Retained scope this activity component belongs to, passed along with the application
     * component.
     */
    public final ScopedComponent module;

    public FeatureFlagsFactory(AppComponent component, ScopedComponent module) {
        this.component = component;
        this.module = module;
    }

    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // The 33 here equals the number of put calls; adding or removing a key means changing it.
        ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(33);
        // All 33 keys share this one Boolean.TRUE value. A key is the ViewModel's class name.
        Boolean value = Boolean.TRUE;
        builder.put("app.account.AccountViewModel", value);
        builder.put("app.library.ImportViewModel", value);
        builder.put("app.ui4.FeedbackViewModel", value);
        builder.put("app.ui4.AuthFlowViewModel", value);
        builder.put("paywall.PurchaseViewModel", value);
        builder.put("app.practice.ui2.PronunciationViewModel", value);
        builder.put("app.account.EditProfileViewModel", value);
        builder.put("app.auth.VerificationViewModel", value);
        builder.put("app.ui4.AuthViewModel", value);
        // Distinct from app.ui4.FeedbackViewModel above because keys are full class names; the
        // shared simple name does not clash.
        builder.put("app.account.FeedbackViewModel", value);
        builder.put("app.ui4.ProfileViewModel", value);
        builder.put("app.discover.DiscoverViewModel", value);
        builder.put("app.account.ReferralViewModel", value);
        builder.put("app.learning.LearningViewModel", value);
        builder.put("app.library.LibraryViewModel", value);
        builder.put("paywall.ManageBillingViewModel", value);
        builder.put("app.media.MediaDetailViewModel", value);
        builder.put("app.practice.ui2.MediaViewModel", value);
        builder.put("app.discover.search.ContentViewModel", value);
        builder.put("app.discover.search.MediaRequestViewModel", value);
        builder.put("app.ui5.LocalScoringViewModel", value);
        builder.put("app.learning.OnboardingViewModel", value);
        builder.put("paywall.PaywallViewModel", value);
        builder.put("app.practice.ui2.PracticeViewModel", value);
        builder.put("app.account.PreferencesViewModel", value);
        builder.put("app.account.DeleteAccountViewModel", value);
        builder.put("app.account.ReminderViewModel", value);
        builder.put("app.report.ReportViewModel", value);
        builder.put("app.navigation.LaunchViewModel", value);
        builder.put("app.discover.search.SearchViewModel", value);
        builder.put("app.library.TranscribeViewModel", value);
        builder.put("paywall.SessionScriptViewModel", value);
        builder.put("app.practice.ui2.WordScoreViewModel", value);
        ImmutableMap<String, Boolean> map = builder.buildOrThrow();
        return LazyClassKeyMap.of(map);
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ProviderSet(component, module);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }
}
