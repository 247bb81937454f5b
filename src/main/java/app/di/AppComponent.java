package app.di;

import app.ui.g2_2;

/**
 * Singleton-scoped providers, each created for a {@link ServiceSwitchProvider} index.
 */
public final class AppComponent extends ScoringComponentBase {
    public final AppComponent self = this;
    /**
     * A field's name need not match what it yields; the casts in ServiceSwitchProvider show the
     * type. For example, statsRepositoryProvider is cast to ProfileRepository and
     * remoteConfigProvider to ToastHost.
     */
    public final kd.a_2 appModule;
    public final md.d_2 assetClientProvider;
    public final md.d_2 gsonProvider;
    public final md.d_2 localStoreProvider;
    public final md.d_2 scoringRepositoryProvider;
    public final md.d_2 scoringSyncProvider;
    public final md.d_2 deviceInfoProvider;
    public final md.d_2 clientHeaderInterceptorProvider;
    public final md.d_2 tokenStoreProvider;
    public final md.d_2 loggingInterceptorProvider;
    public final md.d_2 cookieManagerProvider;
    public final md.d_2 bareHttpClientProvider;
    public final md.d_2 bareRetrofitProvider;
    public final md.d_2 refreshApiProvider;
    public final md.d_2 authEventBusProvider;
    public final md.d_2 tokenRefreshCoordinatorProvider;
    public final md.d_2 authInterceptorProvider;
    public final md.d_2 upgradeInterceptorProvider;
    public final md.d_2 tokenAuthenticatorProvider;
    public final md.d_2 okHttpClientProvider;
    public final md.d_2 retrofitProvider;
    public final md.d_2 apiServiceProvider;
    public final md.d_2 scoringHistoryRepositoryProvider;
    public final md.d_2 statsRepositoryProvider;
    public final md.d_2 scoringProcessorProvider;
    public final md.d_2 remoteConfigProvider;
    public final md.d_2 jsonMapperProvider;
    public final md.d_2 sessionRepositoryProvider;
    public final md.d_2 sessionSocketDelegateProvider;
    public final md.a_2 sessionSocketDelegate;
    public final md.d_2 sessionWebSocketProvider;
    public final md.d_2 referralCodeValidatorProvider;
    public final md.d_2 authRepositoryProvider;
    public final md.d_2 manageLinkProvider;
    public final md.d_2 roundRepositoryProvider;
    public final md.d_2 mediaUploadRepositoryProvider;
    public final md.d_2 transcriptionLanguageRepositoryProvider;
    public final md.d_2 feedbackRepositoryProvider;
    public final md.d_2 analyticsProvider;
    public final md.d_2 httpClientFactoryProvider;
    public final md.d_2 dictionaryLookupProvider;
    public final md.d_2 cacheProvider;
    public final md.d_2 mediaRemoteSourceProvider;
    public final md.d_2 settingsRepositoryProvider;
    public final md.d_2 mediaStateStoreProvider;
    public final md.d_2 remoteRepositoryProvider;
    public final md.d_2 listRepositoryProvider;
    public final md.d_2 exoPlayerControllerProvider;
    public final md.d_2 localScorerProvider;
    public final md.d_2 localHistoryProvider;
    public final md.d_2 localRankingProvider;
    public final md.d_2 localScoringStateProvider;
    public final md.d_2 listFetcherProvider;
    public final md.d_2 billingManagerProvider;
    public final md.d_2 adsProvider;
    public final md.d_2 audioPlayerProvider;
    public final md.d_2 phonemeAllowanceStoreProvider;
    public final md.d_2 reminderDaysStoreProvider;
    public final md.d_2 crashReporterProvider;
    public final md.d_2 listRepository2Provider;
    public final md.d_2 sessionEventBusProvider;
    public final md.d_2 sessionManagerProvider;
    public final md.d_2 stateHolderProvider;

    /**
     * Assignments follow dependency order: each field is set only after every field its
     * ServiceSwitchProvider case reads. For example, scoringRepositoryProvider (0) follows
     * assetClientProvider (1), gsonProvider (2) and localStoreProvider (3). Insert a new binding
     * after its dependencies, because if a case runs during construction, any field not yet
     * assigned is still null.
     */
    public AppComponent(kd.a_2 appModule) {
        this.appModule = appModule;
        assetClientProvider = g2_2.w(this, 1);
        gsonProvider = g2_2.w(this, 2);
        localStoreProvider = g2_2.w(this, 3);
        scoringRepositoryProvider = g2_2.w(this, 0);
        scoringSyncProvider = g2_2.w(this, 5);
        deviceInfoProvider = g2_2.w(this, 11);
        clientHeaderInterceptorProvider = g2_2.w(this, 10);
        tokenStoreProvider = g2_2.w(this, 13);
        loggingInterceptorProvider = g2_2.w(this, 18);
        cookieManagerProvider = g2_2.w(this, 19);
        bareHttpClientProvider = g2_2.w(this, 17);
        bareRetrofitProvider = g2_2.w(this, 16);
        refreshApiProvider = g2_2.w(this, 15);
        authEventBusProvider = g2_2.w(this, 20);
        tokenRefreshCoordinatorProvider = g2_2.w(this, 14);
        authInterceptorProvider = g2_2.w(this, 12);
        upgradeInterceptorProvider = g2_2.w(this, 21);
        tokenAuthenticatorProvider = g2_2.w(this, 22);
        okHttpClientProvider = g2_2.w(this, 9);
        retrofitProvider = g2_2.w(this, 8);
        apiServiceProvider = g2_2.w(this, 7);
        scoringHistoryRepositoryProvider = g2_2.w(this, 6);
        statsRepositoryProvider = g2_2.w(this, 23);
        scoringProcessorProvider = g2_2.w(this, 4);
        remoteConfigProvider = g2_2.w(this, 24);
        jsonMapperProvider = g2_2.w(this, 25);
        sessionRepositoryProvider = g2_2.w(this, 27);
        sessionSocketDelegateProvider = g2_2.w(this, 29);
        // The delegate must exist before the socket provider (28), whose case reads
        // component.sessionSocketDelegate.
        sessionSocketDelegate = new md.a_2();
        sessionWebSocketProvider = g2_2.w(this, 28);
        // The socket and the syncer depend on each other, so the syncer is wired in afterwards.
        md.a_2 delegate = sessionSocketDelegate;
        // The syncer provider (26) is created only after the socket provider (28) is assigned,
        // because case 26 reads sessionWebSocketProvider.
        md.d_2 syncerProvider = g2_2.w(this, 26);
        // Refuses a second target: if b is already set, construction fails with
        // IllegalStateException rather than replacing it.
        if (delegate.b != null) {
            throw new IllegalStateException();
        }
        delegate.b = syncerProvider;
        referralCodeValidatorProvider = g2_2.w(this, 31);
        authRepositoryProvider = g2_2.w(this, 30);
        manageLinkProvider = g2_2.w(this, 32);
        roundRepositoryProvider = g2_2.w(this, 33);
        mediaUploadRepositoryProvider = g2_2.w(this, 34);
        transcriptionLanguageRepositoryProvider = g2_2.w(this, 35);
        feedbackRepositoryProvider = g2_2.w(this, 36);
        analyticsProvider = g2_2.w(this, 37);
        httpClientFactoryProvider = g2_2.w(this, 38);
        dictionaryLookupProvider = g2_2.w(this, 39);
        cacheProvider = g2_2.w(this, 40);
        mediaRemoteSourceProvider = g2_2.w(this, 41);
        settingsRepositoryProvider = g2_2.w(this, 43);
        mediaStateStoreProvider = g2_2.w(this, 42);
        remoteRepositoryProvider = g2_2.w(this, 44);
        listRepositoryProvider = g2_2.w(this, 45);
        exoPlayerControllerProvider = g2_2.w(this, 46);
        localScorerProvider = g2_2.w(this, 48);
        localHistoryProvider = g2_2.w(this, 49);
        localRankingProvider = g2_2.w(this, 50);
        // Index 47 is assigned after 48, 49 and 50 because its case reads those three providers.
        // Dependency order decides placement, not numeric order.
        localScoringStateProvider = g2_2.w(this, 47);
        listFetcherProvider = g2_2.w(this, 51);
        billingManagerProvider = g2_2.w(this, 52);
        adsProvider = g2_2.w(this, 53);
        audioPlayerProvider = g2_2.w(this, 54);
        phonemeAllowanceStoreProvider = g2_2.w(this, 55);
        reminderDaysStoreProvider = g2_2.w(this, 56);
        crashReporterProvider = g2_2.w(this, 57);
        listRepository2Provider = g2_2.w(this, 58);
        sessionEventBusProvider = g2_2.w(this, 60);
        sessionManagerProvider = g2_2.w(this, 59);
        stateHolderProvider = g2_2.w(this, 61);
    }
}
