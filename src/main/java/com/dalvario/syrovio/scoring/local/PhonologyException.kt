package com.dalvario.syrovio.scoring.local

/**
 * The ignored Int marker keeps the unprefixed constructor from clashing with the single-String
 * one.
 */
class PhonologyException : ScoringException {
    /**
     * A null reason appears as the text "null".
     */
    constructor(url: String, reason: String?) : super("Phonology manifest $url: $reason")
    constructor(why: String) : super("Phonology tables corrupt: $why")

    // Takes the message as it is, without a prefix.
    constructor(message: String, marker: Int) : super(message)
}
