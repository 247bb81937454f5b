package testing

import stubs.server.StubServer

/** The backend stand-in for tests: one per class loader, with every base URL setting pointed at it. */
object Backend {
    val server: StubServer by lazy {
        StubServer.start(0).also {
            System.setProperty("syrovio.backend", it.baseUrl())
            System.setProperty("syrovio.models", it.baseUrl())
            System.setProperty("syrovio.id", it.baseUrl())
            System.setProperty("syrovio.ws", it.wsUrl().removeSuffix("v2/session"))
        }
    }
}
