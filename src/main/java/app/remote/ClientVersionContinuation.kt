package app.remote

import com.dalvario.syrovio.data.remote.Endpoints

// Fetches the version gate for the Android client; any failure comes back as a failed Result.
suspend fun RemoteServices.fetchClientVersions() = runCatching {
    api.getClientVersionGate(Endpoints.Analytics.clientVersion("android"))
}
