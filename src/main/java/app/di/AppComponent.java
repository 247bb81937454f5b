/*
 * Holds the application-wide bindings as one memoized provider per index, each backed by a
 * ServiceSwitchProvider that reads the other fields of this object to build its dependencies. The
 * constructor only wires providers and builds nothing; an object comes into being on the first get
 * of its provider, which then pulls whatever it needs from sibling fields. Two bindings depend on
 * each other, so a DelegateFactory stands in for one of them until the constructor sets its
 * target. Retained components made by retainedComponentBuilder share this instance, and the two
 * overridden accessors return memoized objects.
 */
package app.di;

import com.dalvario.syrovio.scoring.local.LocalScoringSettings;
import com.dalvario.syrovio.scoring.local.PhonemeModelManager;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Singleton-scoped providers, each created for a {@link ServiceSwitchProvider} index.
 */
public final class AppComponent extends ScoringComponentBase {
    /**
     * Lets the anonymous builder in retainedComponentBuilder hand this component to each
     * ScopedComponent it builds.
     */
    public final AppComponent self = this;
    /**
     * Source of the application Context that many ServiceSwitchProvider cases pass to their
     * constructors.
     */
    public final ApplicationContextModule appModule;
    public final Provider assetClientProvider;
    public final Provider gsonProvider;
    public final Provider localStoreProvider;
    /**
     * Yields the PhonemeModelManager built by index 0; phonemeModelManager returns this same
     * instance.
     */
    public final Provider scoringRepositoryProvider;
    public final Provider scoringSyncProvider;
    /**
     * Index 11 yields a LanguageManager, read by the header interceptor (index 10) and the
     * manage-link provider (index 32).
     */
    public final Provider deviceInfoProvider;
    public final Provider clientHeaderInterceptorProvider;
    /**
     * Index 13 yields the one EncryptedTokenStore shared by the auth interceptor, refresh
     * coordinator, session socket, auth repository and session manager.
     */
    public final Provider tokenStoreProvider;
    public final Provider loggingInterceptorProvider;
    public final Provider cookieManagerProvider;
    public final Provider bareHttpClientProvider;
    public final Provider bareRetrofitProvider;
    public final Provider refreshApiProvider;
    /**
     * Index 20 yields one AuthEventBus shared by the refresh coordinator, the upgrade interceptor
     * and the session manager.
     */
    public final Provider authEventBusProvider;
    public final Provider tokenRefreshCoordinatorProvider;
    public final Provider authInterceptorProvider;
    public final Provider upgradeInterceptorProvider;
    public final Provider tokenAuthenticatorProvider;
    public final Provider okHttpClientProvider;
    public final Provider retrofitProvider;
    public final Provider apiServiceProvider;
    public final Provider scoringHistoryRepositoryProvider;
    public final Provider statsRepositoryProvider;
    public final Provider scoringProcessorProvider;
    /**
     * Index 24 yields a ToastHost, which LocalScoringState receives.
     */
    public final Provider remoteConfigProvider;
    public final Provider jsonMapperProvider;
    public final Provider sessionRepositoryProvider;
    /**
     * Index 29 yields the TelemetryRecorder that both the session socket and the ExoPlayer
     * controller receive.
     */
    public final Provider sessionSocketDelegateProvider;
    /**
     * Stands in for the ProfileSyncer of index 26; the syncer has no provider field of its own, so
     * cases 47, 52 and 59 call get on this delegate.
     */
    public final DelegateFactory sessionSocketDelegate;
    /**
     * Index 28 yields the SessionWebSocket, which takes the syncer only as a Lazy built over the
     * delegate above.
     */
    public final Provider sessionWebSocketProvider;
    public final Provider referralCodeValidatorProvider;
    public final Provider authRepositoryProvider;
    public final Provider manageLinkProvider;
    public final Provider roundRepositoryProvider;
    public final Provider mediaUploadRepositoryProvider;
    public final Provider transcriptionLanguageRepositoryProvider;
    public final Provider feedbackRepositoryProvider;
    public final Provider analyticsProvider;
    public final Provider httpClientFactoryProvider;
    public final Provider dictionaryLookupProvider;
    public final Provider cacheProvider;
    public final Provider mediaRemoteSourceProvider;
    public final Provider settingsRepositoryProvider;
    public final Provider mediaStateStoreProvider;
    public final Provider remoteRepositoryProvider;
    public final Provider listRepositoryProvider;
    public final Provider exoPlayerControllerProvider;
    /**
     * Indexes 48, 49 and 50 yield the ScoringDependencies, ModelDownloadScheduler and
     * ServiceBundle that LocalScoringState (index 47) takes.
     */
    public final Provider localScorerProvider;
    public final Provider localHistoryProvider;
    public final Provider localRankingProvider;
    public final Provider localScoringStateProvider;
    public final Provider listFetcherProvider;
    public final Provider billingManagerProvider;
    public final Provider adsProvider;
    public final Provider audioPlayerProvider;
    public final Provider phonemeAllowanceStoreProvider;
    public final Provider reminderDaysStoreProvider;
    /**
     * Index 57 yields a ReminderScheduler.
     */
    public final Provider crashReporterProvider;
    public final Provider listRepository2Provider;
    public final Provider sessionEventBusProvider;
    public final Provider sessionManagerProvider;
    public final Provider stateHolderProvider;

    /**
     * DoubleCheck.provider memoizes, so each field builds its object at most once per
     * AppComponent, on the first get. No get runs in this constructor, so the order of assignments
     * does not matter for the case bodies, which read sibling fields only when called; it matters
     * only for the delegate step below.
     */
    public AppComponent(ApplicationContextModule appModule) {
        this.appModule = appModule;
        assetClientProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 1));
        gsonProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 2));
        localStoreProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 3));
        scoringRepositoryProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 0));
        scoringSyncProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 5));
        deviceInfoProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 11));
        clientHeaderInterceptorProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 10));
        tokenStoreProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 13));
        loggingInterceptorProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 18));
        cookieManagerProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 19));
        bareHttpClientProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 17));
        bareRetrofitProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 16));
        refreshApiProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 15));
        authEventBusProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 20));
        tokenRefreshCoordinatorProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 14));
        authInterceptorProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 12));
        upgradeInterceptorProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 21));
        tokenAuthenticatorProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 22));
        okHttpClientProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 9));
        retrofitProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 8));
        apiServiceProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 7));
        scoringHistoryRepositoryProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 6));
        statsRepositoryProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 23));
        scoringProcessorProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 4));
        remoteConfigProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 24));
        jsonMapperProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 25));
        sessionRepositoryProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 27));
        sessionSocketDelegateProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 29));
        // An empty factory at this point; a get on it before setDelegate below has run would fail
        // with IllegalStateException.
        sessionSocketDelegate = new DelegateFactory();
        sessionWebSocketProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 28));
        // The socket and the syncer depend on each other, so the syncer is wired in afterwards.
        DelegateFactory delegate = sessionSocketDelegate;
        // Kept only in this local; every other binding reaches the syncer through
        // sessionSocketDelegate.
        Provider syncerProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 26));
        // Points the delegate at the memoized syncer, so each get on sessionSocketDelegate returns
        // the one ProfileSyncer. Dagger's setDelegate rejects a second call on the same factory,
        // so this must run exactly once.
        DelegateFactory.setDelegate(delegate, syncerProvider);
        referralCodeValidatorProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 31));
        authRepositoryProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 30));
        manageLinkProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 32));
        roundRepositoryProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 33));
        mediaUploadRepositoryProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 34));
        transcriptionLanguageRepositoryProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 35));
        feedbackRepositoryProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 36));
        analyticsProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 37));
        httpClientFactoryProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 38));
        dictionaryLookupProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 39));
        cacheProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 40));
        mediaRemoteSourceProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 41));
        settingsRepositoryProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 43));
        mediaStateStoreProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 42));
        remoteRepositoryProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 44));
        listRepositoryProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 45));
        exoPlayerControllerProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 46));
        localScorerProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 48));
        localHistoryProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 49));
        localRankingProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 50));
        localScoringStateProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 47));
        listFetcherProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 51));
        billingManagerProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 52));
        adsProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 53));
        audioPlayerProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 54));
        phonemeAllowanceStoreProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 55));
        reminderDaysStoreProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 56));
        crashReporterProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 57));
        listRepository2Provider = DoubleCheck.provider(new ServiceSwitchProvider(this, 58));
        sessionEventBusProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 60));
        sessionManagerProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 59));
        stateHolderProvider = DoubleCheck.provider(new ServiceSwitchProvider(this, 61));
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Returns a fresh builder per call; the holder given to savedStateHandleHolder is dropped,
        // and each build creates a new ScopedComponent that shares this component's singletons.
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                return new ScopedComponent(self);
            }
        };
    }

    @Override
    public PhonemeModelManager phonemeModelManager() {
        // The cast holds because index 0 builds a PhonemeModelManager; repeated calls return the
        // same instance.
        return (PhonemeModelManager) scoringRepositoryProvider.get();
    }

    @Override
    public LocalScoringSettings localScoringSettings() {
        // Index 3 builds LocalScoringSettings; this same instance also goes to cases 0, 4, 5, 47
        // and 49.
        return (LocalScoringSettings) localStoreProvider.get();
    }
}
