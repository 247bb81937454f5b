/*
 * Holds the API service, upload client and Gson that the call classes reach through this
 * repository instance.
 */
package app.remote

import com.google.gson.Gson
import com.dalvario.syrovio.data.remote.ApiService
import com.dalvario.syrovio.data.remote.apiCall
import okhttp3.OkHttpClient

class ListRepository(
    val api: ApiService,
    val uploadClient: OkHttpClient,
    val gson: Gson,
) {
        /**
         * Returns only the content of apiCall's result for MediaScoresLambda, bound to this
         * repository and media id.
         */
        suspend fun fetchList(mediaId: String) =
        apiCall(gson, MediaScoresLambda(this, mediaId)).content
}
