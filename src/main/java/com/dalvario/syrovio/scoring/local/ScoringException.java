package com.dalvario.syrovio.scoring.local;

/**
 * Unchecked, like every exception thrown from Kotlin; the three constructors mirror those of
 * Exception.
 */
public abstract class ScoringException extends java.lang.RuntimeException {
    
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
