/*
 * Builds the ViewModel-level component that hands Hilt's ViewModel factory a map from ViewModel
 * class to provider. The constructor creates thirty-three ComponentProvider objects. Each one gets
 * the application component, this module and an index from 0 to 32, and getHiltViewModelMap files
 * each provider under a fully qualified class name. When a provider is asked for an instance it
 * switches on its index, so three things must agree for each provider: the index passed here, the
 * key it is filed under, and the class ComponentProvider builds for that index. The
 * SavedStateHandle given to the constructor is held here, and the providers that need it read it
 * back.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Serves both as the entry point Hilt queries for ViewModel factories and as the component object
 * itself, so each provider gets a reference to this instance rather than to a separate module.
 */
public final class ComponentModule implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent, ViewModelComponent {
	/**
	 * Saved state for the ViewModel being created; only the providers at indexes 16 and 23 pass it
	 * on, as the first argument of their constructors.
	 */
	public final SavedStateHandle lifecycleOwner;
	/**
	 * Each factoryN field holds the provider built with index N; the number in the field name, the
	 * index and the map key below go together.
	 */
	public final ComponentProvider factory0;
	public final ComponentProvider factory1;
	public final ComponentProvider factory2;
	public final ComponentProvider factory3;
	public final ComponentProvider factory4;
	public final ComponentProvider factory5;
	public final ComponentProvider factory6;
	public final ComponentProvider factory7;
	public final ComponentProvider factory8;
	public final ComponentProvider factory9;
	public final ComponentProvider factory10;
	public final ComponentProvider factory11;
	public final ComponentProvider factory12;
	public final ComponentProvider factory13;
	public final ComponentProvider factory14;
	public final ComponentProvider factory15;
	public final ComponentProvider factory16;
	public final ComponentProvider factory17;
	public final ComponentProvider factory18;
	public final ComponentProvider factory19;
	public final ComponentProvider factory20;
	public final ComponentProvider factory21;
	public final ComponentProvider factory22;
	public final ComponentProvider factory23;
	public final ComponentProvider factory24;
	public final ComponentProvider factory25;
	public final ComponentProvider factory26;
	public final ComponentProvider factory27;
	public final ComponentProvider factory28;
	public final ComponentProvider factory29;
	public final ComponentProvider factory30;
	public final ComponentProvider factory31;
	public final ComponentProvider factory32;

	/**
	 * All providers are built here, but ComponentProvider's constructor only stores its arguments,
	 * so no ViewModel is created until a provider's get method is called.
	 */
	public ComponentModule(AppComponent component, ScopedComponent scopedComponent, SavedStateHandle lifecycleOwner) {
		this.lifecycleOwner = lifecycleOwner;
		factory0 = new ComponentProvider(component, this, 0);
		factory1 = new ComponentProvider(component, this, 1);
		factory2 = new ComponentProvider(component, this, 2);
		factory3 = new ComponentProvider(component, this, 3);
		factory4 = new ComponentProvider(component, this, 4);
		factory5 = new ComponentProvider(component, this, 5);
		factory6 = new ComponentProvider(component, this, 6);
		factory7 = new ComponentProvider(component, this, 7);
		factory8 = new ComponentProvider(component, this, 8);
		factory9 = new ComponentProvider(component, this, 9);
		factory10 = new ComponentProvider(component, this, 10);
		factory11 = new ComponentProvider(component, this, 11);
		factory12 = new ComponentProvider(component, this, 12);
		factory13 = new ComponentProvider(component, this, 13);
		factory14 = new ComponentProvider(component, this, 14);
		factory15 = new ComponentProvider(component, this, 15);
		factory16 = new ComponentProvider(component, this, 16);
		factory17 = new ComponentProvider(component, this, 17);
		factory18 = new ComponentProvider(component, this, 18);
		factory19 = new ComponentProvider(component, this, 19);
		factory20 = new ComponentProvider(component, this, 20);
		factory21 = new ComponentProvider(component, this, 21);
		factory22 = new ComponentProvider(component, this, 22);
		factory23 = new ComponentProvider(component, this, 23);
		factory24 = new ComponentProvider(component, this, 24);
		factory25 = new ComponentProvider(component, this, 25);
		factory26 = new ComponentProvider(component, this, 26);
		factory27 = new ComponentProvider(component, this, 27);
		factory28 = new ComponentProvider(component, this, 28);
		factory29 = new ComponentProvider(component, this, 29);
		factory30 = new ComponentProvider(component, this, 30);
		factory31 = new ComponentProvider(component, this, 31);
		factory32 = new ComponentProvider(component, this, 32);
	}

	/**
	 * The provider of each ViewModel, under the same class names as FeatureFlagsFactory's keys.
	 */
	@Override
	public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
		// The expected size of 33 matches the 33 entries put below, one per index from 0 to 32.
		// Adding a ViewModel means adding a field, a constructor line, an entry here and a case in
		// ComponentProvider.
		ImmutableMap.Builder<String, Provider<ViewModel>> builder = ImmutableMap.builderWithExpectedSize(33);
		builder.put("app.account.AccountViewModel", (Provider) factory0);
		builder.put("app.library.ImportViewModel", (Provider) factory1);
		// Two classes share the simple name FeedbackViewModel, so the full package in each key is
		// what tells index 2 (app.ui4) apart from index 9 (app.account).
		builder.put("app.ui4.FeedbackViewModel", (Provider) factory2);
		builder.put("app.ui4.AuthFlowViewModel", (Provider) factory3);
		builder.put("paywall.PurchaseViewModel", (Provider) factory4);
		builder.put("app.practice.ui2.PronunciationViewModel", (Provider) factory5);
		builder.put("app.account.EditProfileViewModel", (Provider) factory6);
		builder.put("app.auth.VerificationViewModel", (Provider) factory7);
		builder.put("app.ui4.AuthViewModel", (Provider) factory8);
		builder.put("app.account.FeedbackViewModel", (Provider) factory9);
		builder.put("app.ui4.ProfileViewModel", (Provider) factory10);
		builder.put("app.discover.DiscoverViewModel", (Provider) factory11);
		builder.put("app.account.ReferralViewModel", (Provider) factory12);
		builder.put("app.learning.LearningViewModel", (Provider) factory13);
		builder.put("app.library.LibraryViewModel", (Provider) factory14);
		builder.put("paywall.ManageBillingViewModel", (Provider) factory15);
		builder.put("app.media.MediaDetailViewModel", (Provider) factory16);
		builder.put("app.practice.ui2.MediaViewModel", (Provider) factory17);
		builder.put("app.discover.search.ContentViewModel", (Provider) factory18);
		builder.put("app.discover.search.MediaRequestViewModel", (Provider) factory19);
		builder.put("app.ui5.LocalScoringViewModel", (Provider) factory20);
		builder.put("app.learning.OnboardingViewModel", (Provider) factory21);
		builder.put("paywall.PaywallViewModel", (Provider) factory22);
		builder.put("app.practice.ui2.PracticeViewModel", (Provider) factory23);
		builder.put("app.account.PreferencesViewModel", (Provider) factory24);
		builder.put("app.account.DeleteAccountViewModel", (Provider) factory25);
		builder.put("app.account.ReminderViewModel", (Provider) factory26);
		builder.put("app.report.ReportViewModel", (Provider) factory27);
		builder.put("app.navigation.LaunchViewModel", (Provider) factory28);
		builder.put("app.discover.search.SearchViewModel", (Provider) factory29);
		builder.put("app.library.TranscribeViewModel", (Provider) factory30);
		builder.put("paywall.SessionScriptViewModel", (Provider) factory31);
		builder.put("app.practice.ui2.WordScoreViewModel", (Provider) factory32);
		// buildOrThrow rejects a repeated key with an exception. LazyClassKeyMap lets the map be
		// keyed by class-name strings yet looked up by Class, which is the key type the returned
		// Map declares.
		return LazyClassKeyMap.of(builder.buildOrThrow());
	}

	/**
	 * No ViewModel here uses assisted injection, so the assisted map is always empty.
	 */
	@Override
	public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
		return Collections.emptyMap();
	}
}
