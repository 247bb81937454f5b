package com.dalvario.syrovio.scoring.local

/** On-device scoring found no speech in the recording. */
object NoSpeech : ScoreResult, DividerLayout

/** On-device scoring could not run; the caller scores on the server instead. */
object ScoringUnavailable : ScoreResult, DividerLayout
