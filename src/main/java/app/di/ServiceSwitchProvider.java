/*
 * Builds one application-wide binding per integer index: get switches on the index and either
 * calls a constructor or a network factory method, pulling every dependency from the owning
 * AppComponent's memoized providers so shared objects such as Gson and the ApiService exist once.
 * AppComponent wraps each instance in DoubleCheck, so a case runs at most once per index, and the
 * first get of index 7 triggers the chain 7, 8, 9 and every interceptor index 9 needs. Cases read
 * component fields only when called, so all fields must be assigned before the first get.
 */
package app.di;

import app.navigation.DeepLinkRouter;
import app.navigation.StateHolder;

import app.billing.BillingManager;

import com.google.gson.Gson;
import com.dalvario.syrovio.data.remote.ApiService;
import com.dalvario.syrovio.data.remote.AuthEventBus;
import com.dalvario.syrovio.data.remote.AuthInterceptor;
import com.dalvario.syrovio.data.remote.ClientHeaderInterceptor;
import com.dalvario.syrovio.data.remote.NetworkModule_ProvideApiServiceFactory;
import com.dalvario.syrovio.data.remote.NetworkModule_ProvideAssetClientFactory;
import com.dalvario.syrovio.data.remote.NetworkModule_ProvideBareClientFactory;
import com.dalvario.syrovio.data.remote.NetworkModule_ProvideBareRetrofitFactory;
import com.dalvario.syrovio.data.remote.NetworkModule_ProvideCookieManagerFactory;
import com.dalvario.syrovio.data.remote.NetworkModule_ProvideGsonFactory;
import com.dalvario.syrovio.data.remote.NetworkModule_ProvideLoggingInterceptorFactory;
import com.dalvario.syrovio.data.remote.NetworkModule_ProvideOkHttpClientFactory;
import com.dalvario.syrovio.data.remote.NetworkModule_ProvideRefreshApiFactory;
import com.dalvario.syrovio.data.remote.NetworkModule_ProvideRetrofitFactory;
import com.dalvario.syrovio.data.remote.SessionWebSocket;
import com.dalvario.syrovio.data.remote.TokenAuthenticator;
import com.dalvario.syrovio.data.remote.TokenRefreshCoordinator;
import com.dalvario.syrovio.data.remote.UpgradeInterceptor;
import com.dalvario.syrovio.scoring.local.LocalScorer;
import com.dalvario.syrovio.scoring.local.LocalScoringSettings;
import com.dalvario.syrovio.scoring.local.LocalScoringState;
import com.dalvario.syrovio.scoring.local.ModelDownloadScheduler;
import com.dalvario.syrovio.scoring.local.PhonemeAllowanceStore;
import com.dalvario.syrovio.scoring.local.PhonologyTableManager;
import com.dalvario.syrovio.scoring.local.BundleStore;
import com.dalvario.syrovio.scoring.local.PhonemeModelManager;
import com.dalvario.syrovio.scoring.local.ScoringDependencies;

import app.language.LanguageManager;

import java.net.CookieManager;
import java.util.Objects;

import app.audio.AudioPlayer;
import app.audio.AudioRecorder;
import app.audio.ExoPlayerController;
import app.audio.SpeechSynthesizer;

import retrofit2.Retrofit;
import okhttp3.logging.HttpLoggingInterceptor;
import dagger.Lazy;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import app.scheduling.ReminderScheduler;

import app.remote.AuthRepository;
import app.remote.DictionaryLookup;
import app.remote.FeedbackRepository;
import app.remote.HttpClientFactory;
import app.remote.ListFetcher;
import app.remote.ListRepository;
import app.remote.ListRepository2;
import app.remote.ManageLinkUrlProvider;
import app.remote.MediaPageRepository;
import app.remote.MediaRemoteSource;
import app.remote.MediaRepository;
import app.remote.MediaStateStore;
import app.remote.MediaUploadRepository;
import app.remote.PagedListFetcher;
import app.remote.ProfileRepository;
import app.remote.ProfileSyncer;
import app.remote.RemoteRepository;
import app.remote.RemoteServices;
import app.remote.ServiceBundle;
import app.remote.SessionManager;
import app.remote.TranscriptionLanguageRepository;

import app.security.EncryptedTokenStore;
import app.security.ReferralCodeValidator;
import app.security.ReminderDaysStore;

import app.practice.TelemetryRecorder;

import token.TokenProvider;

import app.toast.ToastHost;

import okhttp3.OkHttpClient;

/**
 * Creates the binding registered under the given index of the singleton component.
 */
public final class ServiceSwitchProvider implements Provider {

    /**
     * Source of all dependencies; its fields are read at get time, not when this provider is
     * created.
     */
    public final AppComponent component;

    /**
     * Selects the case in get; only 0 through 61 have a case.
     */
    public final int id;

    public ServiceSwitchProvider(AppComponent component, int id) {
        this.component = component;
        this.id = id;
    }

    @Override
    public final Object get() {
        // If a field is given the wrong index, the error appears as a ClassCastException at a
        // caller's cast, not inside this method.
        return switch (id) {
            // Takes the asset client of index 1, which provideAssetClient builds from no
            // arguments, so the header, auth and upgrade interceptors given to index 9 do not
            // reach it.
            case 0 -> new PhonemeModelManager(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule), (OkHttpClient) component.assetClientProvider.get(), (Gson) component.gsonProvider.get(), (LocalScoringSettings) component.localStoreProvider.get());

            case 1 -> NetworkModule_ProvideAssetClientFactory.provideAssetClient();

            case 2 -> NetworkModule_ProvideGsonFactory.provideGson();

            case 3 -> new LocalScoringSettings(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));

            // Draws on indexes 0, 5, 6, 23, 3 and 2, so its first get also builds the ApiService
            // chain through index 6.
            case 4 -> new LocalScorer(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule), (PhonemeModelManager) component.scoringRepositoryProvider.get(), (PhonologyTableManager) component.scoringSyncProvider.get(), (BundleStore) component.scoringHistoryRepositoryProvider.get(), (ProfileRepository) component.statsRepositoryProvider.get(), (LocalScoringSettings) component.localStoreProvider.get(), (Gson) component.gsonProvider.get());

            case 5 -> new PhonologyTableManager(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule), (OkHttpClient) component.assetClientProvider.get(), (Gson) component.gsonProvider.get(), (LocalScoringSettings) component.localStoreProvider.get());

            // Getting the ApiService here builds Retrofit (8) and the main OkHttp client (9) with
            // all their interceptors on first use.
            case 6 -> new BundleStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule), (ApiService) component.apiServiceProvider.get(), (Gson) component.gsonProvider.get());

            case 7 -> NetworkModule_ProvideApiServiceFactory.provideApiService((Retrofit) component.retrofitProvider.get());

            // Retrofit uses the main client of index 9 and the shared Gson of index 2.
            case 8 -> NetworkModule_ProvideRetrofitFactory.provideRetrofit((OkHttpClient) component.okHttpClientProvider.get(), (Gson) component.gsonProvider.get());

            // The main client needs six bindings; index 12 pulls in the token store (13) and
            // refresh coordinator (14), and index 22 reuses that same coordinator.
            case 9 -> NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient((ClientHeaderInterceptor) component.clientHeaderInterceptorProvider.get(), (AuthInterceptor) component.authInterceptorProvider.get(), (UpgradeInterceptor) component.upgradeInterceptorProvider.get(), (TokenAuthenticator) component.tokenAuthenticatorProvider.get(), (HttpLoggingInterceptor) component.loggingInterceptorProvider.get(), (CookieManager) component.cookieManagerProvider.get());

            // The header interceptor reads the LanguageManager of index 11.
            case 10 -> new ClientHeaderInterceptor((LanguageManager) component.deviceInfoProvider.get());

            case 11 -> new LanguageManager(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));

            case 12 -> new AuthInterceptor((EncryptedTokenStore) component.tokenStoreProvider.get(), (TokenRefreshCoordinator) component.tokenRefreshCoordinatorProvider.get());

            case 13 -> new EncryptedTokenStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));

            // The refresh API provider is passed unopened, so building the coordinator does not
            // build indexes 15, 16 or 17; they are built only when that provider's get is called.
            // That path runs 15 to 16 to 17, the bare client, never to index 9, so no cycle leads
            // back through the authenticator.
            case 14 -> new TokenRefreshCoordinator((EncryptedTokenStore) component.tokenStoreProvider.get(), component.refreshApiProvider, (AuthEventBus) component.authEventBusProvider.get());

            case 15 -> NetworkModule_ProvideRefreshApiFactory.provideRefreshApi((Retrofit) component.bareRetrofitProvider.get());

            case 16 -> NetworkModule_ProvideBareRetrofitFactory.provideBareRetrofit((OkHttpClient) component.bareHttpClientProvider.get(), (Gson) component.gsonProvider.get());

            // The bare client gets the header interceptor, logging and cookie manager but not the
            // auth interceptor, upgrade interceptor or authenticator; cases 16, 23, 28, 34, 45 and
            // 50 use it.
            case 17 -> NetworkModule_ProvideBareClientFactory.provideBareClient((ClientHeaderInterceptor) component.clientHeaderInterceptorProvider.get(), (HttpLoggingInterceptor) component.loggingInterceptorProvider.get(), (CookieManager) component.cookieManagerProvider.get());

            case 18 -> NetworkModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor();

            case 19 -> NetworkModule_ProvideCookieManagerFactory.provideCookieManager();

            case 20 -> new AuthEventBus();

            case 21 -> new UpgradeInterceptor((AuthEventBus) component.authEventBusProvider.get(), (Gson) component.gsonProvider.get());

            // The authenticator and the auth interceptor share the one coordinator of index 14.
            case 22 -> new TokenAuthenticator((TokenRefreshCoordinator) component.tokenRefreshCoordinatorProvider.get());

            case 23 -> new ProfileRepository((ApiService) component.apiServiceProvider.get(), (OkHttpClient) component.bareHttpClientProvider.get(), (Gson) component.gsonProvider.get());

            case 24 -> new ToastHost();

            case 25 -> new DeepLinkRouter();

            // Needs the socket of index 28, which in turn needs this syncer; since the socket only
            // takes a Lazy over the delegate, building the syncer builds the socket first and then
            // completes without recursion.
            case 26 -> new ProfileSyncer((ProfileRepository) component.statsRepositoryProvider.get(), (PagedListFetcher) component.sessionRepositoryProvider.get(), (SessionWebSocket) component.sessionWebSocketProvider.get());

            case 27 -> new PagedListFetcher((ApiService) component.apiServiceProvider.get(), (Gson) component.gsonProvider.get());

            case 28 -> {
                OkHttpClient client = (OkHttpClient) component.bareHttpClientProvider.get();
                EncryptedTokenStore tokenStore = (EncryptedTokenStore) component.tokenStoreProvider.get();
                TokenRefreshCoordinator coordinator = (TokenRefreshCoordinator) component.tokenRefreshCoordinatorProvider.get();
                TelemetryRecorder recorder = (TelemetryRecorder) component.sessionSocketDelegateProvider.get();
                DelegateFactory delegate = component.sessionSocketDelegate;
                // Lazy access to the syncer, which itself depends on the socket.
                Lazy syncer = (Object) delegate instanceof Lazy ? (Lazy) (Object) delegate
                        : DoubleCheck.lazy(Objects.requireNonNull(delegate));
                yield new SessionWebSocket(client, tokenStore, coordinator, recorder, syncer);
            }

            case 29 -> {
                Provider apiProvider = component.apiServiceProvider;
                // The instanceof check reuses the provider when it is already a Lazy and
                // otherwise wraps it in DoubleCheck.lazy; requireNonNull makes a null provider fail here
                // rather than later. Passing the provider instead of an ApiService means this case
                // does not build the Retrofit and OkHttp chain (cases 7, 8 and 9).
                Lazy api = apiProvider instanceof Lazy ? (Lazy) apiProvider
                        : DoubleCheck.lazy(Objects.requireNonNull(apiProvider));
                yield new TelemetryRecorder(api, (Gson) component.gsonProvider.get());
            }

            // Uses the main ApiService and the same token store the auth interceptor reads.
            case 30 -> new AuthRepository((ApiService) component.apiServiceProvider.get(), (EncryptedTokenStore) component.tokenStoreProvider.get(), (ReferralCodeValidator) component.referralCodeValidatorProvider.get(), (Gson) component.gsonProvider.get());

            case 31 -> new ReferralCodeValidator(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));

            case 32 -> new ManageLinkUrlProvider((ApiService) component.apiServiceProvider.get(), (LanguageManager) component.deviceInfoProvider.get(), (Gson) component.gsonProvider.get());

            case 33 -> new MediaRepository((ApiService) component.apiServiceProvider.get(), (Gson) component.gsonProvider.get());

            case 34 -> new MediaUploadRepository((ApiService) component.apiServiceProvider.get(), (OkHttpClient) component.bareHttpClientProvider.get(), (Gson) component.gsonProvider.get());

            case 35 -> new TranscriptionLanguageRepository((ApiService) component.apiServiceProvider.get(), (Gson) component.gsonProvider.get());

            case 36 -> new FeedbackRepository((ApiService) component.apiServiceProvider.get(), (Gson) component.gsonProvider.get());

            case 37 -> new TokenProvider();

            // Wraps the asset client of index 1 rather than the main client.
            case 38 -> new HttpClientFactory((OkHttpClient) component.assetClientProvider.get());

            case 39 -> new DictionaryLookup((ApiService) component.apiServiceProvider.get(), (Gson) component.gsonProvider.get());

            case 40 -> new SpeechSynthesizer(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));

            case 41 -> new MediaRemoteSource((ApiService) component.apiServiceProvider.get(), (Gson) component.gsonProvider.get());

            // settingsRepositoryProvider yields the MediaPageRepository of index 43.
            case 42 -> new MediaStateStore((MediaPageRepository) component.settingsRepositoryProvider.get());

            case 43 -> new MediaPageRepository((ApiService) component.apiServiceProvider.get(), (Gson) component.gsonProvider.get());

            case 44 -> new RemoteRepository((ApiService) component.apiServiceProvider.get(), (Gson) component.gsonProvider.get());

            case 45 -> new ListRepository((ApiService) component.apiServiceProvider.get(), (OkHttpClient) component.bareHttpClientProvider.get(), (Gson) component.gsonProvider.get());

            // Gets the TelemetryRecorder of index 29, the same instance the session socket
            // receives.
            case 46 -> new ExoPlayerController(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule), (TelemetryRecorder) component.sessionSocketDelegateProvider.get());

            // Ten dependencies; the syncer comes through the delegate, and the casts show what
            // each field holds: index 48 ScoringDependencies, 49 ModelDownloadScheduler, 50
            // ServiceBundle, 24 ToastHost.
            case 47 -> new LocalScoringState((LocalScoringSettings) component.localStoreProvider.get(), (PhonemeModelManager) component.scoringRepositoryProvider.get(), (LocalScorer) component.scoringProcessorProvider.get(), (BundleStore) component.scoringHistoryRepositoryProvider.get(), (ScoringDependencies) component.localScorerProvider.get(), (ModelDownloadScheduler) component.localHistoryProvider.get(), (ProfileSyncer) component.sessionSocketDelegate.get(), (MediaRepository) component.roundRepositoryProvider.get(), (ServiceBundle) component.localRankingProvider.get(), (ToastHost) component.remoteConfigProvider.get());

            case 48 -> new ScoringDependencies((ApiService) component.apiServiceProvider.get(), (Gson) component.gsonProvider.get());

            case 49 -> new ModelDownloadScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule), (LocalScoringSettings) component.localStoreProvider.get());

            case 50 -> new ServiceBundle((ApiService) component.apiServiceProvider.get(), (OkHttpClient) component.bareHttpClientProvider.get(), (Gson) component.gsonProvider.get());

            case 51 -> new ListFetcher((ApiService) component.apiServiceProvider.get(), (Gson) component.gsonProvider.get());

            // Gets the syncer through the delegate, which works only after AppComponent's
            // constructor has called setDelegate.
            case 52 -> new BillingManager(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule), (PagedListFetcher) component.sessionRepositoryProvider.get(), (ProfileSyncer) component.sessionSocketDelegate.get());

            case 53 -> new AudioRecorder(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));

            case 54 -> new AudioPlayer();

            case 55 -> new PhonemeAllowanceStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));

            case 56 -> new ReminderDaysStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));

            case 57 -> new ReminderScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));

            case 58 -> new ListRepository2((ApiService) component.apiServiceProvider.get(), (Gson) component.gsonProvider.get());

            // Shares the socket and syncer pair with the cycle above, plus the token store and
            // auth event bus also used by the network layer.
            case 59 -> new SessionManager(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule), (EncryptedTokenStore) component.tokenStoreProvider.get(), (ProfileRepository) component.statsRepositoryProvider.get(), (SessionWebSocket) component.sessionWebSocketProvider.get(), (ProfileSyncer) component.sessionSocketDelegate.get(), (RemoteServices) component.sessionEventBusProvider.get(), (AuthEventBus) component.authEventBusProvider.get());

            case 60 -> new RemoteServices((ApiService) component.apiServiceProvider.get(), (Gson) component.gsonProvider.get());

            case 61 -> new StateHolder();

            // Reached only for an id outside 0 to 61; the id becomes the AssertionError's message.
            default -> throw new AssertionError(id);
        };
    }
}
