package app.remote

import com.google.gson.Gson
import com.dalvario.syrovio.data.model.DictionaryEntry
import com.dalvario.syrovio.data.remote.ApiService
import com.dalvario.syrovio.data.remote.apiCall

internal class DictionaryLookup(val api: ApiService, val gson: Gson) {
    suspend fun lookupWord(word: String, fromLang: String?, toLang: String?): DictionaryEntry? {
        // DeviceScoreStore gets both languages and the word, with kind 2; null languages pass
        // through unchanged.
        val dictionaryEntry: DictionaryEntry = apiCall(gson, DeviceScoreStore(this, fromLang, word, toLang, 2))
        // An entry without an id means the word was not found.
        return if (dictionaryEntry.id.isNullOrBlank()) null else dictionaryEntry
    }
}
