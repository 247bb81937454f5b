/*
 * Pairs a word id with a deck card id; equality compares both.
 */
package com.dalvario.syrovio.scoring.local

data class WordTarget(
    val wordId: String,
    val deckCardId: String,
)
