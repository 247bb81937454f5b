/*
 * Holds an API service and a Gson instance together for remote calls.
 */
package app.remote

import com.google.gson.Gson
import com.dalvario.syrovio.data.remote.ApiService

class RemoteServices(val api: ApiService, val gson: Gson)
