/*
 * Pairs a word and a deck card with an optional phoneme sequence.
 */
package app.practice.ui2

data class ResolvedCard(val wordId: String, val deckCardId: String, val phonemeSequence: List<String>?)
