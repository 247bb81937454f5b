/*
 * Scoring exception for a recording with no detected speech, offering a shared INSTANCE and
 * equality by class alone.
 */
package com.dalvario.syrovio.scoring.local;

/**
 * Could not find any voiced speech in the recording.
 */
public final class NoSpeechException extends ScoringException {
    public static final NoSpeechException INSTANCE =
            new NoSpeechException("No speech was detected in the recording.");
    
    @java.lang.Override()
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoSpeechException)) {
            return false;
        }
        // Instances compare equal whatever their messages, so hashCode is a constant, which keeps
        // equal objects with equal hashes.
        return true;
    }
    
    @java.lang.Override()
    public final int hashCode() {
        return -232292840;
    }
    
    @java.lang.Override()
    public final java.lang.String toString() {
        // The fixed name NoSpeech replaces the message in the string form.
        return "NoSpeech";
    }
    
    public NoSpeechException(java.lang.String message) {
        super(message);
    }
}
