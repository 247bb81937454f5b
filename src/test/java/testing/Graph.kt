package testing

import android.content.Context
import app.language.LanguageManager
import app.practice.TelemetryRecorder
import app.remote.AuthRepository
import app.remote.PagedListFetcher
import app.remote.ProfileRepository
import app.remote.ProfileSyncer
import app.security.EncryptedTokenStore
import app.security.ReferralCodeValidator
import com.dalvario.syrovio.data.remote.AuthEventBus
import com.dalvario.syrovio.data.remote.AuthInterceptor
import com.dalvario.syrovio.data.remote.ClientHeaderInterceptor
import com.dalvario.syrovio.data.remote.NetworkModule
import com.dalvario.syrovio.data.remote.SessionWebSocket
import com.dalvario.syrovio.data.remote.TokenAuthenticator
import com.dalvario.syrovio.data.remote.TokenRefreshCoordinator
import com.dalvario.syrovio.data.remote.UpgradeInterceptor
import com.dalvario.syrovio.data.remote.dto.NewsConsentRequest
import kotlinx.coroutines.runBlocking

/**
 * The transport singletons wired as app/di's ServiceSwitchProvider wires them (cases 2 and 9-22), against the
 * backend stand-in; repositories take them as the DI does. The session singletons (cases 23 and 26-30) are built
 * on first use, on the main thread as the app builds them.
 */
class Graph(val context: Context) {
    val server = Backend.server
    val gson = NetworkModule.provideGson()
    val tokenStore = FakeAndroidKeyStore.install().let { EncryptedTokenStore(context) }
    val bus = AuthEventBus()
    private val header = ClientHeaderInterceptor(LanguageManager(context))
    private val logging = NetworkModule.provideLoggingInterceptor()
    private val cookies = NetworkModule.provideCookieManager()
    val bareClient = NetworkModule.provideBareClient(header, logging, cookies)
    private val refreshApi = NetworkModule.provideRefreshApi(NetworkModule.provideBareRetrofit(bareClient, gson))
    val coordinator = TokenRefreshCoordinator(tokenStore, { refreshApi }, bus)
    val client = NetworkModule.provideOkHttpClient(
        header, AuthInterceptor(tokenStore, coordinator), UpgradeInterceptor(bus, gson),
        TokenAuthenticator(coordinator), logging, cookies,
    )
    val api = NetworkModule.provideApiService(NetworkModule.provideRetrofit(client, gson))

    val auth by lazy { AuthRepository(api, tokenStore, ReferralCodeValidator(context), gson) }
    val profiles by lazy { ProfileRepository(api, bareClient, gson) }
    val billing by lazy { PagedListFetcher(api, gson) }
    val telemetry by lazy { TelemetryRecorder({ api }, gson) }
    val socket: SessionWebSocket by lazy { SessionWebSocket(bareClient, tokenStore, coordinator, telemetry, { syncer }) }
    val syncer: ProfileSyncer by lazy { ProfileSyncer(profiles, billing, socket) }

    /** Signs a new account up through the app's AuthRepository, leaves its tokens stored and returns its email. */
    fun signUp(referralCode: String? = null): String = "u${System.nanoTime()}@example.com".also {
        runBlocking { auth.submitNewsConsentWithReferral(it, "secret-pass", referralCode, NewsConsentRequest(true, false, false, "2025-01")) }
    }

    /** The stored tokens; saveTokens(first, second) signs this account back in. */
    fun tokens() = tokenStore.getAccessToken()!! to tokenStore.storage.getString("refresh_token", null)!!
}
