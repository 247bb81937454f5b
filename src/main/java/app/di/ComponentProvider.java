/*
 * Creates one ViewModel per call, choosing which by the index fixed at construction. get switches
 * on that index, pulls each constructor argument from a provider field of the application
 * component, casts it to the type the constructor takes, and returns a new instance. Nothing is
 * cached here, so two calls with the same index give two distinct ViewModels. Indexes 0 to 32 are
 * the ones ComponentModule creates and registers under class names, and any other index ends in an
 * AssertionError. Cases 16 and 23 also read the SavedStateHandle held by the owning
 * ComponentModule, and several cases pass the application Context.
 */
package app.di;

import app.account.AccountViewModel;
import app.account.DeleteAccountViewModel;
import app.account.EditProfileViewModel;
import app.account.FeedbackViewModel;
import app.account.PreferencesViewModel;
import app.account.ReferralViewModel;
import app.account.ReminderViewModel;
import app.audio.AudioPlayer;
import app.audio.AudioRecorder;
import app.audio.ExoPlayerController;
import app.audio.SpeechSynthesizer;
import app.auth.VerificationViewModel;
import app.billing.BillingManager;
import app.discover.DiscoverViewModel;
import paywall.ManageBillingViewModel;
import paywall.PaywallViewModel;
import paywall.PurchaseViewModel;
import paywall.SessionScriptViewModel;
import app.language.LanguageManager;
import app.learning.LearningViewModel;
import app.learning.OnboardingViewModel;
import app.library.ImportViewModel;
import app.library.LibraryViewModel;
import app.library.TranscribeViewModel;
import app.media.MediaDetailViewModel;
import app.discover.search.ContentViewModel;
import app.discover.search.MediaRequestViewModel;
import app.discover.search.SearchViewModel;
import app.navigation.DeepLinkRouter;
import app.navigation.LaunchViewModel;
import app.navigation.StateHolder;
import app.practice.ui2.MediaViewModel;
import app.practice.ui2.PracticeViewModel;
import app.practice.ui2.PronunciationViewModel;
import app.practice.ui2.WordScoreViewModel;
import app.security.EncryptedTokenStore;
import app.security.ReminderDaysStore;
import app.security.ReferralCodeValidator;
import app.report.ReportViewModel;
import app.scheduling.ReminderScheduler;
import app.remote.HttpClientFactory;
import app.remote.AuthRepository;
import app.remote.DictionaryLookup;
import app.remote.FeedbackRepository;
import app.remote.ListFetcher;
import app.remote.ListRepository;
import app.remote.ListRepository2;
import app.remote.ManageLinkUrlProvider;
import app.remote.MediaRepository;
import app.remote.MediaPageRepository;
import app.remote.MediaRemoteSource;
import app.remote.MediaStateStore;
import app.remote.MediaUploadRepository;
import app.remote.ProfileRepository;
import app.remote.ProfileSyncer;
import app.remote.PagedListFetcher;
import app.remote.RemoteRepository;
import app.remote.ServiceBundle;
import app.remote.SessionManager;
import token.TokenProvider;
import app.remote.TranscriptionLanguageRepository;
import app.ui5.LocalScoringViewModel;
import app.practice.TelemetryRecorder;
import app.ui4.AuthFlowViewModel;
import app.ui4.AuthViewModel;
import app.ui4.ProfileViewModel;
import com.google.gson.Gson;
import com.dalvario.syrovio.data.remote.SessionWebSocket;
import com.dalvario.syrovio.scoring.local.BundleStore;
import com.dalvario.syrovio.scoring.local.LocalScorer;
import com.dalvario.syrovio.scoring.local.LocalScoringSettings;
import com.dalvario.syrovio.scoring.local.LocalScoringState;
import com.dalvario.syrovio.scoring.local.ModelDownloadScheduler;
import com.dalvario.syrovio.scoring.local.PhonemeAllowanceStore;
import com.dalvario.syrovio.scoring.local.PhonemeModelManager;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;
import com.dalvario.syrovio.scoring.local.PhonologyTableManager;

/**
 * One class serves all 33 ViewModels instead of one provider class each; the index is the only
 * thing that tells instances apart.
 */
public final class ComponentProvider implements Provider {
	/**
	 * Source of every shared dependency. get reads its provider fields, so whether an argument is
	 * shared between ViewModels depends on how those providers behave, not on this class.
	 */
	public final AppComponent component;
	/**
	 * Back-reference to the owning component, used only for its SavedStateHandle in cases 16 and
	 * 23.
	 */
	public final ComponentModule module;
	/**
	 * Selects the case in get; it is expected to lie in 0 to 32 and to match the map key under
	 * which ComponentModule registers this provider.
	 */
	public final int index;

	/**
	 * Stores its three arguments and does nothing else, so creating a provider does no work until
	 * get runs.
	 */
	public ComponentProvider(AppComponent component, ComponentModule module, int index) {
		this.component = component;
		this.module = module;
		this.index = index;
	}

	/**
	 * Hilt's factory calls this when a ViewModel for this provider's key must be created; the
	 * chosen case runs in full on each call and builds a fresh object.
	 */
	@Override
	public final Object get() {
		final ComponentModule module = this.module;
		final AppComponent component = this.component;
		final int index = this.index;
		// Builds the instance bound to this provider's index
		switch (index) {
			// Case 0: each cast narrows what a component provider returns to the parameter type of
			// AccountViewModel's constructor. A provider that yields another type therefore fails
			// here with a ClassCastException rather than inside the ViewModel.
			case 0: return new AccountViewModel(
				(ProfileSyncer) component.sessionSocketDelegate.get(),
				(AuthRepository) component.authRepositoryProvider.get(),
				(TelemetryRecorder) component.sessionSocketDelegateProvider.get(),
				(ManageLinkUrlProvider) component.manageLinkProvider.get(),
				(LanguageManager) component.deviceInfoProvider.get()
			);
			// Several cases end with the application Context, taken from the Hilt application
			// context module through the component's appModule; it is the application's context,
			// not an activity's.
			case 1: return new ImportViewModel(
				(MediaRepository) component.roundRepositoryProvider.get(),
				(MediaUploadRepository) component.mediaUploadRepositoryProvider.get(),
				(TranscriptionLanguageRepository) component.transcriptionLanguageRepositoryProvider.get(),
				(ProfileSyncer) component.sessionSocketDelegate.get(),
				(TelemetryRecorder) component.sessionSocketDelegateProvider.get(),
				ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
			);
			// The fully qualified name is needed because the imported FeedbackViewModel is
			// app.account's class, which case 9 builds; the two take the same arguments.
			case 2: return new app.ui4.FeedbackViewModel(
				(FeedbackRepository) component.feedbackRepositoryProvider.get(),
				ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
			);
			case 3: return new AuthFlowViewModel(
				(ProfileSyncer) component.sessionSocketDelegate.get(),
				(TokenProvider) component.analyticsProvider.get(),
				(HttpClientFactory) component.httpClientFactoryProvider.get(),
				(ReferralCodeValidator) component.referralCodeValidatorProvider.get(),
				ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
			);
			case 4: return new PurchaseViewModel(
				(PagedListFetcher) component.sessionRepositoryProvider.get(),
				(ProfileSyncer) component.sessionSocketDelegate.get()
			);
			case 5: return new PronunciationViewModel(
				(DictionaryLookup) component.dictionaryLookupProvider.get(),
				(ProfileRepository) component.statsRepositoryProvider.get(),
				(LanguageManager) component.deviceInfoProvider.get(),
				(SpeechSynthesizer) component.cacheProvider.get()
			);
			case 6: return new EditProfileViewModel(
				(ProfileSyncer) component.sessionSocketDelegate.get(),
				(ProfileRepository) component.statsRepositoryProvider.get(),
				(LanguageManager) component.deviceInfoProvider.get(),
				ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
			);
			case 7: return new VerificationViewModel(
				(AuthRepository) component.authRepositoryProvider.get(),
				(ProfileSyncer) component.sessionSocketDelegate.get()
			);
			case 8: return new AuthViewModel(
				(AuthRepository) component.authRepositoryProvider.get()
			);
			case 9: return new FeedbackViewModel(
				(FeedbackRepository) component.feedbackRepositoryProvider.get(),
				ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
			);
			case 10: return new ProfileViewModel(
				(ProfileSyncer) component.sessionSocketDelegate.get()
			);
			case 11: return new DiscoverViewModel(
				(MediaRemoteSource) component.mediaRemoteSourceProvider.get(),
				(MediaStateStore) component.mediaStateStoreProvider.get(),
				(ProfileSyncer) component.sessionSocketDelegate.get()
			);
			case 12: return new ReferralViewModel(
				(RemoteRepository) component.remoteRepositoryProvider.get(),
				(ProfileSyncer) component.sessionSocketDelegate.get(),
				(TelemetryRecorder) component.sessionSocketDelegateProvider.get(),
				ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
			);
			case 13: return new LearningViewModel(
				(TranscriptionLanguageRepository) component.transcriptionLanguageRepositoryProvider.get()
			);
			case 14: return new LibraryViewModel(
				(MediaPageRepository) component.settingsRepositoryProvider.get(),
				(MediaStateStore) component.mediaStateStoreProvider.get(),
				(MediaRepository) component.roundRepositoryProvider.get(),
				(SessionWebSocket) component.sessionWebSocketProvider.get(),
				ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
			);
			case 15: return new ManageBillingViewModel(
				(PagedListFetcher) component.sessionRepositoryProvider.get(),
				(ProfileSyncer) component.sessionSocketDelegate.get(),
				ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
			);
			// module.lifecycleOwner is the SavedStateHandle handed to the ComponentModule that
			// created this provider, so every ViewModel built by that module shares it; case 23
			// passes it the same way.
			case 16: return new MediaDetailViewModel(
				module.lifecycleOwner,
				(MediaRepository) component.roundRepositoryProvider.get(),
				(ListRepository) component.listRepositoryProvider.get(),
				(MediaStateStore) component.mediaStateStoreProvider.get(),
				(TelemetryRecorder) component.sessionSocketDelegateProvider.get(),
				(ExoPlayerController) component.exoPlayerControllerProvider.get(),
				(LocalScoringState) component.localScoringStateProvider.get()
			);
			case 17: return new MediaViewModel(
				(MediaRepository) component.roundRepositoryProvider.get()
			);
			case 18: return new ContentViewModel(
				(ListFetcher) component.listFetcherProvider.get(),
				ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
			);
			case 19: return new MediaRequestViewModel(
				(ListFetcher) component.listFetcherProvider.get(),
				ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
			);
			// Here the cast, not the provider field's name, gives the type each argument must
			// have; for example, localHistoryProvider must yield a ModelDownloadScheduler and
			// scoringSyncProvider a PhonologyTableManager.
			case 20: return new LocalScoringViewModel(
				(LocalScoringSettings) component.localStoreProvider.get(),
				(PhonemeModelManager) component.scoringRepositoryProvider.get(),
				(ModelDownloadScheduler) component.localHistoryProvider.get(),
				(LocalScorer) component.scoringProcessorProvider.get(),
				(PhonologyTableManager) component.scoringSyncProvider.get(),
				(BundleStore) component.scoringHistoryRepositoryProvider.get()
			);
			case 21: return new OnboardingViewModel(
				(ProfileRepository) component.statsRepositoryProvider.get(),
				(LanguageManager) component.deviceInfoProvider.get()
			);
			case 22: return new PaywallViewModel(
				(BillingManager) component.billingManagerProvider.get(),
				(ProfileSyncer) component.sessionSocketDelegate.get()
			);
			// The longest argument list, thirteen values: the SavedStateHandle comes first and the
			// other twelve are read from the component in order. Each of those providers' get
			// therefore runs once per call.
			case 23: return new PracticeViewModel(
				module.lifecycleOwner,
				(MediaRepository) component.roundRepositoryProvider.get(),
				(ListRepository) component.listRepositoryProvider.get(),
				(SessionWebSocket) component.sessionWebSocketProvider.get(),
				(TelemetryRecorder) component.sessionSocketDelegateProvider.get(),
				(ProfileSyncer) component.sessionSocketDelegate.get(),
				(ProfileRepository) component.statsRepositoryProvider.get(),
				(ExoPlayerController) component.exoPlayerControllerProvider.get(),
				(AudioRecorder) component.adsProvider.get(),
				(AudioPlayer) component.audioPlayerProvider.get(),
				(SpeechSynthesizer) component.cacheProvider.get(),
				(LocalScoringState) component.localScoringStateProvider.get(),
				(PhonemeAllowanceStore) component.phonemeAllowanceStoreProvider.get()
			);
			// Cases 24 and 25 take the same three arguments in the same order; only the class
			// built differs, chosen by the index.
			case 24: return new PreferencesViewModel(
				(ProfileSyncer) component.sessionSocketDelegate.get(),
				(ProfileRepository) component.statsRepositoryProvider.get(),
				ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
			);
			case 25: return new DeleteAccountViewModel(
				(ProfileSyncer) component.sessionSocketDelegate.get(),
				(ProfileRepository) component.statsRepositoryProvider.get(),
				ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
			);
			case 26: return new ReminderViewModel(
				(ReminderDaysStore) component.reminderDaysStoreProvider.get(),
				(ReminderScheduler) component.crashReporterProvider.get()
			);
			case 27: return new ReportViewModel(
				(ListRepository2) component.listRepository2Provider.get(),
				(TelemetryRecorder) component.sessionSocketDelegateProvider.get(),
				(ProfileSyncer) component.sessionSocketDelegate.get()
			);
			// component.jsonMapperProvider is also what ActivityCallback casts to DeepLinkRouter
			// when it injects MainActivity, so the router here and the activity's router come from
			// the same provider.
			case 28: return new LaunchViewModel(
				(SessionManager) component.sessionManagerProvider.get(),
				(DeepLinkRouter) component.jsonMapperProvider.get(),
				(ReferralCodeValidator) component.referralCodeValidatorProvider.get(),
				(StateHolder) component.stateHolderProvider.get()
			);
			// StateHolder comes from stateHolderProvider, as in case 28, so both ViewModels take
			// their StateHolder from one provider.
			case 29: return new SearchViewModel(
				(MediaRemoteSource) component.mediaRemoteSourceProvider.get(),
				(TelemetryRecorder) component.sessionSocketDelegateProvider.get(),
				(StateHolder) component.stateHolderProvider.get(),
				ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
			);
			case 30: return new TranscribeViewModel(
				(TranscriptionLanguageRepository) component.transcriptionLanguageRepositoryProvider.get(),
				ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
			);
			case 31: return new SessionScriptViewModel(
				(EncryptedTokenStore) component.tokenStoreProvider.get()
			);
			// Reads the component's Gson directly, the only case here that does; like cases 16 and
			// 23 it also takes LocalScoringState.
			case 32: return new WordScoreViewModel(
				(ServiceBundle) component.localRankingProvider.get(),
				(SessionWebSocket) component.sessionWebSocketProvider.get(),
				(AudioRecorder) component.adsProvider.get(),
				(AudioPlayer) component.audioPlayerProvider.get(),
				(SpeechSynthesizer) component.cacheProvider.get(),
				(Gson) component.gsonProvider.get(),
				(LocalScoringState) component.localScoringStateProvider.get()
			);
			// Reached only for an index outside 0 to 32. ComponentModule never creates such a
			// provider, so this only fires if an index is added there without a matching case.
			default: throw new AssertionError(index);
		}
	}
}
