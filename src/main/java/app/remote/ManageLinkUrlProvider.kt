/*
 * Fetches the email-preferences link from the API and returns it with a `lang` query parameter
 * taken from the current language code.
 */
package app.remote

import android.net.Uri
import app.language.LanguageManager
import com.google.gson.Gson
import com.dalvario.syrovio.data.remote.ApiService
import com.dalvario.syrovio.data.remote.apiCall

class ManageLinkUrlProvider(
    val api: ApiService,
    private val languageManager: LanguageManager,
    private val gson: Gson,
) {
    suspend fun getLocalizedManageUrl(): String {
        val manageUrl = apiCall(gson) { api.getEmailPreferencesLink() }.url
        // `appendQueryParameter` encodes the value and adds it after any query the server URL
        // already has.
        return Uri.parse(manageUrl)
            .buildUpon()
            .appendQueryParameter(
                "lang",
                LanguageManager.queryValue(languageManager.languageCode())
            )
            .build()
            .toString()
    }
}
