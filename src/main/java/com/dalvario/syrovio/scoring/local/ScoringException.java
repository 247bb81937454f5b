package com.dalvario.syrovio.scoring.local;

/**
 * This is a checked exception, so callers must catch it or declare it. The three constructors
 * mirror those of Exception.
 */
public abstract class ScoringException extends java.lang.Exception {
    
    public ScoringException(java.lang.String message) {
        super(message);
    }
    
    public ScoringException(java.lang.String message, java.lang.Throwable cause) {
        super(message, cause);
    }
    
    public ScoringException(java.lang.Throwable cause) {
        super(cause);
    }
}
