package app.remote

import com.google.gson.Gson
import com.dalvario.syrovio.data.model.DictionaryEntry
import com.dalvario.syrovio.data.remote.ApiService
import com.dalvario.syrovio.data.remote.apiCall

class DictionaryLookup(val api: ApiService, val gson: Gson) {
    suspend fun lookupWord(word: String, fromLang: String, toLang: String?): DictionaryEntry? {
        // The word is matched in fromLang; a null toLang asks for no glosses.
        val dictionaryEntry: DictionaryEntry = apiCall(gson) { remoteRequest(fromLang, word, toLang) }
        // An entry without an id means the word was not found.
        return if (dictionaryEntry.id.isNullOrBlank()) null else dictionaryEntry
    }
}
