/*
 * Exercises network-layer pieces without a server. Each interceptor under test runs in an OkHttp
 * client whose last interceptor answers locally. The tests cover the headers
 * ClientHeaderInterceptor adds and the UpgradeRequired event UpgradeInterceptor posts on a 426
 * while still passing the response on. They also cover how apiCall turns HttpException and
 * IOException into NetworkException values with display text, and JwtUtils' expiry check.
 */
package com.dalvario.syrovio.data.remote

import androidx.test.core.app.ApplicationProvider
import app.language.LanguageManager
import android.content.Context
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import java.io.IOException

/** The data layer's transport jobs that need no server: headers, the 426 gate, error mapping. */
@RunWith(RobolectricTestRunner::class)
class TransportTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val gson = Gson()

    /** Runs [interceptor] against a terminal that answers [code] with [body]; returns the request sent and the response. */
    private fun exchange(interceptor: Interceptor, code: Int = 200, body: String = "{}"): Pair<Request, Response> {
        // Captures the request as the terminal interceptor sees it, after the interceptor under
        // test has rewritten it, so the header asserts see what would go on the wire.
        var sent: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .addInterceptor { chain ->
                sent = chain.request()
                // This interceptor never calls chain.proceed, so the chain ends here with a built
                // response of the given code and body. The URL is never contacted.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("x")
                    .body(body.toResponseBody("application/json".toMediaType())).build()
            }.build()
        val response = client.newCall(Request.Builder().url("http://127.0.0.1:9/x").build()).execute()
        // sent is assigned by the terminal interceptor during execute, so it is set once execute
        // returns.
        return sent!! to response
    }

    @Test
    fun clientHeadersNameTheAppAndLanguage() {
        val (request, _) = exchange(ClientHeaderInterceptor(LanguageManager(context)))
        assertEquals("android/1.1.5", request.header("X-SE-Client"))
        assertEquals("SyroVio", request.header("X-SE-App-Name"))
        assertTrue(request.header("X-SE-OS")!!.startsWith("Android/"))
        assertEquals("en-US,en;q=0.9", request.header("Accept-Language"))
    }

    @Test
    fun upgradeGateEmitsMinimumVersionAndPassesResponseOn() {
        val bus = AuthEventBus()
        val (_, response) = exchange(UpgradeInterceptor(bus, gson), 426, """{"error":"upgrade","min_version":"2.0.0"}""")
        assertEquals(426, response.code)
        // The assert relies on the event emitted during exchange still being available to a
        // collector that starts afterwards.
        assertEquals(AuthEvent.UpgradeRequired("2.0.0"), runBlocking { bus.events.first() })
        // A 426 without a readable body still raises the gate, with no version.
        val bus2 = AuthEventBus()
        exchange(UpgradeInterceptor(bus2, gson), 426, "not json")
        assertEquals(AuthEvent.UpgradeRequired(null), runBlocking { bus2.events.first() })
    }

    @Test
    fun apiCallMapsHttpAndTransportFailures() {
        val error = retrofit2.Response.error<Any>(403, """{"error":"library_full","message":"Full"}""".toResponseBody())
        // apiCall gets a block that throws HttpException, and runCatching collects what apiCall
        // rethrows. The expected result is a NetworkException.Http built from the status plus the
        // error and message fields of the JSON body.
        val http = runCatching { runBlocking { apiCall(gson) { throw HttpException(error) } } }.exceptionOrNull()
        assertEquals(NetworkException.Http(403, "library_full", "Full"), http)
        http as NetworkException
        // A 403 carrying library_full counts as the upgrade gate, and its display text is the
        // string resource for that code.
        assertTrue(http.isUpgradeGate)
        assertEquals(context.getString(com.dalvario.syrovio.android.R.string.error_code_library_full), http.displayMessage(context))

        val plain = retrofit2.Response.error<Any>(500, "<html>".toResponseBody())
        val unreadable = runCatching { runBlocking { apiCall(gson) { throw HttpException(plain) } } }.exceptionOrNull()
        // A body that is not JSON yields null code and message. The display text then still
        // carries the status, here 500.
        assertEquals(NetworkException.Http(500, null, null), unreadable)
        unreadable as NetworkException
        assertFalse(unreadable.isUpgradeGate)
        assertTrue(unreadable.displayMessage(context).contains("500"))

        val down = runCatching { runBlocking { apiCall(gson) { throw IOException("down") } } }.exceptionOrNull()
        assertTrue(down is NetworkException.Transport)
        assertEquals(context.getString(com.dalvario.syrovio.android.R.string.error_network), (down as NetworkException).displayMessage(context))
    }

    @Test
    fun jwtExpiryHonoursLeewayAndIgnoresOpaqueTokens() {
        // Builds a three-part token whose middle part is unpadded URL-safe base64 of a JSON
        // payload holding only exp. The outer parts are placeholders.
        fun jwt(exp: Long) = "h." + android.util.Base64.encodeToString("""{"exp":$exp}""".toByteArray(),
            android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP or android.util.Base64.NO_PADDING) + ".s"
        val now = System.currentTimeMillis() / 1000
        // Ten seconds ahead already counts as expired, so the check applies a leeway of at least
        // ten seconds, while an hour ahead does not. A token without dots is not treated as
        // expired.
        assertTrue(JwtUtils.isExpired(jwt(now + 10)))
        assertFalse(JwtUtils.isExpired(jwt(now + 3600)))
        assertFalse(JwtUtils.isExpired("opaque-token"))
    }
}
