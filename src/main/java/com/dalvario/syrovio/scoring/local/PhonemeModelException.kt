package com.dalvario.syrovio.scoring.local

/**
 * The Int marker is never read. It only selects the unprefixed overload.
 */
class PhonemeModelException : ScoringException {
    constructor(what: String) : super("Phoneme model output: $what")

    // Takes the message as it is, without the output prefix.
    constructor(message: String, marker: Int) : super(message)
}
