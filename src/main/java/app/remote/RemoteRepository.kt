/*
 * Holds an ApiService and Gson together, with no behaviour.
 */
package app.remote

import com.google.gson.Gson
import com.dalvario.syrovio.data.remote.ApiService

class RemoteRepository(
    val api: ApiService,
    val gson: Gson
)
