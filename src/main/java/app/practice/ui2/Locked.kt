/*
 * Pairs a word score with the download state locking it.
 */
package app.practice.ui2

import com.dalvario.syrovio.data.model.WordScore

data class Locked(val word: WordScore, val reason: DownloadState) : Lockable
