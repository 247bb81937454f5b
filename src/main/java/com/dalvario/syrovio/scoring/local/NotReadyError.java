/*
 * Scoring exception with a shared NOT_READY instance whose equality ignores the message.
 */
package com.dalvario.syrovio.scoring.local;

public final class NotReadyError extends ScoringException {
    public static final NotReadyError NOT_READY = new NotReadyError("Reference data is not ready for this segment.");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotReadyError)) {
            return false;
        }
        // Every NotReadyError equals every other, whatever its message.
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash keeps hashCode consistent with that equals.
        return -927213174;
    }

    @Override
    public final String toString() {
        return "NotReady";
    }

    public NotReadyError(String str) {
        super(str);
    }
}
