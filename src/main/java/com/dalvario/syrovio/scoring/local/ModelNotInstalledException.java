/*
 * Scoring exception for a missing on-device model, with a shared INSTANCE and equality by class
 * alone.
 */
package com.dalvario.syrovio.scoring.local;

public final class ModelNotInstalledException extends ScoringException {
    public static final ModelNotInstalledException INSTANCE =
            new ModelNotInstalledException("The on-device scoring model is not installed.");
    
    @java.lang.Override()
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ModelNotInstalledException)) {
            return false;
        }
        // Any two instances are equal whatever their messages, so hashCode returns one fixed value
        // to stay consistent with equals.
        return true;
    }
    
    @java.lang.Override()
    public final int hashCode() {
        return 1151318843;
    }
    
    @java.lang.Override()
    public final java.lang.String toString() {
        // Gives a fixed name, not the message.
        return "ModelNotInstalled";
    }
    
    public ModelNotInstalledException(java.lang.String message) {
        super(message);
    }
}
