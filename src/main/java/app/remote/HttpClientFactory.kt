package app.remote

import ve.x_2
import we.b_2
import java.util.concurrent.TimeUnit

class HttpClientFactory(baseClient: x_2) {
    val client: x_2

    init {
        val builder = baseClient.a()
        // The 5 is read with TimeUnit.SECONDS, giving five seconds.
        builder.v = b_2.b("timeout", 5L, TimeUnit.SECONDS)
        client = x_2(builder)
    }
}
