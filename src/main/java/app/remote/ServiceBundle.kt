package app.remote

import com.google.gson.Gson
import com.dalvario.syrovio.data.remote.ApiService
import okhttp3.OkHttpClient

/**
 * The API service, the separate upload OkHttpClient and the Gson instance used by the
 * recording-upload and word-scoring calls.
 */
class ServiceBundle(val api: ApiService, val uploadClient: OkHttpClient, val gson: Gson)
