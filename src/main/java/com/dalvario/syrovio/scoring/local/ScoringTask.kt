/*
 * Defines two suspend actions taking a coroutine scope. One stores a JSON bundle entry in the
 * store's directory through a temporary file. The other points the pronunciation view model at a
 * new word.
 */
package com.dalvario.syrovio.scoring.local

import java.io.File
import kotlinx.coroutines.CoroutineScope
import app.practice.ui2.PronunciationViewModel

class StoreWriteAction(
    private val store: BundleStore,
    private val key: String,
    private val entry: JsonBundleEntry,
) : suspend (CoroutineScope) -> Result<Boolean> {
    // Writes to a temporary file first, then renames it over the final one.
    override suspend fun invoke(scope: CoroutineScope): Result<Boolean> {
        // Exceptions from mkdirs or writing become a failure. A rename that fails without throwing
        // gives success(false).
        return runCatching {
            store.getBundleDir().mkdirs()
            val tmp = File(store.getBundleDir(), "$key.json.tmp")
            tmp.writeText(entry.json)
            tmp.renameTo(File(store.getBundleDir(), "$key.json"))
        }
    }
}

class IndexContentAction(
    private val player: PronunciationViewModel,
    private val word: String,
    private val language: String,
    private val dialect: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Invoking again with the same word changes nothing, so playback is not stopped and
        // translate is not repeated.
        if (player.currentWord != word) {
            player.currentWord = word
            // Blank language or dialect falls back to US English.
            player.languageCode = if (language.isBlank()) "en" else language
            player.localeTag = if (dialect.isBlank()) "en-US" else dialect
            // Playback of the previous word stops before the translation of the new word is
            // requested.
            player.stopPlayback()
            player.translate(word)
        }
    }
}
