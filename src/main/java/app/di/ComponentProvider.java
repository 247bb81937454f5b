package app.di;

import app.account.AccountViewModel;
import app.account.DeleteAccountViewModel;
import app.account.EditProfileViewModel;
import app.account.FeedbackViewModel;
import app.account.PreferencesViewModel;
import app.account.ReferralViewModel;
import app.account.ReminderViewModel;
import app.audio.AudioCacheManager;
import app.audio.AudioRecorder;
import app.audio.ExoPlayerController;
import app.audio.SpeechSynthesizer;
import app.auth.AuthClient;
import app.billing.BillingManager;
import app.discover.DiscoverViewModel;
import app.discover.HelpViewModel;
import paywall.PaywallViewModel;
import paywall.SessionScriptViewModel;
import app.language.LanguageManager;
import app.learning.LearningViewModel;
import app.learning.OnboardingViewModel;
import app.lessons.LessonViewModel;
import app.library.ImportViewModel;
import app.library.LibraryViewModel;
import app.library.TranscribeViewModel;
import app.lists.LessonPlanViewModel;
import app.lists.ListDetailViewModel;
import app.lists.ListViewModel;
import app.media.MediaDetailViewModel;
import app.navigation.DeepLinkRouter;
import app.navigation.LaunchViewModel;
import app.navigation.StartDestinationResolver;
import app.practice.LiveSessionViewModel;
import app.practice.PracticeViewModel;
import app.practice.PronunciationViewModel;
import app.practice.ui2.WordScoreViewModel;
import app.security.EncryptedTokenStore;
import app.security.ReminderDaysStore;
import app.prefs.UserPreferences;
import app.profile.ProfileSettingsViewModel;
import app.reminder.ReminderScheduler;
import app.remote.AnalyticsTracker;
import app.remote.AuthRepository;
import app.remote.ContentRepository;
import app.remote.FeedbackRepository;
import app.remote.LeaderboardRepository;
import app.remote.LessonRepository;
import app.remote.LibraryRepository;
import app.remote.ListRepository;
import app.remote.LiveSessionRepository;
import app.remote.ManageLinkUrlProvider;
import app.remote.MediaRepository;
import app.remote.MediaSyncManager;
import app.remote.MediaUploadRepository;
import app.remote.ProfileRepository;
import app.remote.ProfileSyncer;
import app.remote.ReferralRepository;
import app.remote.SessionManager;
import app.remote.StatsRepository;
import app.remote.SupportRepository;
import app.remote.UserRepository;
import app.ui5.LocalScoringViewModel;
import app.practice.TelemetryRecorder;
import app.ui4.AuthFlowViewModel;
import app.ui4.ContactViewModel;
import app.ui4.ProfileViewModel;
import app.ui4.SignInViewModel;
import app.ui4.SyncViewModel;
import com.google.gson.Gson;
import com.dalvario.syrovio.data.remote.SessionWebSocket;
import com.dalvario.syrovio.scoring.local.BundleStore;
import com.dalvario.syrovio.scoring.local.LocalScorer;
import com.dalvario.syrovio.scoring.local.LocalScoringSettings;
import com.dalvario.syrovio.scoring.local.LocalScoringState;
import com.dalvario.syrovio.scoring.local.ModelDownloadScheduler;
import com.dalvario.syrovio.scoring.local.PhonemeAllowanceStore;
import com.dalvario.syrovio.scoring.local.PhonemeModelManager;
import com.dalvario.syrovio.scoring.local.PhonologyTableManager;

/**
 * Factory for the ViewModels of one ComponentModule. Each instance is tied to one index and builds
 * the matching type on every get() call. The indexes 0 to 32 must stay in step with the factoryN
 * fields that ComponentModule creates.
 */
public final class ComponentProvider implements app.inject.FactoryProvider {
	public final AppComponent component;
	public final ComponentModule module;
	public final int index;

	/**
	 * component supplies the shared providers and the application context. module supplies the
	 * SavedStateHandle for this scope. index picks the case in get() and never changes after
	 * construction.
	 */
	public ComponentProvider(AppComponent component, ComponentModule module, int index) {
		this.component = component;
		this.module = module;
		this.index = index;
	}

	/**
	 * Returns a new ViewModel on every call. Whether its dependencies are shared or fresh is
	 * decided by the component's providers, not here. Java evaluates constructor arguments left to
	 * right, so the providers are called in the order listed.
	 */
	@Override
	public final Object get() {
		// Fields are read once into locals so that every case works from the same values.
		final ComponentModule module = this.module;
		final AppComponent component = this.component;
		final int index = this.index;
		// Builds the instance bound to this provider's index
		switch (index) {
			// Provider get() returns Object, so each argument is cast. If a provider is bound to a
			// different type, this fails with ClassCastException when the ViewModel is created,
			// not at compile time.
			case 0: return new AccountViewModel(
				(AuthRepository) component.authRepositoryProvider.get(),
				(ProfileSyncer) component.profileSyncerProvider.get(),
				(TelemetryRecorder) component.telemetryRecorderProvider.get(),
				(ManageLinkUrlProvider) component.manageLinkUrlProviderProvider.get(),
				(LanguageManager) component.languageManagerProvider.get()
			);
			case 1: return new ImportViewModel(
				(MediaRepository) component.mediaRepositoryProvider.get(),
				(UserRepository) component.userRepositoryProvider.get(),
				(LibraryRepository) component.libraryRepositoryProvider.get(),
				(AuthRepository) component.authRepositoryProvider.get(),
				(TelemetryRecorder) component.telemetryRecorderProvider.get(),
				component.appModule.context
			);
			case 2: return new ContactViewModel(
				(FeedbackRepository) component.feedbackRepositoryProvider.get(),
				component.appModule.context
			);
			case 3: return new AuthFlowViewModel(
				(ProfileSyncer) component.profileSyncerProvider.get(),
				(AuthClient) component.authClientProvider.get(),
				(AnalyticsTracker) component.analyticsTrackerProvider.get(),
				(UserPreferences) component.userPreferencesProvider.get(),
				component.appModule.context
			);
			case 4: return new DiscoverViewModel(
				(SupportRepository) component.supportRepositoryProvider.get(),
				(AuthRepository) component.authRepositoryProvider.get()
			);
			case 5: return new PronunciationViewModel(
				(ContentRepository) component.contentRepositoryProvider.get(),
				(StatsRepository) component.statsRepositoryProvider.get(),
				(LanguageManager) component.languageManagerProvider.get(),
				(AudioRecorder) component.audioRecorderProvider.get()
			);
			case 6: return new EditProfileViewModel(
				(AuthRepository) component.authRepositoryProvider.get(),
				(StatsRepository) component.statsRepositoryProvider.get(),
				(LanguageManager) component.languageManagerProvider.get(),
				component.appModule.context
			);
			case 7: return new ProfileViewModel(
				(ProfileSyncer) component.profileSyncerProvider.get(),
				(AuthRepository) component.authRepositoryProvider.get()
			);
			case 8: return new SignInViewModel(
				(AuthRepository) component.authRepositoryProvider.get()
			);
			case 9: return new FeedbackViewModel(
				(FeedbackRepository) component.feedbackRepositoryProvider.get(),
				component.appModule.context
			);
			case 10: return new SyncViewModel(
				(ProfileSyncer) component.profileSyncerProvider.get()
			);
			case 11: return new LessonViewModel(
				(LessonRepository) component.lessonRepositoryProvider.get(),
				(MediaSyncManager) component.mediaSyncManagerProvider.get(),
				(AuthRepository) component.authRepositoryProvider.get()
			);
			case 12: return new ReferralViewModel(
				(ReferralRepository) component.referralRepositoryProvider.get(),
				(AuthRepository) component.authRepositoryProvider.get(),
				(TelemetryRecorder) component.telemetryRecorderProvider.get(),
				component.appModule.context
			);
			case 13: return new LearningViewModel(
				(LibraryRepository) component.libraryRepositoryProvider.get()
			);
			case 14: return new TranscribeViewModel(
				(MediaUploadRepository) component.mediaUploadRepositoryProvider.get(),
				(MediaSyncManager) component.mediaSyncManagerProvider.get(),
				(MediaRepository) component.mediaRepositoryProvider.get(),
				(SessionWebSocket) component.sessionWebSocketProvider.get(),
				component.appModule.context
			);
			case 15: return new HelpViewModel(
				component.appModule.context,
				(SupportRepository) component.supportRepositoryProvider.get(),
				(AuthRepository) component.authRepositoryProvider.get()
			);
			// Cases 16 and 23 are the only ones that read module.lifecycleOwner, the
			// SavedStateHandle of this scope. The others use only component-wide providers and the
			// application context.
			case 16: return new MediaDetailViewModel(
				module.lifecycleOwner,
				(MediaRepository) component.mediaRepositoryProvider.get(),
				(LeaderboardRepository) component.leaderboardRepositoryProvider.get(),
				(MediaSyncManager) component.mediaSyncManagerProvider.get(),
				(TelemetryRecorder) component.telemetryRecorderProvider.get(),
				(ExoPlayerController) component.exoPlayerControllerProvider.get(),
				(LocalScoringState) component.localScoringStateProvider.get()
			);
			case 17: return new WordScoreViewModel(
				(MediaRepository) component.mediaRepositoryProvider.get()
			);
			case 18: return new ListViewModel(
				(ListRepository) component.listRepositoryProvider.get(),
				component.appModule.context
			);
			case 19: return new ListDetailViewModel(
				(ListRepository) component.listRepositoryProvider.get(),
				component.appModule.context
			);
			// Cases 16, 23 and 32 receive only LocalScoringState. This case alone takes the
			// settings, model manager, download scheduler, scorer, table manager and bundle store.
			case 20: return new LocalScoringViewModel(
				(LocalScoringSettings) component.localScoringSettingsProvider.get(),
				(PhonemeModelManager) component.phonemeModelManagerProvider.get(),
				(ModelDownloadScheduler) component.modelDownloadSchedulerProvider.get(),
				(LocalScorer) component.localScorerProvider.get(),
				(PhonologyTableManager) component.phonologyTableManagerProvider.get(),
				(BundleStore) component.bundleStoreProvider.get()
			);
			case 21: return new OnboardingViewModel(
				(StatsRepository) component.statsRepositoryProvider.get(),
				(LanguageManager) component.languageManagerProvider.get()
			);
			case 22: return new PaywallViewModel(
				(BillingManager) component.billingManagerProvider.get(),
				(AuthRepository) component.authRepositoryProvider.get()
			);
			// This is the longest argument list. Adding or reordering a PracticeViewModel
			// constructor parameter means changing this call to match, because each value is cast
			// to the type at that position.
			case 23: return new PracticeViewModel(
				module.lifecycleOwner,
				(MediaRepository) component.mediaRepositoryProvider.get(),
				(LeaderboardRepository) component.leaderboardRepositoryProvider.get(),
				(SessionWebSocket) component.sessionWebSocketProvider.get(),
				(TelemetryRecorder) component.telemetryRecorderProvider.get(),
				(AuthRepository) component.authRepositoryProvider.get(),
				(StatsRepository) component.statsRepositoryProvider.get(),
				(ExoPlayerController) component.exoPlayerControllerProvider.get(),
				(SpeechSynthesizer) component.speechSynthesizerProvider.get(),
				(AudioCacheManager) component.audioCacheManagerProvider.get(),
				(AudioRecorder) component.audioRecorderProvider.get(),
				(LocalScoringState) component.localScoringStateProvider.get(),
				(PhonemeAllowanceStore) component.phonemeAllowanceStoreProvider.get()
			);
			case 24: return new PreferencesViewModel(
				(AuthRepository) component.authRepositoryProvider.get(),
				(StatsRepository) component.statsRepositoryProvider.get(),
				component.appModule.context
			);
			case 25: return new DeleteAccountViewModel(
				(AuthRepository) component.authRepositoryProvider.get(),
				(StatsRepository) component.statsRepositoryProvider.get(),
				component.appModule.context
			);
			case 26: return new ReminderViewModel(
				(ReminderDaysStore) component.reminderDaysStoreProvider.get(),
				(ReminderScheduler) component.reminderSchedulerProvider.get()
			);
			case 27: return new ProfileSettingsViewModel(
				(ProfileRepository) component.profileRepositoryProvider.get(),
				(TelemetryRecorder) component.telemetryRecorderProvider.get(),
				(AuthRepository) component.authRepositoryProvider.get()
			);
			case 28: return new LaunchViewModel(
				(SessionManager) component.sessionManagerProvider.get(),
				(DeepLinkRouter) component.jsonMapperProvider.get(),
				(UserPreferences) component.userPreferencesProvider.get(),
				(StartDestinationResolver) component.startDestinationResolverProvider.get()
			);
			case 29: return new LessonPlanViewModel(
				(LessonRepository) component.lessonRepositoryProvider.get(),
				(TelemetryRecorder) component.telemetryRecorderProvider.get(),
				(StartDestinationResolver) component.startDestinationResolverProvider.get(),
				component.appModule.context
			);
			case 30: return new LibraryViewModel(
				(LibraryRepository) component.libraryRepositoryProvider.get(),
				component.appModule.context
			);
			case 31: return new SessionScriptViewModel(
				(EncryptedTokenStore) component.encryptedTokenStoreProvider.get()
			);
			case 32: return new LiveSessionViewModel(
				(app.remote.LiveSessionRepository) component.liveSessionRepositoryProvider.get(),
				(SessionWebSocket) component.sessionWebSocketProvider.get(),
				(SpeechSynthesizer) component.speechSynthesizerProvider.get(),
				(AudioCacheManager) component.audioCacheManagerProvider.get(),
				(AudioRecorder) component.audioRecorderProvider.get(),
				(Gson) component.gsonProvider.get(),
				(LocalScoringState) component.localScoringStateProvider.get()
			);
			// Reached only for an index outside 0 to 32, and the AssertionError carries that
			// index. A new ViewModel needs a new case here and a factory field with the same
			// number in ComponentModule.
			default: throw new AssertionError(index);
		}
	}
}
