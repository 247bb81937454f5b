package testing

import android.content.Context
import app.language.LanguageManager
import app.security.EncryptedTokenStore
import com.dalvario.syrovio.data.remote.AuthEventBus
import com.dalvario.syrovio.data.remote.AuthInterceptor
import com.dalvario.syrovio.data.remote.ClientHeaderInterceptor
import com.dalvario.syrovio.data.remote.NetworkModule
import com.dalvario.syrovio.data.remote.TokenAuthenticator
import com.dalvario.syrovio.data.remote.TokenRefreshCoordinator
import com.dalvario.syrovio.data.remote.UpgradeInterceptor

/**
 * The transport singletons wired as app/di's ServiceSwitchProvider wires them (cases 2 and 9-22), against the
 * backend stand-in; repositories take them as the DI does.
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
}
