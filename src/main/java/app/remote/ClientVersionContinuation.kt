package app.remote

import com.dalvario.syrovio.data.remote.Endpoints

// Fetches the version gate for the Android client.
private suspend fun fetchClientVersion(remote: RemoteServices) =
    remote.api.getClientVersionGate(Endpoints.Analytics.clientVersion("android"))
