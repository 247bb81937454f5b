/*
 * Derives a client from baseClient's configuration with a five-second total call timeout.
 */
package app.remote

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class HttpClientFactory(baseClient: OkHttpClient) {
    val client: OkHttpClient

    init {
        val builder = baseClient.newBuilder()
        builder.callTimeout(5L, TimeUnit.SECONDS)
        client = builder.build()
    }
}
